/*
 * Opens the download database named by StaticValue.dbName at schema version 1. On first use it
 * creates the one download_info table, which holds a row per download with an auto-increment key
 * and a unique jar_name.
 */
package dortabex.zhixiaoyou.mymain.DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import dortabex.zhixiaoyou.mymain.mytool.StaticValue;

public class DBHelper extends SQLiteOpenHelper {

	public DBHelper(Context context) {
		super(context, StaticValue.dbName, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Because jar_name is unique, a second insert for the same package fails; Dao.saveInfos
		// catches that as a constraint error.
		String sql = "create table download_info (_id integer " +
				"PRIMARY KEY AUTOINCREMENT, " +
				"game_id integer , game_name char,game_state integer, " +
				"game_size integer, current_size integer," +
				"url char,jar_name char unique)";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
