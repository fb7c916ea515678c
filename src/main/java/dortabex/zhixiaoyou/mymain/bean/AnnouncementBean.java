/*
 * Announcement reply: a numeric code plus one nested item.
 */
package dortabex.zhixiaoyou.mymain.bean;

/**
 * 公告接口的回复。
 */
public class AnnouncementBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String ad_id;
        /**
         * The ad flag and id are Strings, so callers compare text, not a boolean or number.
         */
        private String is_ad;
        private String ad_desc;

        public String getAd_id() {
            return ad_id;
        }

        public String getIs_ad() {
            return is_ad;
        }

        public String getAd_desc() {
            return ad_desc;
        }
    }
}
