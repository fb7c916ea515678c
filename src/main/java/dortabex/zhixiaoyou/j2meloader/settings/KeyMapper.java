/*
 * Loads the key mapping into a SparseIntArray from JSON in the default preferences, whose keys are
 * Android key codes written as decimal text and whose values are game key codes; with no stored
 * value or any parse failure it returns the built-in mapping.
 */
package dortabex.zhixiaoyou.j2meloader.settings;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.SparseIntArray;
import android.view.KeyEvent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * 按键映射：Android 键码 → 游戏键码，以 JSON 保存在应用设置的 pref_key_mapping 中。
 */
public class KeyMapper {
    private static final String PREF_KEY = "pref_key_mapping";

    public static SparseIntArray getArrayPref(Context context) {
        String json = PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_KEY, null);
        if (json != null) {
            try {
                JSONObject object = new JSONObject(json);
                SparseIntArray map = new SparseIntArray();
                for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    map.put(Integer.parseInt(key), object.getInt(key));
                }
                return map;
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return getDefault();
    }

    //默认映射：数字键、*、#，方向键与确认键对应 MIDP 的 UP(-1) DOWN(-2) LEFT(-3) RIGHT(-4) FIRE(-5)，左右软键 -6 -7
    private static SparseIntArray getDefault() {
        SparseIntArray map = new SparseIntArray();
        for (int i = 0; i <= 9; i++) {
            // Android's digit key codes are consecutive, so KEYCODE_0 + 3 is KEYCODE_3 and maps to
            // '0' + 3, the character code 51 of '3'.
            map.put(KeyEvent.KEYCODE_0 + i, '0' + i);
        }
        map.put(KeyEvent.KEYCODE_STAR, '*');
        map.put(KeyEvent.KEYCODE_POUND, '#');
        map.put(KeyEvent.KEYCODE_DPAD_UP, -1);
        map.put(KeyEvent.KEYCODE_DPAD_DOWN, -2);
        map.put(KeyEvent.KEYCODE_DPAD_LEFT, -3);
        map.put(KeyEvent.KEYCODE_DPAD_RIGHT, -4);
        map.put(KeyEvent.KEYCODE_DPAD_CENTER, -5);
        // Center and Enter both send FIRE.
        map.put(KeyEvent.KEYCODE_ENTER, -5);
        map.put(KeyEvent.KEYCODE_SOFT_LEFT, -6);
        map.put(KeyEvent.KEYCODE_SOFT_RIGHT, -7);
        return map;
    }
}
