/*
 * Reply listing error types, each an int id with a description.
 */
package dortabex.zhixiaoyou.mymain.bean;

import java.util.List;

/**
 * 游戏报错类型列表接口的回复。
 */
public class FeedBackListBean {
    private int code;
    /**
     * data is null, not empty, when the reply leaves it unset.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String desc;

        public int getId() {
            return id;
        }

        public String getDesc() {
            return desc;
        }
    }
}
