/*
 * Queries for the apps table, which ConfigActivity and FileUtils reach through a database they
 * open on demand.
 */
package dortabex.zhixiaoyou.j2meloader.appsdb;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import dortabex.zhixiaoyou.j2meloader.applist.AppItem;

import java.util.List;

@Dao
public interface AppItemDao {
    /**
     * SQLite sorts null titles before all others in ascending order.
     */
    @Query("SELECT * FROM apps ORDER BY title")
    List<AppItem> getAll();

    //同一目录再次插入时覆盖（重命名、重新安装）
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(AppItem item);

    //已在库中的游戏保留库中的名字
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertAll(List<AppItem> items);

    /**
     * Removes the row whose path equals the item's path; the other fields are not compared.
     */
    @Delete
    void delete(AppItem item);

    @Query("DELETE FROM apps")
    void deleteAll();
}
