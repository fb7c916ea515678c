/*
 * Drives the home screen's about, help, settings and feedback buttons under Robolectric and checks
 * the screens they open. Each test starts from startHome, clicks a home button, takes the started
 * screen with nextActivity and asserts on its views. The helper page reads the HTML a WebView was
 * handed, and swipe feeds a synthetic touch gesture to a screen. The settings test depends on
 * switch states outliving one SettingActivity, because the second visit must show what the first
 * visit set.
 */
package dortabex.zhixiaoyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.TextView;

import dortabex.zhixiaoyou.mymain.app.AboutActivity;
import dortabex.zhixiaoyou.mymain.app.FeedBackActivity;
import dortabex.zhixiaoyou.mymain.app.GameHomeActivity;
import dortabex.zhixiaoyou.mymain.app.HelpActivity;
import dortabex.zhixiaoyou.mymain.app.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class InfoSettingsTest extends AppTest {

    @Test
    public void aboutAndHelpShowTheServersPagesAndBackCloses() {
        GameHomeActivity home = startHome();
        home.findViewById(R.id.game_home_about).performClick();
        AboutActivity about = nextActivity(home, AboutActivity.class);
        assertEquals("指小游(JAR游戏盒)V1.0",
                ((TextView) about.findViewById(R.id.about_version_intro)).getText().toString());
        // page waits until the WebView has been handed its content, so this check runs on the page
        // that was actually loaded and not on an empty view.
        String page = page(about.findViewById(R.id.about_intro));
        assertTrue(page, page.contains("关于我们") && page.contains("现收录 "));
        about.findViewById(R.id.about_back).performClick();
        // The back button finishes the screen and does not start a new one, so isFinishing is the
        // whole check.
        assertTrue(about.isFinishing());

        home.findViewById(R.id.game_home_help).performClick();
        HelpActivity help = nextActivity(home, HelpActivity.class);
        assertTrue(page(help.findViewById(R.id.help_content)).contains("使用帮助"));
        help.findViewById(R.id.help_activity_back).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void settingSwitchesAreSavedAndShownOnTheNextVisit() {
        GameHomeActivity home = startHome();
        home.findViewById(R.id.game_home_setting).performClick();
        SettingActivity setting = nextActivity(home, SettingActivity.class);
        assertFalse(setting.findViewById(R.id.setting_hide_bar).isSelected());
        assertFalse(setting.findViewById(R.id.setting_lock_landscape).isSelected());
        setting.findViewById(R.id.setting_hide_bar).performClick();
        setting.findViewById(R.id.setting_lock_landscape).performClick();
        // Two clicks on the landscape switch turn it on and off again, while the hide-bar switch,
        // clicked once, stays on; the next asserts expect exactly that mix.
        setting.findViewById(R.id.setting_lock_landscape).performClick();
        assertTrue(setting.findViewById(R.id.setting_hide_bar).isSelected());
        assertFalse(setting.findViewById(R.id.setting_lock_landscape).isSelected());
        setting.findViewById(R.id.setting_activity_back).performClick();
        assertTrue(setting.isFinishing());

        // A new SettingActivity is started from the same home screen, so its selected states can
        // only come from what the first visit stored.
        home.findViewById(R.id.game_home_setting).performClick();
        SettingActivity again = nextActivity(home, SettingActivity.class);
        assertTrue(again.findViewById(R.id.setting_hide_bar).isSelected());
        assertFalse(again.findViewById(R.id.setting_lock_landscape).isSelected());
        // On the restored screen a single click still toggles, so the stored state does not block
        // a later change.
        again.findViewById(R.id.setting_lock_landscape).performClick();
        assertTrue(again.findViewById(R.id.setting_lock_landscape).isSelected());
    }

    @Test
    public void aRightSwipeClosesTheScreen() {
        GameHomeActivity home = startHome();
        home.findViewById(R.id.game_home_feedback).performClick();
        FeedBackActivity screen = nextActivity(home, FeedBackActivity.class);
        int width = screen.getWindow().getDecorView().getWidth();
        // If the decor view had not been laid out, its width would be 0 and the swipe below would
        // have no horizontal distance.
        assertTrue(width > 0);
        // With a 480-pixel decor, dx is 240, so the touch runs from x 10 to 250 while y only
        // drifts from 200 to 220: a mostly rightward drag.
        swipe(screen, 10, width / 2f, 20);
        assertTrue(screen.isFinishing());
    }

    /** Down at (x, 200), three moves, up at (x + dx, 200 + dy). */
    private static void swipe(Activity activity, float x, float dx, float dy) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 4; i++) {
            // Step 0 is the down, step 4 the up, and steps 1 to 3 are moves, which gives five
            // events in all.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Each event is 16 ms after the one before it and moves a quarter of dx and dy; for
            // example, with dx 240 the x values are 10, 70, 130, 190 and 250.
            MotionEvent ev = MotionEvent.obtain(down, down + i * 16, action, x + dx * i / 4, 200 + dy * i / 4, 0);
            activity.dispatchTouchEvent(ev);
            // The event is not used again after dispatch, so it goes back to the MotionEvent pool.
            ev.recycle();
        }
    }

    private static String page(WebView web) {
        // The content arrives later, so the shadow's last loadDataWithBaseURL call is polled until
        // it exists; reading it at once could return null.
        waitUntil("the page", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        ShadowWebView.LoadDataWithBaseURL last = shadowOf(web).getLastLoadDataWithBaseURL();
        // This pins the page to HTML handed over as data, not a URL load.
        assertEquals("text/html", last.mimeType);
        return last.data;
    }
}
