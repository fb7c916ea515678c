/*
 * Game-type list reply: each entry carries an int id, a name, an icon string and an int game
 * count.
 */
package dortabex.zhixiaoyou.mymain.bean;

import java.util.List;

/**
 * 游戏分类列表接口的回复。
 */
public class GameTypeListBean {
    private int code;
    /**
     * Left unset by the reply, data stays null and code stays 0.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * type_id and game_total are ints, unlike the String ids in GameDetailsBean.
         */
        private int type_id;
        private String type_name;
        private String icon;
        private int game_total;

        public int getType_id() {
            return type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public String getIcon() {
            return icon;
        }

        public int getGame_total() {
            return game_total;
        }
    }
}
