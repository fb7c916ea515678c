/*
 * Checks the storage write permission and starts the runtime request when it is missing.
 */
package dortabex.zhixiaoyou.mymain.mytool;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 权限
 */
public class PermissionTool {
    //存储权限：已授予（Android 6以下安装时即授予）返回true；否则申请（请求码10000，由Activity的onRequestPermissionsResult处理）并返回false
    public static boolean getStoragePermission(Context context) {
        // Below Android 6 the check is skipped, because permissions are granted at install time.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Only an Activity can show the request, so with any other context this returns false
        // without asking.
        if (context instanceof Activity) {
            ((Activity) context).requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10000);
        }
        return false;
    }
}
