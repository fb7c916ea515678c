/*
 * Reads and writes single values in the app's default SharedPreferences, with fixed defaults for
 * missing keys.
 */
package dortabex.zhixiaoyou.mymain.mytool;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 应用的默认SharedPreferences读写
 */
public class SharedPreferencesUtils {

    private static SharedPreferences sp(Context context) {
        // The default preferences are looked up on each call rather than kept in a field.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getString(Context context, String key) {
        // Missing keys read as null, 0 or false, so a stored default value cannot be told apart
        // from a key that was never set.
        return sp(context).getString(key, null);
    }

    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static void savaString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static void savaInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static void savaBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }
}
