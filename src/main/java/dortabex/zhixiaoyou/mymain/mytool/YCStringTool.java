/*
 * Small string helpers: logging under one tag or a class's simple name, a null-or-empty check over
 * several strings, UTF-8 URL encoding, and logging long text in chunks.
 */
package dortabex.zhixiaoyou.mymain.mytool;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 字符串与日志工具
 */
public class YCStringTool {
    private static final String TAG = "zhixiaoyou";

    public static void logi(String msg) {
        // Concatenating with "" logs a null message as "null".
        Log.i(TAG, "" + msg);
    }

    public static void logi(Class cls, String msg) {
        Log.i(cls.getSimpleName(), "" + msg);
    }

    //任一为null或空时返回true
    public static boolean isNull(String... strs) {
        for (String str : strs) {
            if (str == null || str.length() == 0) {
                return true;
            }
        }
        return false;
    }

    //编码输入的文字，用于URL参数
    public static String Unicode(String str) {
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }

    //分段打印长文本，index为首段序号
    public static void SplitStr(String str, int index) {
        // Chunks are 3000 characters long, so a 7000-character text logs as index, index+1 and
        // index+2, with the last chunk 1000 long; empty text logs nothing.
        for (int i = 0; i < str.length(); i += 3000, index++) {
            Log.i(TAG, index + ":" + str.substring(i, Math.min(str.length(), i + 3000)));
        }
    }
}
