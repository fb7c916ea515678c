/*
 * Holds the parsed reply of the jar-name-to-game-id lookup: a numeric code plus one data object
 * with the game id, game name and mid name.
 */
package dortabex.zhixiaoyou.mymain.bean;

/**
 * 由 jar 名查游戏 id 的接口（getGameIdUrl）的回复。
 */
public class UserGameMidGetGameImfoBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The id is a String here, unlike the int in Item1BannerBean;
         * PublicClass.intentGameDetails also takes the id as a String.
         */
        private String game_id;
        private String game_name;
        private String mid_name;

        public String getGame_id() {
            return game_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getMid_name() {
            return mid_name;
        }
    }
}
