/*
 * Game details reply whose data list holds full game records with logo, pictures, type and tag
 * lists; the whole tree implements Serializable so it can be put in an intent.
 */
package dortabex.zhixiaoyou.mymain.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 游戏详情接口的回复；整个对象作为 intent 的 "APPPicture" 传给 AppPictureActivity。
 */
public class GameDetailsBean implements Serializable {
    private int code;
    /**
     * Serializing works only if each list object is itself serializable; the declared type is just
     * List.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Each nested class must stay Serializable, since writing the outer object also writes every
     * DataBean, GameTypeBean and TagBean it holds, and one non-serializable member makes that
     * fail.
     */
    public static class DataBean implements Serializable {
        /**
         * Without an annotation Gson matches these fields by name, so renaming one breaks its
         * mapping from the reply.
         */
        private String game_id;
        private String game_name;
        private String game_logo;
        private String local_url;
        /**
         * The JSON key contains a hyphen and cannot be a Java name, so the annotation maps it onto
         * this field for Gson.
         */
        @SerializedName("MIDlet-Name")
        private String MIDletName;
        private String developers;
        private String dev_name;
        private String provider;
        private String install_info;
        private String description;
        private String language;
        /**
         * Size and level arrive as text, so any arithmetic needs parsing first.
         */
        private String install_package_size;
        private String recommended_level;
        private List<GameTypeBean> game_type;
        private List<TagBean> tag;
        private List<String> game_pic;

        public String getGame_id() {
            return game_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getGame_logo() {
            return game_logo;
        }

        public String getLocal_url() {
            return local_url;
        }

        public String getMIDletName() {
            return MIDletName;
        }

        public String getDevelopers() {
            return developers;
        }

        public String getDev_name() {
            return dev_name;
        }

        public String getProvider() {
            return provider;
        }

        public String getInstall_info() {
            return install_info;
        }

        public String getDescription() {
            return description;
        }

        public String getLanguage() {
            return language;
        }

        public String getInstall_package_size() {
            return install_package_size;
        }

        public String getRecommended_level() {
            return recommended_level;
        }

        public List<GameTypeBean> getGame_type() {
            return game_type;
        }

        public List<TagBean> getTag() {
            return tag;
        }

        public List<String> getGame_pic() {
            return game_pic;
        }

        public static class GameTypeBean implements Serializable {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            /**
             * GameTypeBean has setters and TagBean does not; both carry id and name as Strings.
             */
            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class TagBean implements Serializable {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
