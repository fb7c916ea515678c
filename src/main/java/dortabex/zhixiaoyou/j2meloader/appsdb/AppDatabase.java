/*
 * Room database with AppItem as its only table, at schema version 1; Room supplies the appItemDao
 * implementation.
 */
package dortabex.zhixiaoyou.j2meloader.appsdb;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import dortabex.zhixiaoyou.j2meloader.applist.AppItem;

/**
 * 已安装游戏的数据库 apps-database.db
 */
@Database(entities = {AppItem.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract AppItemDao appItemDao();
}
