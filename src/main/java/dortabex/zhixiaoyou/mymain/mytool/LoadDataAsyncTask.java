/*
 * Runs one callback off the main thread and then another on it: doInBackground calls needHandle,
 * and onPostExecute then calls endOfLoad, each with an empty string. The caller starts it with
 * execute.
 */
package dortabex.zhixiaoyou.mymain.mytool;

import android.app.Activity;
import android.os.AsyncTask;

public class LoadDataAsyncTask extends AsyncTask {
    private Activity context;
    private PublicCallBack needHandle;
    private PublicCallBack endOfLoad;


    //创建异步任务，在后台线程执行needHandle加载数据，完成后调用endOfLoad
    //endOfLoad中进行界面操作
    public LoadDataAsyncTask(Activity context, PublicCallBack needHandle, PublicCallBack endOfLoad) {
        this.context = context;
        this.needHandle = needHandle;
        this.endOfLoad = endOfLoad;
    }
    @Override
    protected Object doInBackground(Object[] objects) {
        try {
            // Any exception is swallowed and true is still returned, so endOfLoad runs even when
            // loading failed.
            needHandle.callBack("");
        }catch (Exception e){

        }
        return true;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        endOfLoad.callBack("");
    }
}
