/*
 * Room row for the apps table, built by AppUtils from a game directory's manifest or by Room from
 * the database; ConfigActivity matches its path against an intent's data to find the stored title.
 */
package dortabex.zhixiaoyou.j2meloader.applist;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 一个已安装的游戏：path 是游戏目录（其中 game.jar、MANIFEST.MF、icon.png），title 是显示的名字。
 */
@Entity(tableName = "apps")
public class AppItem {
    /**
     * The directory path is the key, so a second insert for the same directory meets the DAO's
     * conflict rule instead of adding a row; the "" default keeps the non-null rule true for the
     * no-argument constructor.
     */
    @PrimaryKey
    @NonNull
    private String path = "";
    private String title;
    private String author;
    private String version;

    public AppItem() {
    }

    public AppItem(@NonNull String path, String title, String author, String version) {
        this.path = path;
        this.title = title;
        this.author = author;
        this.version = version;
    }

    @NonNull
    public String getPath() {
        return path;
    }

    public void setPath(@NonNull String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Same value as getPath.
     */
    public String getPathExt() {
        return path;
    }

    //图标文件，游戏没有图标时不存在
    public String getImagePathExt() {
        return path + "/icon.png";
    }

    public String getAuthorExt(Context context) {
        // A null author gives just the prefix "作者：", never the text "null"; getVersionExt does the
        // same for version.
        return "作者：" + (author == null ? "" : author);
    }

    public String getVersionExt(Context context) {
        return "版本：" + (version == null ? "" : version);
    }
}
