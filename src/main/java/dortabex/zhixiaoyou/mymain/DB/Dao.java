/*
 * Reads and writes download records in the download_info table. After most writes it updates the
 * in-memory list kept through DownLoadInfoManage and tells ObserverManager listeners about the new
 * state. Each method opens its own database through a fresh DBHelper, runs its statement and
 * closes the database in finally. States are the ints 0 to 4 below, and saveInfos and both
 * updataState overloads pick the notification to send from them. The methods are synchronized on
 * the shared instance from getInstance, except the two updataState overloads.
 */
package dortabex.zhixiaoyou.mymain.DB;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import dortabex.zhixiaoyou.mymain.mytool.YCStringTool;
import dortabex.zhixiaoyou.mymain.mytool.observer.ObserverManager;

import java.util.ArrayList;
import java.util.List;

public class Dao {

	/**
	 * Download states stored in game_state: noStart 0, start 1, stop 2, noInstall 3, Install 4.
	 */
	public final static int noStart=0;
	public final static int start=1;
	public final static int stop=2;
	public final static int noInstall=3;
	public final static int Install=4;
	public final static int indexSize=100;
	private Context context;

	private static Dao dao=null;
	public Dao(Context context){
		this.context=context;
	}

	/**
	 * The first caller's Context creates the shared Dao; Contexts passed on later calls are
	 * ignored.
	 */
	public static Dao getInstance(Context context){
		if(dao==null){
			dao=new Dao(context);
		}
		return dao;
	}

	/**
	 * Returns null when opening fails, after logging. Each caller's catch then absorbs the
	 * resulting exception, and its finally skips the close.
	 */
	public SQLiteDatabase getConnection(){
		SQLiteDatabase database=null;
		try{
			DBHelper helper=new DBHelper(context);
			database=helper.getReadableDatabase();
		}catch (Exception e){
			YCStringTool.logi("数据库异常"+e);
		}
		return database;
	}

	/**
	 * 判断数据库中是否不存在此url的游戏信息，不存在时返回true
	 */
	public synchronized boolean isHasInfors(String urlstr){
		SQLiteDatabase database=getConnection();
		// Starting at -1 makes a failed query return false, the same answer as for a url that is
		// already stored.
		int count=-1;
		Cursor cursor=null;
		try{
			String sql="select count(*) " +
					" from download_info where url=?";
			cursor=database.rawQuery(sql, new String[]{urlstr});
			if(cursor.moveToFirst()){
				count=cursor.getInt(0);
			}
		}catch (Exception e){
			e.printStackTrace();
		}finally {
			if (database!=null){
				database.close();
			}
			if (cursor!=null){
				cursor.close();
			}
		}
		return count == 0;
	}


	public synchronized void saveInfos(DownLoadInfo infors){
		SQLiteDatabase database=getConnection();
		try{
			String sql="insert into download_info (game_id,game_name, game_state,game_size," +
					"current_size,url,jar_name) values (?,?,?,?,?,?,?)";
			Object[] bindArgs={infors.getGame_id(),infors.getGame_name(),
					infors.getGame_state(),infors.getGame_size(),
					infors.getCurrent_size(),infors.getUrl(),infors.getJarName()};
			// A second row with an existing jar_name breaks the unique column and jumps to the
			// constraint catch, skipping the list update and notifications below.
			database.execSQL(sql, bindArgs);

			// After a successful insert the record goes into the memory list. A record saved as
			// noInstall sends a progress notification with zero sizes and "00", one saved as
			// Install sends the open notification, and other states send nothing.
			DownLoadInfoManage.addDownLoadInfo(infors);
			//发送通知，通过游戏的包名进行下载通知
			if (infors.getGame_state()==noInstall){
				ObserverManager.getInstance().
						notifyObserver(0L,0L,infors.getJarName(),"00");
			}else if (infors.getGame_state()==Install){
				ObserverManager.getInstance().notifyOpen(infors.getJarName());
			}

		}catch (SQLiteConstraintException constraintException){
			// For a duplicate package the stored row is not replaced; its state is set to Install
			// through updataState, which updates memory and sends the open notification. The
			// database is closed first, because updataState opens its own connection.
			database.close();
			updataState(Install,infors.getJarName());
		}catch (Exception e){
			e.printStackTrace();
		}finally {
			if (database!=null){
				database.close();
			}
		}

	}
	public synchronized List<DownLoadInfo> getAllInfos() {
		List<DownLoadInfo> list=new ArrayList<DownLoadInfo>();
		SQLiteDatabase database=getConnection();

		Cursor cursor=null;
		try {
			String sql="select game_id, game_name, game_state,game_size," +
					"current_size,url,jar_name from download_info ";
			cursor=database.rawQuery(sql, new String[]{});
			// Columns are read by position in the select's order and passed to the DownLoadInfo
			// constructor in that order. On an exception, the rows read so far are returned,
			// possibly none.
			while(cursor.moveToNext()){
				DownLoadInfo downLoadInfo=new DownLoadInfo(
						cursor.getInt(0),
						cursor.getString(1),
						cursor.getInt(2),
						cursor.getLong(3),
						cursor.getLong(4),
						cursor.getString(5),
						cursor.getString(6));
				list.add(downLoadInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (database!=null){
				database.close();
			}
			if (cursor!=null){
				cursor.close();
			}
		}

		return list;
	}

	/**
	 * 获取下载完成的进度
	 * @return 返回已经安装成功的游戏数据
	 */
	public synchronized List<DownLoadInfo> getDownInfos() {
		List<DownLoadInfo> list=new ArrayList<DownLoadInfo>();
		SQLiteDatabase database=getConnection();

		Cursor cursor=null;
		try {
			// Install is concatenated into the SQL as the literal 4, so only rows in that state
			// come back.
			String sql="select game_id, game_name, game_state,game_size," +
					"current_size,url,jar_name from download_info where game_state="+Install;
			cursor=database.rawQuery(sql, new String[]{});
			while(cursor.moveToNext()){
				DownLoadInfo downLoadInfo=new DownLoadInfo(
						cursor.getInt(0),
						cursor.getString(1),
						cursor.getInt(2),
						cursor.getLong(3),
						cursor.getLong(4),
						cursor.getString(5),
						cursor.getString(6));
				list.add(downLoadInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (database!=null){
				database.close();
			}
			if (cursor!=null){
				cursor.close();
			}
		}

		return list;
	}

	/**
	 * 更新方法
	 */
	public synchronized void updataInfos(String jar_name, long current_size, int game_state, long game_size, String url){
		SQLiteDatabase database=getConnection();
		try{
			// Rows must match both jar_name and url.
			String sql="update download_info set game_state=? ,current_size=? ,game_size=? where jar_name=? and url=?";
			Object[] bindArgs={game_state,current_size,game_size,jar_name,url};
			database.execSQL(sql, bindArgs);

			// The memory list is then matched by url alone.
			DownLoadInfoManage.upDataDownLoadInfo(url,game_state,current_size,game_size);
		}catch (Exception e){
			e.printStackTrace();
			Log.i("TAG","updataInfos: 下载管理DAO数据更新异常"+e);
		}finally {
			if (database!=null){
				database.close();
			}
		}
	}

	/**
	 * Rows and memory entries are matched by jar_name only.
	 */
	public void updataState(int game_id,int game_state,String url,String jar_name){
		SQLiteDatabase database=getConnection();
		try{
			String sql="update download_info set game_state=? where jar_name=?";
			Object[] bindArgs={game_state,jar_name};
			database.execSQL(sql, bindArgs);
			// Notifications: start sends a progress notification with zeros and "0", noInstall
			// sends succeed and Install sends open. noStart and stop send nothing here, whereas
			// the two-argument overload sends a remove for noStart.
			DownLoadInfoManage.upDataDownLoadInfo(jar_name,game_state);

			//发送通知，通过游戏的包名进行下载通知
			if (game_state==start){
				ObserverManager.getInstance().notifyObserver(0L,0L,jar_name,"0");
			}else if (game_state==noInstall){
				ObserverManager.getInstance().notifySucceed(jar_name);
			}else if (game_state==Install){
				ObserverManager.getInstance().notifyOpen(jar_name);
			}

		}catch (Exception e){
			e.printStackTrace();
			Log.i("TAG","updataState: 下载管理DAO数据更新异常"+e);
		}finally {
			if (database!=null){
				database.close();
			}
		}

	}

	/**
	 * 更新游戏状态
	 */
	public void updataState(int game_state, String jar_name){
		SQLiteDatabase database=getConnection();
		try{
			String sql="update download_info set game_state=? where jar_name=?";
			Object[] bindArgs={game_state,jar_name};
			database.execSQL(sql, bindArgs);
			// Example: state 3 (noInstall) sends the succeed notification; stop (2) matches no
			// case and sends nothing.
			DownLoadInfoManage.upDataDownLoadInfo(jar_name,game_state);

			//发送通知，通过游戏的包名进行下载通知
			switch (game_state){
				case Dao.start:
					ObserverManager.getInstance().notifyObserver(0L,0L,jar_name,"0");
					break;
				case Dao.noStart:
					ObserverManager.getInstance().notifyRemove(jar_name);
					break;
				case Dao.noInstall:
					ObserverManager.getInstance().notifySucceed(jar_name);
					break;
				case Dao.Install:
					ObserverManager.getInstance().notifyOpen(jar_name);
					break;
			}

		}catch (Exception e){
			e.printStackTrace();
			Log.i("TAG","updataState: 下载管理DAO数据更新异常"+e);
		}finally {
			if (database!=null){
				database.close();
			}
		}

	}


	public synchronized void delete(String url){
		SQLiteDatabase database=getConnection();
		try{
			database.delete("download_info", "url=?", new String[]{url});
			DownLoadInfoManage.remoDownLoadInfo(url);
		}catch (Exception e){
			e.printStackTrace();
		}finally {
			if (database!=null){
				database.close();
			}
		}

	}


	public synchronized void deleteForName(String jar_name){
		SQLiteDatabase database=getConnection();
		try{
			// Listeners hear of the removal before the row is deleted, so they are notified even
			// if the delete then fails.
			ObserverManager.getInstance().notifyRemove(jar_name);
			database.delete("download_info", "jar_name=?", new String[]{jar_name});
			DownLoadInfoManage.remoDownLoadInfoForJarName(jar_name);
		}catch (Exception e){
			e.printStackTrace();
		}finally {
			if (database!=null){
				database.close();
			}
		}
	}

	/**
	 * Empties the table only; the in-memory list and listeners are left as they are.
	 */
	public synchronized void deleteAll(){
		SQLiteDatabase database=getConnection();
		try{
			database.delete("download_info", null, null);
		}catch (Exception e){
			e.printStackTrace();
			YCStringTool.logi("DAO删除所有数据详情"+e);
		}finally {
			if (database!=null){
				database.close();
			}
		}
	}

	/**
	 * Moves every row in state start to stop, in the table only; memory and listeners are not
	 * updated.
	 */
	public synchronized void setStartToStop(){
		SQLiteDatabase database=getConnection();
		try{
			String sql="update download_info set game_state=? where game_state=? ";
			Object[] bindArgs={stop,start};

			database.execSQL(sql, bindArgs);
		}catch (Exception e){
			e.printStackTrace();
			Log.i("TAG","setStartToStop: 下载管理DAO数据更新异常"+e);
		}finally {
			if (database!=null){
				database.close();
			}
		}

	}


}
