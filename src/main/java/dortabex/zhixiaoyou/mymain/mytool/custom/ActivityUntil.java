/*
 * Thin wrappers for moving between screens: one starts an activity of a given class with optional
 * extras, the other finishes the current one.
 */
package dortabex.zhixiaoyou.mymain.mytool.custom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转
 */
public class ActivityUntil {
    //打开页面，bundle可为null
    public static void next(Activity activity, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    //关闭页面
    public static void back(Activity activity) {
        activity.finish();
    }
}
