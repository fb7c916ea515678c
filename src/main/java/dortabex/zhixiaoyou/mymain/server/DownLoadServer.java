/*
 * Downloads files for a bound client: binding with an Intent that carries a serialized
 * DownLoadInfo under "info" starts an xUtils HTTP GET at once, and the game id picks one of two
 * paths. App update or check ids go to updataApp, which saves the file with the app suffix and
 * hands it to UpdataTool for install. Other ids go to downLoadUrl, which saves a .jar and tracks
 * it in the Dao, moving its row through saved, noInstall, stop or deleted. Both paths push start,
 * progress, success and stop events to the ObserverManager singleton, and reach the Dao and
 * UpdataTool through GameHomeActivity.context.
 */
package dortabex.zhixiaoyou.mymain.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import dortabex.zhixiaoyou.mymain.DB.Dao;
import dortabex.zhixiaoyou.mymain.DB.DownLoadInfo;
import dortabex.zhixiaoyou.mymain.app.GameHomeActivity;
import dortabex.zhixiaoyou.mymain.mytool.MyNetListener;
import dortabex.zhixiaoyou.mymain.mytool.PublicClass;
import dortabex.zhixiaoyou.mymain.mytool.StaticValue;
import dortabex.zhixiaoyou.mymain.mytool.UpdataTool;
import dortabex.zhixiaoyou.mymain.mytool.YCStringTool;
import dortabex.zhixiaoyou.mymain.mytool.observer.ObserverManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DownLoadServer extends Service {
    private File file;
    DownLoadInfo info;
    List<DownLoadInfo> infos = new ArrayList<DownLoadInfo>();
    Dao dao;


    @Override
    public void onCreate() {
        super.onCreate();
   }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The "info" extra must be present: getSerializableExtra yields null when it is missing,
        // and the getGame_id call below would then throw.
        final DownLoadInfo downLoadInfo = (DownLoadInfo) intent.getSerializableExtra("info");
        if (downLoadInfo.getGame_id()==StaticValue.UPDATA_VALUE ||
                downLoadInfo.getGame_id()==StaticValue.CHEEK_APP_VALUE )
        {
            updataApp(downLoadInfo);
        }else {
            downLoadUrl(downLoadInfo);
        }

        // No binder is returned, so binding only starts the download; clients follow its progress
        // through ObserverManager, not through this service.
        return null;
    }






    public void downLoadUrl(final DownLoadInfo downLoadInfo) {
        // Built from the same path as the save path below, so onCancelled can remove the partial
        // download through it.
        final File file = new File(StaticValue.getSDCardPATH(null)+"/download/" +
                downLoadInfo.getJarName()+".jar");
        RequestParams requestParams = new RequestParams(downLoadInfo.getUrl());
        requestParams.setSaveFilePath(StaticValue.getSDCardPATH(null)+"/download/" +
                downLoadInfo.getJarName()+".jar");
        requestParams.setAutoRename(true);
        x.http().get(requestParams, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                YCStringTool.logi("onSuccess: 下载成功");
                ObserverManager.getInstance().notifySucceed(downLoadInfo.getJarName());
                dao = Dao.getInstance(GameHomeActivity.context);
                // Marks the row as downloaded but not installed, then reports the finished
                // download to the server.
                dao.updataState(downLoadInfo.getGame_id(),Dao.noInstall,downLoadInfo.getUrl(),downLoadInfo.getJarName());
                //更新下载数量接口
                updataDownLoadNum(downLoadInfo.getGame_id() + "");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                YCStringTool.logi("下载失败" + ex);
                dao = Dao.getInstance(GameHomeActivity.context);
                // A failed download keeps its row, set to stop, and keeps any partial file;
                // observers are told by game id rather than jar name.
                dao.updataState(downLoadInfo.getGame_id(),Dao.stop,downLoadInfo.getUrl(),downLoadInfo.getJarName());
                ObserverManager.getInstance().notifyStop(downLoadInfo.getGame_id());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                YCStringTool.logi("下载取消");
                ObserverManager.getInstance().notifyStop(downLoadInfo.getGame_id());
                dao = Dao.getInstance(GameHomeActivity.context);
                // Cancelling removes the Dao row keyed by URL and deletes any partial file, unlike
                // onError, which keeps both.
                dao.delete(downLoadInfo.getUrl());
                if (file.exists()){
                    file.delete();
                }
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                YCStringTool.logi("onStart: 开始下载");
                ObserverManager.getInstance().notifyStary(downLoadInfo.getJarName());
                dao = Dao.getInstance(GameHomeActivity.context);
                // The Dao row is first saved here when the transfer starts; the success, error and
                // cancel callbacks then update or delete it.
                dao.saveInfos(downLoadInfo);
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Forwards the total and current byte counts on each progress tick, keyed by jar
                // name.
                ObserverManager.getInstance().notifyObserver(total,
                        current, downLoadInfo.getJarName(), "00");
            }
        });

    }


    //更新下载数量
    private void updataDownLoadNum(String gameid) {
        // Only logs the reply on both success and error, so a failed report never affects the
        // download. The key is computed over the query tail: for game id 42 the URL ends in
        // ?game_id=42&key= followed by PublicClass.getkey("&game_id=42").
        MyNetListener.getString(GameHomeActivity.context, 1, new MyNetListener.NetListener() {
            @Override
            public void success(String str, int mark) {
                YCStringTool.logi("更新下载数量接口返回" + str);
            }

            @Override
            public void error(String str, int mark) {
                YCStringTool.logi("更新下载数量接口返回" + str);

            }
        }, StaticValue.path + StaticValue.gameDownloadUpdate +
                "?game_id=" + gameid + "&key=" + PublicClass.getkey
                ("&game_id=" + gameid),1,null);
    }



    public void updataApp(final DownLoadInfo downLoadInfo) {
        // Points at the save path so onError can check whether a file already sits there.
        final File file = new File(StaticValue.getSDCardPATH(null)+"/download/" +
                downLoadInfo.getJarName()+ StaticValue.appPostFix);

        RequestParams requestParams = new RequestParams(downLoadInfo.getUrl());
        requestParams.setSaveFilePath(StaticValue.getSDCardPATH(null)+"/download/" +
                downLoadInfo.getJarName()+ StaticValue.appPostFix);
        requestParams.setAutoRename(true);
        x.http().get(requestParams, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                YCStringTool.logi("onSuccess: 下载成功");
                ObserverManager.getInstance().notifySucceed(downLoadInfo.getJarName());
                // App updates keep no Dao row; on success the jar name goes straight to
                // UpdataTool.setInstall.
                UpdataTool.setInstall(downLoadInfo.getJarName(), GameHomeActivity.context);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                YCStringTool.logi("onFailure: 下载失败" + ex);

                // If a file already exists at the save path when the request fails, the download
                // counts as finished: observers get a success notice and install starts anyway.
                if (file.exists()){
                    ObserverManager.getInstance().notifySucceed(downLoadInfo.getJarName());
                    UpdataTool.setInstall(downLoadInfo.getJarName(), GameHomeActivity.context);
                }

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                // Cancelling only notifies observers; the partial file is left on disk.
                ObserverManager.getInstance().notifyStop(downLoadInfo.getGame_id());
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                ObserverManager.getInstance().notifyStary(downLoadInfo.getJarName());
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

                YCStringTool.logi("onLoading: 下载中");
                ObserverManager.getInstance().notifyObserver(total,
                        current, downLoadInfo.getJarName(), "00");
            }
        });

    }



}
