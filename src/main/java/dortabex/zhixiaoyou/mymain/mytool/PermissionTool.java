package dortabex.zhixiaoyou.mymain.mytool;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 权限
 */
public class PermissionTool {
    //存储权限：已授予返回true；否则申请（请求码10000，由Activity的onRequestPermissionsResult处理）并返回false
    public static boolean getStoragePermission(Context context) {
        if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (context instanceof Activity) {
            ((Activity) context).requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10000);
        }
        return false;
    }
}
