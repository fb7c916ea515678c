/*
 * Holds the parsed home banner reply as a list of entries. Each entry carries a numeric game id, a
 * game name, a logo, a mid name and a description, and the class exposes them only through
 * getters.
 */
package dortabex.zhixiaoyou.mymain.bean;

import java.util.List;

/**
 * 首页 banner 接口的回复。
 */
public class Item1BannerBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The game id is an int here, but the id lookup reply in UserGameMidGetGameImfoBean
         * carries it as a String.
         */
        private int game_id;
        private String game_name;
        private String game_logo;
        private String mid_name;
        private String desc;

        public int getGame_id() {
            return game_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getGame_logo() {
            return game_logo;
        }

        public String getMid_name() {
            return mid_name;
        }

        public String getDesc() {
            return desc;
        }
    }
}
