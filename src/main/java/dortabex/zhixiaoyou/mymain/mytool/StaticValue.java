/*
 * Holds the server address, endpoint names, fixed ids and values read from the device. The storage
 * root is cached on the first call that passes a context, and the emulator and configs directories
 * are built from it. The rest are stateless lookups of the version, channel, device id and screen
 * size.
 */
package dortabex.zhixiaoyou.mymain.mytool;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.io.File;

/**
 * 常量与设备信息
 */
public class StaticValue {
    // The game server's address; the system property points it at another server (tests set it).
    public static String path = System.getProperty("zhixiaoyou.server", "http://127.0.0.1:8765/");
    // Endpoint names, appended to path.
    public static String checkVersion = "checkVersion";
    public static String promotionapk = "promotionapk";
    public static String gameList = "gameList";
    public static String homeBanner = "homeBanner";
    public static String gameTypeList = "gameTypeList";
    public static String listByTypeUrl = "listByTypeUrl";
    public static String listByTagUrl = "listByTagUrl";
    public static String listByChangshang = "listByChangshang";
    public static String gameDetail = "gameDetail";
    public static String getGameIdUrl = "getGameIdUrl";
    public static String searchUrl = "searchUrl";
    public static String feedBackUrl = "feedBackUrl";
    public static String feedbackList = "feedbackList";
    public static String gameFeedback = "gameFeedback";
    public static String helpAndAbout = "helpAndAbout";
    public static String gameDownloadUpdate = "gameDownloadUpdate";

    /**
     * Name of the database file behind the download records.
     */
    public static String dbName = "zhixiaoyou.db";
    // The app update's file ending
    public static String appPostFix = ".apk";
    // Game ids of the app's own update and of the promoted app; no real game has them.
    public static final int UPDATA_VALUE = -1;
    public static final int CHEEK_APP_VALUE = -2;

    /**
     * Set only by setKeyBoardSize, these keep 0 until it runs.
     */
    public static int keyBoardWidth, keyBoardHeight;
    /**
     * The cached storage root, null until the first call with a context.
     */
    private static String sdCardPath;

    //应用存储根目录，首次须传入context
    public static String getSDCardPATH(Context context) {
        // The first non-null context fixes the root for the rest of the process. Calls before that
        // return null, so getEMULATOR_DIR(null) would give "null/emulator".
        if (sdCardPath == null && context != null) {
            File dir = context.getExternalFilesDir(null);
            // getExternalFilesDir returns null when external storage is unavailable, and internal
            // storage is used in that case.
            sdCardPath = (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
        }
        return sdCardPath;
    }

    //模拟器目录
    public static String getEMULATOR_DIR(Context context) {
        return getSDCardPATH(context) + "/emulator";
    }

    //游戏配置目录
    public static String getCONFIGS_DIR() {
        // Passes no context, so this works only after the root has been cached.
        return getEMULATOR_DIR(null) + "/configs";
    }

    //记录屏幕尺寸，供虚拟键盘使用
    public static void setKeyBoardSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixel sizes of the display in its current orientation; they do not change when the
        // device rotates later.
        keyBoardWidth = metrics.widthPixels;
        keyBoardHeight = metrics.heightPixels;
    }

    public static String getApp_version(Context context) {
        // Same value as getVersionName: the versionName, or "" on failure.
        return getVersionName(context);
    }

    //渠道：清单中的UMENG_CHANNEL
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                // The "" + turns a numeric metadata value into text as well.
                return "" + info.metaData.get("UMENG_CHANNEL");
            }
        } catch (Exception e) {
            YCStringTool.logi("获取渠道失败" + e);
        }
        // Returns "" when the key is missing or the lookup fails.
        return "";
    }

    public static String getVersion(Context context) {
        // Version code as text, "0" if the package lookup fails.
        return "" + PublicClass.getVersionCode(context);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    //设备id
    public static String getImei(Context context) {
        // Returns the Settings.Secure ANDROID_ID string.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    //设备名称
    public static String showSystemParameter() {
        // The device model string from Build.
        return Build.MODEL;
    }
}
