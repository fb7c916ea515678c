/*
 * Holds the parsed update check reply: a numeric code plus one data object with the version, the
 * download URL, the description and an is_update value.
 */
package dortabex.zhixiaoyou.mymain.bean;

/**
 * 应用更新检查接口的回复。
 */
public class UpDataBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String version;
        private String down_url;
        private String description;
        /**
         * is_update is typed as a String rather than a boolean, so whatever the reply sends is
         * kept as text.
         */
        private String is_update;

        public String getVersion() {
            return version;
        }

        public String getDown_url() {
            return down_url;
        }

        public String getDescription() {
            return description;
        }

        public String getIs_update() {
            return is_update;
        }
    }
}
