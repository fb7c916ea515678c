/*
 * Checks installed games against the database and deletes directory trees recursively.
 */
package dortabex.zhixiaoyou.j2meloader.util;

import android.content.Context;

import androidx.room.Room;

import dortabex.zhixiaoyou.j2meloader.applist.AppItem;
import dortabex.zhixiaoyou.j2meloader.appsdb.AppDatabase;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FileUtils {

    //数据库中已有这些游戏（按目录）时返回true
    public static boolean checkDb(Context context, List<AppItem> list) {
        // Every stored path is collected first so the database can be closed before the list is
        // checked.
        AppDatabase db = Room.databaseBuilder(context, AppDatabase.class, "apps-database.db")
                .allowMainThreadQueries().build();
        Set<String> paths = new HashSet<>();
        for (AppItem item : db.appItemDao().getAll()) {
            paths.add(item.getPath());
        }
        db.close();
        // An empty list returns true.
        for (AppItem item : list) {
            if (!paths.contains(item.getPath())) {
                return false;
            }
        }
        return true;
    }

    public static void deleteDirectory(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Children go first because a directory can only be deleted once empty; for a
                // plain file listFiles returns null and only delete runs.
                deleteDirectory(file);
            }
        }
        dir.delete();
    }
}
