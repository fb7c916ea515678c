/*
 * One download record: game id, name, url and jar name fixed at construction, with state and the
 * total and current sizes changeable as the download proceeds.
 */
package dortabex.zhixiaoyou.mymain.DB;

import java.io.Serializable;

/**
 * download_info 表的一行（也作为 intent 的 "info" 传给 DownLoadServer）。
 */
public class DownLoadInfo implements Serializable {
    /**
     * Every field is an int, long or String, so the object serializes as a whole when put in an
     * intent.
     */
    private int game_id;
    private String game_name;
    private int game_state;
    /**
     * Sizes are long, so values above 2147483647 still fit.
     */
    private long game_size;
    private long current_size;
    private String url;
    private String jarName;

    public DownLoadInfo(int game_id, String game_name, int game_state, long game_size,
                        long current_size, String url, String jarName) {
        this.game_id = game_id;
        this.game_name = game_name;
        this.game_state = game_state;
        this.game_size = game_size;
        this.current_size = current_size;
        this.url = url;
        this.jarName = jarName;
    }

    public int getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public int getGame_state() {
        return game_state;
    }

    public void setGame_state(int game_state) {
        this.game_state = game_state;
    }

    public long getGame_size() {
        return game_size;
    }

    public void setGame_size(long game_size) {
        this.game_size = game_size;
    }

    public long getCurrent_size() {
        return current_size;
    }

    public void setCurrent_size(long current_size) {
        this.current_size = current_size;
    }

    public String getUrl() {
        return url;
    }

    public String getJarName() {
        return jarName;
    }
}
