/*
 * Reply with a numeric code and one nested record holding a download URL, a package name, three
 * flag fields, and sign and description text.
 */
package dortabex.zhixiaoyou.mymain.bean;

/**
 * 推广应用检查接口的回复。
 */
public class CheekAppBean {
    /**
     * Left unset by the reply, code stays 0 and data stays null.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String down_url;
        private String package_name;
        /**
         * The three flags are Strings, not booleans, so any check against them compares text.
         */
        private String is_extend;
        private String is_update;
        private String force_extend;
        private String sign;
        private String description;

        public String getDown_url() {
            return down_url;
        }

        public String getPackage_name() {
            return package_name;
        }

        public String getIs_extend() {
            return is_extend;
        }

        public String getIs_update() {
            return is_update;
        }

        public String getForce_extend() {
            return force_extend;
        }

        public String getSign() {
            return sign;
        }

        public String getDescription() {
            return description;
        }
    }
}
