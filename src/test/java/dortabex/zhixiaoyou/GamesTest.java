/*
 * Robolectric tests of how J2ME game jars get onto the device and run: downloading from the home
 * list, opening a jar file by intent, picking one in the file picker, rejecting a file that is not
 * a game, and passing saved settings to the game screen. Installs leave folders in
 * AppUtils.getAppsDir() and entries in the static PublicClass.apps, so every test starts and ends
 * with DownLoadActivityTest.clean(). installed() counts a game only when both traces exist. The
 * permission test shows that installing waits for storage permission, which grantStorage() gives
 * through the application shadow.
 */
package dortabex.zhixiaoyou;

import static dortabex.zhixiaoyou.DownLoadActivityTest.app;
import static dortabex.zhixiaoyou.DownLoadActivityTest.infoStates;
import static dortabex.zhixiaoyou.DownLoadActivityTest.install;
import static dortabex.zhixiaoyou.DownLoadActivityTest.openManager;
import static dortabex.zhixiaoyou.DownLoadActivityTest.row;
import static dortabex.zhixiaoyou.DownLoadActivityTest.screenText;
import static dortabex.zhixiaoyou.DownLoadActivityTest.serverJar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import dortabex.zhixiaoyou.j2meloader.config.ConfigActivity;
import dortabex.zhixiaoyou.j2meloader.filepicker.FilteredFilePickerActivity;
import dortabex.zhixiaoyou.j2meloader.filepicker.FilteredFilePickerFragment;
import dortabex.zhixiaoyou.j2meloader.util.AppUtils;
import dortabex.zhixiaoyou.mymain.DB.Dao;
import dortabex.zhixiaoyou.mymain.app.DownLoadActivity;
import dortabex.zhixiaoyou.mymain.app.GameHomeActivity;
import dortabex.zhixiaoyou.mymain.mytool.PublicClass;
import dortabex.zhixiaoyou.mymain.server.DownLoadServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.shell.MicroActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GamesTest extends AppTest {
    /**
     * Used both to grant the permission and as the permissions array passed back to
     * onRequestPermissionsResult.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Running before as well as after covers games left by other test classes, not only by this
     * one.
     */
    @Before
    @After
    public void removeInstalledGames() {
        DownLoadActivityTest.clean();
    }

    @Test
    public void downloadButtonDownloadsInstallsAndOpensTheGame() {
        grantStorage();
        GameHomeActivity home = startHome();
        ListView latest = home.findViewById(R.id.game_list_item1_newGame_listView);
        waitUntil("latest games", () -> ListsTest.rows(latest) > 0);
        // ListView wraps its adapter when it has headers, so position getHeaderViewsCount() is the
        // first game row. A null convertView makes the adapter build a fresh row, and the test
        // drives that row.
        TextView button = latest.getAdapter().getView(latest.getHeaderViewsCount(), null, latest)
                .findViewById(R.id.game_list_adapter_downLoad);
        // The button's tag is the game name that becomes its folder under the apps dir.
        assertEquals("LastSurvivor", button.getTag());
        assertEquals("下载", button.getText().toString());
        // Records each text the button shows, so the progress percentages can be checked after the
        // download.
        List<String> shown = new ArrayList<>();
        button.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });
        // The server's download count for game 113 is read first; the wait below needs it to be
        // exactly one higher.
        int downloads = server.downloads(113);

        button.performClick();
        // Robolectric does not run bound services: the host's part, binding the intent the app bound
        Intent bound = shadowOf(app()).getNextStartedService();
        // Building the service from the bound intent and calling onBind lets the download run
        // under Robolectric.
        Robolectric.buildService(DownLoadServer.class, bound).create().get().onBind(bound);
        waitUntil("the download and its count", () -> "安装".equals(button.getText().toString())
                && server.downloads(113) == downloads + 1);
        // Progress starts at "0%" and passes "100%" before the button turns to "安装".
        assertEquals("0%", shown.get(0));
        assertTrue(shown.contains("100%"));
        // After the download the record is noInstall; the next click installs the jar and changes
        // it to Install.
        assertEquals(List.of("LastSurvivor:" + Dao.noInstall), infoStates());

        button.performClick();
        assertEquals("打开", button.getText().toString());
        assertEquals(List.of("LastSurvivor:" + Dao.Install), infoStates());
        assertTrue(new File(AppUtils.getAppsDir(), "LastSurvivor/game.jar").exists());

        // The third click opens the game: ConfigActivity starts first and then starts
        // MicroActivity.
        button.performClick();
        MicroActivity game = nextActivity(nextActivity(home, ConfigActivity.class), MicroActivity.class);
        assertTrue(screenText(game).startsWith("游戏：LastSurvivor"));
    }

    @Test
    public void openedJarWaitsForStoragePermissionThenInstalls() {
        // The file name has a space and differs from the installed name; installed() below looks
        // for DeepDiver.
        File jar = serverJar("DeepDiver", "deep diver.jar");
        GameHomeActivity home = Robolectric.buildActivity(GameHomeActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(jar))).setup().get();
        assertFalse(installed("DeepDiver"));
        // Without the permission nothing is installed yet; the activity asks for it with request
        // code 10000.
        assertEquals(10000, shadowOf(home).getLastRequestedPermission().requestCode);

        home.onRequestPermissionsResult(10000, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(home.getString(R.string.storage_permission_tips),
                ((TextView) prompt.findViewById(R.id.dialog_permission_tips)).getText().toString());
        // Clearing the queue makes the next started activity the one the dialog's button opens,
        // and the null check below proves it opened only one.
        shadowOf(home).clearNextStartedActivities();
        prompt.findViewById(R.id.dialog_permission_ensure).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:dortabex.zhixiaoyou", settings.getDataString());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(installed("DeepDiver"));

        // The shadow grant comes before the GRANTED result, so the permission state and the
        // callback agree when the install runs.
        grantStorage();
        home.onRequestPermissionsResult(10000, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(installed("DeepDiver"));
        assertEquals("安装成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void jarPickedInTheLocalFilePickerIsInstalled() {
        grantStorage();
        GameHomeActivity home = startHome();
        home.findViewById(R.id.game_home_localFile).performClick();
        // Peeking leaves the intent queued for nextActivity and keeps it to hand the result back
        // later.
        Intent request = shadowOf(home).peekNextStartedActivityForResult().intent;
        FilteredFilePickerActivity picker = nextActivity(home, FilteredFilePickerActivity.class);
        FilteredFilePickerFragment fragment = (FilteredFilePickerFragment) picker.getSupportFragmentManager().getFragments().get(0);
        // onFilePicked sets the picker's result and finishes it.
        picker.onFilePicked(fragment.toUri(serverJar("BlockMaster", "BlockMaster.jar")));
        assertTrue(picker.isFinishing());

        // receiveResult delivers the picker's result code and data to home as the system would
        // after the picker closes.
        shadowOf(home).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(installed("BlockMaster"));
    }

    @Test
    public void fileThatIsNoGameJarInstallsNothing() throws IOException {
        grantStorage();
        // The file has a .jar name but plain-text content, so the name alone must not be enough.
        File text = new File(app().getCacheDir(), "notes.jar");
        Files.write(text.toPath(), "不是游戏".getBytes("UTF-8"));
        Robolectric.buildActivity(GameHomeActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(text))).setup();
        assertEquals("不是有效的游戏文件", ShadowToast.getTextOfLatestToast());
        // The apps dir must be absent or empty, and no game is listed.
        assertFalse(AppUtils.getAppsDir().exists() && AppUtils.getAppsDir().list().length > 0);
        assertTrue(PublicClass.apps.isEmpty());
    }

    @Test
    public void savedSettingsAndKeyboardLayoutReachTheGame() {
        install("ThunderJet");
        DownLoadActivity manager = openManager();
        row(manager, 0).findViewById(R.id.down_load_listview_item_setting).performClick();
        ConfigActivity settings = nextActivity(manager, ConfigActivity.class);
        // The settings form is searched from the window's decor view, and its fields are found by
        // their tags.
        View form = settings.getWindow().getDecorView();
        ((EditText) form.findViewWithTag("ScreenWidth")).setText("480");
        ((EditText) form.findViewWithTag("FontSizeLarge")).setText("30");
        // Each click flips a checkbox; the game screen then shows touch off and vibration on.
        form.findViewWithTag("TouchInput").performClick();
        ((TextView) form.findViewWithTag("VirtualKeyboardFeedback")).performClick();
        clickText(form, "保存");
        assertTrue(settings.isFinishing());

        // The height 320 was not edited, so only the width comes from this form.
        String shown = screenText(startGame(manager));
        assertTrue(shown, shown.contains("虚拟屏幕：480x320"));
        assertTrue(shown, shown.contains("大 30"));
        assertTrue(shown, shown.contains("触摸 否"));
        assertTrue(shown, shown.contains("震动 开，布局 默认"));
    }

    private static void grantStorage() {
        shadowOf(app()).grantPermissions(STORAGE);
    }

    /**
     * A game counts as installed only when its game.jar exists and PublicClass.apps holds an entry
     * with that title.
     */
    private static boolean installed(String mid) {
        return new File(AppUtils.getAppsDir(), mid + "/game.jar").exists()
                && PublicClass.apps.stream().anyMatch(a -> a.getTitle().equals(mid));
    }

    /** The first row's open button: the game screen that ConfigActivity starts. */
    private static MicroActivity startGame(DownLoadActivity manager) {
        row(manager, 0).findViewById(R.id.down_load_listview_item_open).performClick();
        return nextActivity(nextActivity(manager, ConfigActivity.class), MicroActivity.class);
    }

    /**
     * findViewsWithText matches any view whose text contains the string, ignoring case; the first
     * match is clicked, and no match throws IndexOutOfBoundsException.
     */
    private static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }
}
