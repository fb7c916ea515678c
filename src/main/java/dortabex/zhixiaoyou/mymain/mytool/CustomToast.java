/*
 * Shows a toast for a chosen number of milliseconds by showing a long toast and cancelling it
 * after the delay on the main thread.
 */
package dortabex.zhixiaoyou.mymain.mytool;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 显示指定毫秒数的Toast
 */
public class CustomToast {

    public static void showToast(Context context, String text, int duration) {
        // The toast is shown as a long toast, so the delay can only shorten it; a duration above
        // the long length does not make it last longer.
        final Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        toast.show();
        // The cancel is posted to the main looper, so it runs on the UI thread even when the
        // caller is on another thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, duration);
    }
}
