package dortabex.zhixiaoyou.mymain.mytool;

import android.content.Context;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 网络请求：GET url，结果带着调用方的mark回到主线程的NetListener
 */
public class MyNetListener {

    public interface NetListener {
        void success(String str, int mark);

        void error(String str, int mark);
    }

    //type: every caller passes 1 (0 for the jar-name lookup); each request is a plain GET. params: unused, callers pass null.
    public static void getString(Context context, int type, final NetListener listener, String url, final int mark, Object params) {
        x.http().get(new RequestParams(url), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                listener.success(result, mark);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                YCStringTool.logi("请求失败" + ex);
                // A reply with an HTTP error code passes its message on; no reply at all means no network.
                listener.error(ex instanceof HttpException ? "" + ex.getMessage() : "暂无网络", mark);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
