/*
 * Tests the installed-games screen. Each game is installed by copying its jar from the local game
 * server into the cache, then passing that path without the ".jar" suffix to
 * PublicClass.installJar. The screen is opened from the home screen's button and read row by row
 * through its adapter. The tests cover each row's actions (details, launching through the settings
 * screen, shortcut, delete, rename), multi-select delete, and a list load that survives a pause.
 * Installed files, download rows and PublicClass's static lists outlive a single test, so every
 * test clears them before and after it runs.
 */
package dortabex.zhixiaoyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import dortabex.zhixiaoyou.j2meloader.config.ConfigActivity;
import dortabex.zhixiaoyou.j2meloader.util.AppUtils;
import dortabex.zhixiaoyou.j2meloader.util.FileUtils;
import dortabex.zhixiaoyou.mymain.DB.Dao;
import dortabex.zhixiaoyou.mymain.DB.DownLoadInfo;
import dortabex.zhixiaoyou.mymain.app.DownLoadActivity;
import dortabex.zhixiaoyou.mymain.app.GameDetailsActivity;
import dortabex.zhixiaoyou.mymain.app.GameHomeActivity;
import dortabex.zhixiaoyou.mymain.mytool.PublicClass;
import dortabex.zhixiaoyou.mymain.mytool.StaticValue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.shell.MicroActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class DownLoadActivityTest extends AppTest {

    /** Installed games, settings and download rows live in static places: each test starts and ends without any. */
    @Before
    @After
    public void removeInstalledGames() {
        clean();
    }

    static void clean() {
        FileUtils.deleteDirectory(new File(StaticValue.getEMULATOR_DIR(app())));
        Dao.getInstance(app()).deleteAll();
        PublicClass.loadInfos.clear();
        PublicClass.apps.clear();
    }

    @Test
    public void listShowsInstalledGamesAndEachRowsActions() {
        // Games are installed in this order, and the list shows them in the same order.
        install("BlockMaster", "DeepDiver");
        DownLoadActivity manager = openManager();
        assertEquals(List.of("BlockMaster", "DeepDiver"), titles(manager));
        View row = row(manager, 0);
        assertEquals("作者：Green Wood", text(row, R.id.down_load_listview_item_author));
        assertEquals("版本：1.0.3", text(row, R.id.down_load_listview_item_version));

        ListView list = manager.findViewById(R.id.down_load_activity_listView);
        // Clicking row 0 opens the details screen, keyed by the jar name alone.
        list.performItemClick(row, 0, 0);
        Intent details = shadowOf(manager).getNextStartedActivity();
        assertEquals(GameDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("BlockMaster", details.getStringExtra("jarName"));

        row.findViewById(R.id.down_load_listview_item_open).performClick();
        // Open goes through ConfigActivity, which then starts MicroActivity; each screen is built
        // in turn from the intent the one before it started.
        MicroActivity game = nextActivity(nextActivity(manager, ConfigActivity.class), MicroActivity.class);
        // The game screen's text begins with the game's name, which shows which jar was launched.
        assertTrue(screenText(game).startsWith("游戏：BlockMaster"));

        // Add on the second row asks for confirmation; once confirmed, it pins a shortcut whose id
        // is the jar name and whose data is the game's folder under the apps directory.
        row(manager, 1).findViewById(R.id.down_load_listview_item_add).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_custom_layout_ensure).performClick();
        List<ShortcutInfo> pinned = app().getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals("DeepDiver", pinned.get(0).getId());
        assertEquals(AppUtils.getAppsDir() + "/DeepDiver", pinned.get(0).getIntent().getDataString());

        // A delete that is refused keeps the game and its shortcut
        row(manager, 1).findViewById(R.id.down_load_listview_item_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(List.of("BlockMaster", "DeepDiver"), titles(manager));
        assertTrue(shadowOf(app()).getBroadcastIntents().stream()
                .noneMatch(sent -> "com.android.launcher.action.UNINSTALL_SHORTCUT".equals(sent.getAction())));
    }

    /** Left and come back to while the list still loads, it is loaded all the same. */
    @Test
    public void listLoadsWhenTheScreenIsPausedWhileLoading() {
        install("GoalKid");
        GameHomeActivity home = startHome();
        home.findViewById(R.id.game_home_down).performClick();
        List<Runnable> loads = new ArrayList<>();
        // Async tasks are collected in the list instead of being run, so the screen can be paused
        // and resumed while its load is still pending.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        ActivityController<DownLoadActivity> screen =
                Robolectric.buildActivity(DownLoadActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        screen.pause().resume();
        // The queued loads run only now, after the pause and resume.
        loads.forEach(Runnable::run);
        waitUntil("installed games", () -> screen.get().findViewById(R.id.down_load_load_ly).getVisibility() == View.GONE);
        assertEquals(List.of("GoalKid"), titles(screen.get()));
    }

    @Test
    public void renameKeepsTheNewTitleAndABlankNameShowsTheError() {
        install("GoalKid");
        DownLoadActivity manager = openManager();
        // A name made only of spaces counts as blank: the error toast shows and the title stays
        // unchanged.
        rename(manager, "  ");
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("GoalKid"), titles(manager));

        rename(manager, "足球小将");
        assertEquals(List.of("足球小将"), titles(manager));
        assertEquals("足球小将", text(row(manager, 0), R.id.down_load_listview_item_name));
        // A freshly opened screen shows the new title too, so the rename is stored and not only
        // displayed.
        assertEquals(List.of("足球小将"), titles(openManager()));
    }

    @Test
    public void deleteRemovesTheGameItsFoldersSettingsAndDownloadRow() {
        install("TowerTop");
        DownLoadActivity manager = openManager();
        // Installing leaves a download row for the jar in the Install state.
        assertTrue(infoStates().contains("TowerTop:" + Dao.Install));
        File config = new File(StaticValue.getCONFIGS_DIR(), "TowerTop");
        File data = new File(StaticValue.getEMULATOR_DIR(null) + "/data/TowerTop");
        // The config and data folders are created here so the delete can be checked to remove
        // them; mkdirs returns true only when it creates them, so neither existed before.
        assertTrue(config.mkdirs() && data.mkdirs());

        row(manager, 0).findViewById(R.id.down_load_listview_item_delete).performClick();
        // The delete button only asks; the game's folder stays until the delete is confirmed.
        assertTrue(new File(AppUtils.getAppsDir(), "TowerTop").exists());
        confirm();
        assertEquals(List.of(), titles(manager));
        assertFalse(new File(AppUtils.getAppsDir(), "TowerTop").exists());
        assertFalse(config.exists());
        assertFalse(data.exists());
        assertEquals(List.of(), infoStates());
        assertTrue(PublicClass.loadInfos.isEmpty());
    }

    @Test
    public void multiSelectDeletesTheSelectedOrAllGames() {
        install("BlockMaster", "DeepDiver", "GoalKid");
        DownLoadActivity manager = openManager();
        View titleBar = manager.findViewById(R.id.down_load_activity_title);
        View deleteBar = manager.findViewById(R.id.down_load_activity_deleteLy);

        // The selector switches to multi-select: the title bar hides, and the delete bar and check
        // boxes show.
        manager.findViewById(R.id.down_load_activity_selector).performClick();
        assertEquals(View.GONE, titleBar.getVisibility());
        assertEquals(View.VISIBLE, deleteBar.getVisibility());
        View check = row(manager, 1).findViewById(R.id.down_load_listview_item_checkBox);
        assertEquals(View.VISIBLE, check.getVisibility());
        check.performClick();
        // Cancel leaves multi-select without deleting anything, even with a box checked.
        manager.findViewById(R.id.down_load_activity_cancel).performClick();
        assertEquals(View.VISIBLE, titleBar.getVisibility());
        // A fresh row view shows its check box hidden again after the cancel.
        assertEquals(View.GONE, row(manager, 1).findViewById(R.id.down_load_listview_item_checkBox).getVisibility());
        assertEquals(3, titles(manager).size());

        manager.findViewById(R.id.down_load_activity_selector).performClick();
        row(manager, 1).findViewById(R.id.down_load_listview_item_checkBox).performClick();
        // Only the checked second game, DeepDiver, is removed.
        manager.findViewById(R.id.down_load_activity_deleteAll).performClick();
        confirm();
        assertEquals(List.of("BlockMaster", "GoalKid"), titles(manager));
        assertFalse(new File(AppUtils.getAppsDir(), "DeepDiver").exists());
        // After the delete, the screen returns to the title bar.
        assertEquals(View.VISIBLE, titleBar.getVisibility());

        manager.findViewById(R.id.down_load_activity_selector).performClick();
        // Select all followed by delete empties both the list and the apps directory.
        manager.findViewById(R.id.down_load_activity_selectAll).performClick();
        manager.findViewById(R.id.down_load_activity_deleteAll).performClick();
        confirm();
        assertEquals(List.of(), titles(manager));
        assertEquals(0, AppUtils.getAppsDir().list().length);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A game's jar as the server serves it, saved under the given file name. */
    static File serverJar(String mid, String fileName) {
        File file = new File(app().getCacheDir(), fileName);
        // The server serves each game's jar at files/<mid>.jar, and REPLACE_EXISTING lets the same
        // cache file be written again.
        try (InputStream in = new URL(server.baseUrl() + "files/" + mid + ".jar").openStream()) {
            Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    static void install(String... mids) {
        for (String mid : mids) {
            // The path is passed without its ".jar" suffix, so cache/GoalKid.jar becomes
            // cache/GoalKid.
            PublicClass.installJar(app(), serverJar(mid, mid + ".jar").getPath().replaceAll("\\.jar$", ""), null, 0);
        }
    }

    /** The installed games screen, opened from the home screen's top bar, once its list is loaded. */
    static DownLoadActivity openManager() {
        GameHomeActivity home = startHome();
        home.findViewById(R.id.game_home_down).performClick();
        DownLoadActivity manager = nextActivity(home, DownLoadActivity.class);
        waitUntil("installed games", () -> manager.findViewById(R.id.down_load_load_ly).getVisibility() == View.GONE);
        return manager;
    }

    static View row(DownLoadActivity manager, int position) {
        ListView list = manager.findViewById(R.id.down_load_activity_listView);
        // Asking the adapter with no view to recycle builds a new row each time, so it reflects
        // the adapter's data at the moment of the call.
        return list.getAdapter().getView(position, null, list);
    }

    static List<String> titles(DownLoadActivity manager) {
        ListView list = manager.findViewById(R.id.down_load_activity_listView);
        List<String> titles = new ArrayList<>();
        // Builds one fresh row per adapter position and reads its name field.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(text(row(manager, i), R.id.down_load_listview_item_name));
        }
        return titles;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** What the game screen stand-in shows. */
    static String screenText(Activity game) {
        // The content's first child is a ScrollView, and its first child is the TextView that is
        // read.
        ScrollView scroll = (ScrollView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) scroll.getChildAt(0)).getText().toString();
    }

    static List<String> infoStates() {
        List<String> states = new ArrayList<>();
        for (DownLoadInfo info : Dao.getInstance(app()).getAllInfos()) {
            // Each row is written as jarName:state, for example "TowerTop:" followed by
            // Dao.Install.
            states.add(info.getJarName() + ":" + info.getGame_state());
        }
        return states;
    }

    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the work the confirm posts finish before the test checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void rename(DownLoadActivity manager, String name) {
        row(manager, 0).findViewById(R.id.down_load_listview_item_rename).performClick();
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(name);
        confirm();
    }
}
