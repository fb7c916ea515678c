/*
 * Robolectric tests of GameHomeActivity against the shared server. Some cases point
 * StaticValue.path at a closed port, or use OneReply, to get no network or a failing reply.
 * Several tests call home.success(json, n) directly to feed a reply into the activity's response
 * handling. Here n is 1 for the version reply and 2 for the promotion reply. Helpers read the
 * results through Robolectric shadows: bound checks the queued DownLoadServer intent,
 * waitForInstaller waits for the APK viewer, next checks the started screen, drag sends a
 * four-event swipe, and pager takes the ViewPager out of the Banner.
 */
package dortabex.zhixiaoyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

import dortabex.zhixiaoyou.j2meloader.filepicker.FilteredFilePickerActivity;
import dortabex.zhixiaoyou.mymain.DB.DownLoadInfo;
import dortabex.zhixiaoyou.mymain.app.AboutActivity;
import dortabex.zhixiaoyou.mymain.app.DownLoadActivity;
import dortabex.zhixiaoyou.mymain.app.FeedBackActivity;
import dortabex.zhixiaoyou.mymain.app.GameDetailsActivity;
import dortabex.zhixiaoyou.mymain.app.GameHomeActivity;
import dortabex.zhixiaoyou.mymain.app.GameTypeListActivity;
import dortabex.zhixiaoyou.mymain.app.HelpActivity;
import dortabex.zhixiaoyou.mymain.app.SearchActivity;
import dortabex.zhixiaoyou.mymain.app.SettingActivity;
import dortabex.zhixiaoyou.mymain.mytool.StaticValue;
import dortabex.zhixiaoyou.mymain.mytool.sliding.DragLayout;
import dortabex.zhixiaoyou.mymain.server.DownLoadServer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The home screen: tab 首页, the update, promoted-app and announcement panels, the drawer and top bar, and back. */
public class HomeTest extends AppTest {
    /**
     * Package name of the promoted app; both the download URL and the uninstall intent use it.
     */
    private static final String PROMOTED = "com.sample.jarkeypad";
    /**
     * A promotion reply with is_extend, is_update and force_extend all "1"; fed through
     * success(..., 2), it gives the forced form of the promotion panels.
     */
    private static final String FORCED_PROMOTION = "{\"code\":0,\"data\":{\"is_extend\":\"1\",\"package_name\":\"" + PROMOTED
            + "\",\"sign\":\"00\",\"is_update\":\"1\",\"force_extend\":\"1\"}}";

    @Test
    public void homeTabShowsTheBannerAndShortcutsAndOpensDetailsAndTypeLists() {
        GameHomeActivity home = startHome();
        ViewPager banner = pager(home);
        ListView latest = home.findViewById(R.id.game_list_item1_newGame_listView);
        ListView boutique = home.findViewById(R.id.game_list_item1_quality_listView);
        // The server provides 4 banner pages, 10 latest games and 6 boutique games; everything
        // loads asynchronously, so all three are awaited together.
        waitUntil("banner and both lists", () -> pages(banner) == 4 && ListsTest.rows(latest) == 10 && ListsTest.rows(boutique) == 6);
        assertEquals("末日生存", ListsTest.names(latest).get(0));
        assertEquals("末日生存", ListsTest.names(boutique).get(0));
        // The boutique footer reads "没有更多了" once every row it has is loaded.
        assertEquals("没有更多了", ListsTest.footer(boutique));
        assertEquals("驾驶战机穿越星海，击退外星舰队。", text(home, R.id.game_list_item1_banner_intro));

        banner.getChildAt(0).performClick();
        assertEquals("101 星际突袭 StarRaid", details(home));
        // Advancing the main looper 3 s of virtual time lets the banner move on one page, to item
        // 1, and its intro text follows the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, banner.getCurrentItem());
        assertEquals("踏上守护龙城的旅程，结识伙伴、修炼法术。", text(home, R.id.game_list_item1_banner_intro));

        LinearLayout types = home.findViewById(R.id.game_list_item1_game_type);
        // Each entry is the tag extra followed by the title: "1动作" means tag 1 and title 动作, in
        // the order of the four shortcuts.
        String[] tags = {"1动作", "6角色扮演", "5射击", "3益智"};
        for (int i = 0; i < 4; i++) {
            types.getChildAt(i).performClick();
            Intent list = next(home, GameTypeListActivity.class);
            assertEquals("tag", list.getStringExtra("typeOrTag"));
            // A missing tag extra would read as 0, so an entry such as "0动作" would fail the
            // comparison.
            assertEquals(tags[i], list.getIntExtra("tag", 0) + list.getStringExtra("title"));
        }
    }

    /** Cached banner and lists first; with no server the footer says so; a pull to refresh fetches them again. */
    @Test
    public void homeTabShowsTheCacheWithoutServerAndRefreshesFromIt() throws Exception {
        // One cached game stands in for both lists, and a one-page banner is cached beside it.
        // commit() writes synchronously, so the activity sees these values when it starts.
        String row = "{\"code\":0,\"data\":[{\"game_id\":7,\"game_name\":\"缓存游戏\",\"MIDlet-Name\":\"Cached\",\"game_type\":[]}]}";
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putString("home_banner", "{\"code\":0,\"data\":[{\"game_id\":7}]}")
                .putString("home_data_news", row).putString("home_data_quality", row).commit();
        String path = StaticValue.path;
        // The socket takes a free port and closes at the end of the block, so requests to that
        // port are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            StaticValue.path = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        GameHomeActivity home = startHome();
        // Restoring the path right after the start leaves the first requests failing, while the
        // refresh below reaches the real server.
        StaticValue.path = path;
        ListView latest = home.findViewById(R.id.game_list_item1_newGame_listView);
        ListView boutique = home.findViewById(R.id.game_list_item1_quality_listView);
        // With no network the banner shows the single cached page.
        assertEquals(1, pages(pager(home)));
        waitUntil("no network", () -> ListsTest.footer(boutique).equals("暂无网络"));
        assertEquals("缓存游戏", ListsTest.names(latest).get(0));
        assertEquals("缓存游戏", ListsTest.names(boutique).get(0));

        // SwipeRefreshLayout keeps its listener in the private field mListener; calling onRefresh
        // on it acts like a pull, which setRefreshing(true) alone would not trigger.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(home.findViewById(R.id.game_list_item1_swipeRefreshLayout))).onRefresh();
        waitUntil("server's banner and boutique", () -> pages(pager(home)) == 4 && ListsTest.rows(boutique) == 6);
        assertEquals("末日生存", ListsTest.names(boutique).get(0));
        assertEquals("没有更多了", ListsTest.footer(boutique));
        assertEquals("驾驶战机穿越星海，击退外星舰队。", text(home, R.id.game_list_item1_banner_intro));
    }

    /** A reply with code 1 and no data keeps the shown latest list, its cached copy and a working banner. */
    @Test
    public void homeTabKeepsItsListCacheAndBannerWhenTheServerFails() throws Exception {
        // The first start fills the cache from the server, and that cached copy is read so it can
        // be compared after the failing reply.
        GameHomeActivity first = startHome();
        waitUntil("banner and latest", () -> pages(pager(first)) == 4
                && ListsTest.rows(first.findViewById(R.id.game_list_item1_newGame_listView)) == 10);
        String cached = PreferenceManager.getDefaultSharedPreferences(app()).getString("home_data_news", null);

        // While OneReply is open, the second home screen's requests get the code-1 reply;
        // waitForReplies holds until they have been answered.
        try (OneReply failing = new OneReply("{\"code\":1,\"msg\":\"维护中\"}")) {
            GameHomeActivity home = startHome();
            failing.waitForReplies();
            ListView latest = home.findViewById(R.id.game_list_item1_newGame_listView);
            assertEquals(10, ListsTest.rows(latest));
            assertEquals("末日生存", ListsTest.names(latest).get(0));
            assertEquals(cached, PreferenceManager.getDefaultSharedPreferences(app()).getString("home_data_news", null));
            // The banner still works after the failure: its first page opens the same details as
            // before.
            pager(home).getChildAt(0).performClick();
            assertEquals("101 星际突袭 StarRaid", details(home));
        }
    }

    @Test
    public void updatePanelDownloadsTheApkThroughDownLoadServerAndStartsTheInstaller() throws Exception {
        grantStorage();
        // Removes any APK left by an earlier run, so the file checked below is this run's
        // download.
        new File(StaticValue.getSDCardPATH(app()) + "/download/指小游11.apk").delete();
        GameHomeActivity home = startHome();
        View panel = home.findViewById(R.id.game_home_lv);
        TextView ensure = home.findViewById(R.id.game_home_ensure);
        waitUntil("update panel", panel::isShown);
        assertTrue(text(home, R.id.game_home_content).startsWith("1. 新增游戏按键设置"));

        List<String> shown = new ArrayList<>();
        // Only onTextChanged records text, so shown lists every text the confirm button takes
        // during the download.
        ensure.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            public void onTextChanged(CharSequence s, int a, int b, int c) { shown.add(s.toString()); }
            public void afterTextChanged(Editable s) { }
        });
        ensure.performClick();
        // The host's part: Robolectric runs no bound service by itself.
        Intent bound = bound(StaticValue.UPDATA_VALUE, server.baseUrl() + "files/zhixiaoyou_11.apk");
        Robolectric.buildService(DownLoadServer.class, bound).create().get().onBind(bound);
        Intent install = waitForInstaller(home);
        assertTrue(shown.get(0).endsWith("%"));
        assertEquals("安装", ensure.getText().toString());
        assertEquals("指小游11.apk", install.getData().getLastPathSegment());
        // The installer gets a content URI it could not read without the read-grant flag.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The served APK is 256 × 1024 = 262144 bytes, and the file behind the URI must be that
        // size.
        assertEquals(256 * 1024, app().getContentResolver().openFileDescriptor(install.getData(), "r").getStatSize());

        // Downloaded: confirm installs it and closes the panel.
        ensure.performClick();
        // The second click opens the installer on the same URI.
        assertEquals(install.getData(), waitForInstaller(home).getData());
        assertFalse(panel.isShown());
    }

    /** Cancel hides the panel; is_update 1 (app below the server's force_below) hides cancel; no newer version, no panel. */
    @Test
    public void updatePanelCancelForceAndVersionRules() {
        GameHomeActivity home = startHome();
        View panel = home.findViewById(R.id.game_home_lv);
        waitUntil("update panel", panel::isShown);
        home.findViewById(R.id.game_home_cancel).performClick();
        assertFalse(panel.isShown());

        // Lowering the shadow package's versionCode to 8 makes the next start get the forced
        // update panel, which has no cancel.
        shadowOf(home.getPackageManager()).getInternalMutablePackageInfo(home.getPackageName()).versionCode = 8;
        GameHomeActivity old = startHome();
        View oldPanel = old.findViewById(R.id.game_home_lv);
        waitUntil("forced update panel", oldPanel::isShown);
        assertFalse(old.findViewById(R.id.game_home_cancel).isShown());
        // The reply's version 8 equals the app's versionCode now, so it is not newer and the panel
        // hides.
        old.success("{\"code\":0,\"data\":{\"version\":\"8\"}}", 1);
        assertFalse(oldPanel.isShown());
    }

    @Test
    public void promotedAppNotInstalledIsOfferedForDownload() {
        grantStorage();
        GameHomeActivity home = startHome();
        View panel = home.findViewById(R.id.game_home_cheekApp_lv);
        View cancel = home.findViewById(R.id.game_home_cheekApp_cancel);
        waitUntil("promoted app panel", panel::isShown);
        assertEquals("安装虚拟按键助手，玩游戏更顺手。", text(home, R.id.game_home_cheekApp_content));
        assertTrue(cancel.isShown());

        home.findViewById(R.id.game_home_cheekApp_ensure).performClick();
        // Only the queued intent is checked here: its id is CHEEK_APP_VALUE and its URL points to
        // the promoted APK under files/.
        bound(StaticValue.CHEEK_APP_VALUE, server.baseUrl() + "files/" + PROMOTED + ".apk");

        cancel.performClick();
        assertFalse(panel.isShown());
        // After a cancel, a forced reply does not reopen the panel but still sets its cancel to
        // GONE.
        home.success(FORCED_PROMOTION, 2);
        assertFalse(panel.isShown());
        assertEquals(View.GONE, cancel.getVisibility());
    }

    /** Installed with another signature: the uninstall panel; force_extend 1 removes its cancel. */
    @Test
    public void promotedAppWithAnotherSignatureIsOfferedForUninstall() {
        // Installs the promoted package with a signature that differs from the reply's sign, which
        // leads to the uninstall panel instead of the download panel.
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = PROMOTED;
        pkg.signatures = new Signature[]{new Signature("0a0b0c0d")};
        shadowOf(app().getPackageManager()).installPackage(pkg);
        GameHomeActivity home = startHome();
        View panel = home.findViewById(R.id.game_home_unInstall_ly);
        View cancel = home.findViewById(R.id.game_home_unInstall_cancel);
        waitUntil("uninstall panel", panel::isShown);
        assertFalse(home.findViewById(R.id.game_home_cheekApp_lv).isShown());
        assertTrue(cancel.isShown());

        // Confirming starts ACTION_DELETE with the package: URI of the promoted app.
        home.findViewById(R.id.game_home_unInstall_ensure).performClick();
        Intent uninstall = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:" + PROMOTED, uninstall.getDataString());

        home.success(FORCED_PROMOTION, 2);
        assertTrue(panel.isShown());
        assertFalse(cancel.isShown());
    }

    /** Cancel, or confirm without the box, hide it until the next start; confirm with the box ticked, for good. */
    @Test
    public void announcementIsHiddenForGoodOnlyWhenConfirmedWithTheBoxTicked() {
        // Four starts in turn: cancel, confirm, box then confirm, and 0 for a last start that only
        // checks the panel. The first three expect the panel visible, because cancel and a plain
        // confirm hide it only until the next start; after the ticked confirm the fourth start
        // finds it GONE.
        int[] buttons = {R.id.game_home_announcemen_cancel, R.id.game_home_announcemen_ensure, R.id.game_home_announcemen_checkBox, 0};
        for (int button : buttons) {
            GameHomeActivity home = startHome();
            View panel = home.findViewById(R.id.game_home_announcemen_ly);
            waitUntil("announcement", () -> !text(home, R.id.game_home_announcemen_content).isEmpty());
            assertEquals("新游戏《末日生存》上线，欢迎下载体验！", text(home, R.id.game_home_announcemen_content));
            assertEquals(button == 0 ? View.GONE : View.VISIBLE, panel.getVisibility());
            if (button == R.id.game_home_announcemen_checkBox) {
                home.findViewById(button).performClick();
                // The loop variable is reassigned so the block below clicks confirm after the box.
                button = R.id.game_home_announcemen_ensure;
            }
            if (button != 0) {
                home.findViewById(button).performClick();
                assertFalse(panel.isShown());
            }
        }
    }

    /** "More" and a drag to the right on the first tab (only there) open the drawer; a tap on the content closes it. */
    @Test
    public void drawerAndTopBarOpenTheirScreens() {
        grantStorage();
        GameHomeActivity home = startHome();
        DragLayout drawer = home.findViewById(R.id.game_home_dl);
        home.findViewById(R.id.game_home_more).performClick();
        assertTrue(drawer.isOpen());
        // ids and screens pair up by index; manage and down both open DownLoadActivity.
        int[] ids = {R.id.game_home_manage, R.id.game_home_localFile, R.id.game_home_about, R.id.game_home_help,
                R.id.game_home_feedback, R.id.game_home_setting, R.id.game_home_down, R.id.game_home_search};
        Class<?>[] screens = {DownLoadActivity.class, FilteredFilePickerActivity.class, AboutActivity.class,
                HelpActivity.class, FeedBackActivity.class, SettingActivity.class, DownLoadActivity.class, SearchActivity.class};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            next(home, screens[i]);
        }

        // A drag from 300 to 300 is a tap on the content and closes the drawer that "more" opened.
        drag(drawer, 300, 300);
        assertFalse(drawer.isOpen());
        // A drag from x 10 to 300 on the first tab opens the drawer and shifts the main content to
        // the right.
        drag(drawer, 10, 300);
        assertTrue(drawer.isOpen());
        assertTrue(home.findViewById(R.id.game_home_maincontentLv).getTranslationX() > 0);
        drag(drawer, 300, 300);
        ((TabLayout) home.findViewById(R.id.game_home_tab)).getTabAt(1).select();
        // On tab 1 the same drag leaves the drawer closed.
        drag(drawer, 10, 300);
        assertFalse(drawer.isOpen());
    }

    @Test
    public void backOnceShowsTheToastTwiceWithinTwoSecondsLeaves() throws Exception {
        GameHomeActivity home = startHome();
        // The same ACTION_DOWN back event is dispatched all three times.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.dispatchKeyEvent(back);
        assertEquals("再按一次返回键退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        Thread.sleep(2100); // the app reads the wall clock
        // Resetting makes the toast asserted next one that the second press produced.
        ShadowToast.reset();
        home.dispatchKeyEvent(back);
        assertEquals("再按一次返回键退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        // This third press comes right after the second, within two seconds, so the activity
        // finishes.
        home.dispatchKeyEvent(back);
        assertTrue(home.isFinishing());
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Consumes the next started service intent and checks it targets DownLoadServer with a
     * DownLoadInfo in "info" carrying the given id and URL. It returns the intent so the caller
     * can bind the service itself.
     */
    private static Intent bound(int gameId, String url) {
        Intent bound = shadowOf(app()).getNextStartedService();
        assertEquals(DownLoadServer.class.getName(), bound.getComponent().getClassName());
        DownLoadInfo info = (DownLoadInfo) bound.getSerializableExtra("info");
        assertEquals(gameId, info.getGame_id());
        assertEquals(url, info.getUrl());
        return bound;
    }

    /**
     * Peeking waits without consuming; once an activity has started, its intent is taken and must
     * be a VIEW intent with the APK MIME type.
     */
    private static Intent waitForInstaller(Activity home) {
        waitUntil("installer", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        return install;
    }

    /**
     * Consumes the next started activity and checks its class; with none started, reading its
     * component throws NullPointerException.
     */
    private static Intent next(Activity from, Class<?> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Joins the details extras as "id name jarName", for example "101 星际突袭 StarRaid".
     */
    private static String details(Activity from) {
        Intent details = next(from, GameDetailsActivity.class);
        return details.getStringExtra("id") + " " + details.getStringExtra("name") + " " + details.getStringExtra("jarName");
    }

    /**
     * Sends DOWN, two MOVEs and UP at y 300, 10 ms apart, at the start, a quarter, half and end of
     * the way. From 10 to 300 that gives x = 10, 82.5, 155, 300. The looper then idles 300 ms so
     * the drawer's animation settles.
     */
    private static void drag(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        float[] xs = {fromX, fromX + (toX - fromX) / 4, (fromX + toX) / 2, toX};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], xs[i], 300, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static ViewPager pager(Activity home) {
        // The Banner's first child is its ViewPager.
        return (ViewPager) ((Banner) home.findViewById(R.id.game_list_item1_banner)).getChildAt(0);
    }

    private static int pages(ViewPager pager) {
        // Returns 0 before an adapter is set, so waits can poll before the banner has data.
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    private static String text(Activity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }
}
