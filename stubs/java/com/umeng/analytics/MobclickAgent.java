/*
 * Stand-in for the outside library com.umeng.analytics (Umeng analytics service), written from
 * the app's calls. Analytics is not rebuilt: the calls do nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
