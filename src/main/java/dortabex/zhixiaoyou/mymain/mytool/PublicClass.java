/*
 * Static helpers shared across the app, centred on two lists in memory: loadInfos, the download
 * records mirrored from Dao, and apps, the installed games reloaded from the Room database. A
 * download button reads its state from loadInfos and registers a ButtonObserver so that later
 * download notices relabel it. Clicking the button either starts a download through
 * DownLoadServer, installs the downloaded jar, or opens the installed game. Installing unpacks the
 * jar into the apps directory, inserts an AppItem and marks the download record as installed. The
 * rest are small UI, shortcut and device utilities.
 */
package dortabex.zhixiaoyou.mymain.mytool;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.room.Room;

import com.bumptech.glide.Glide;

import dortabex.zhixiaoyou.R;
import dortabex.zhixiaoyou.j2meloader.applist.AppItem;
import dortabex.zhixiaoyou.j2meloader.appsdb.AppDatabase;
import dortabex.zhixiaoyou.j2meloader.config.ConfigActivity;
import dortabex.zhixiaoyou.j2meloader.util.AppUtils;
import dortabex.zhixiaoyou.j2meloader.util.FileUtils;
import dortabex.zhixiaoyou.mymain.DB.Dao;
import dortabex.zhixiaoyou.mymain.DB.DownLoadInfo;
import dortabex.zhixiaoyou.mymain.app.GameDetailsActivity;
import dortabex.zhixiaoyou.mymain.mytool.observer.DownLoadObserver;
import dortabex.zhixiaoyou.mymain.mytool.observer.ObserverManager;
import dortabex.zhixiaoyou.mymain.server.DownLoadServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * 公共方法
 */
public class PublicClass {

    // The download list in memory (download_info's rows); DownLoadInfoManage removes while iterating.
    public static List<DownLoadInfo> loadInfos = new CopyOnWriteArrayList<>();

    //创建应用的目录
    public static void initFolders(Context context) {
        // The first call passes a context, which caches the storage root; getCONFIGS_DIR relies on
        // that cache, so it must come after.
        new File(StaticValue.getSDCardPATH(context) + "/download").mkdirs();
        new File(StaticValue.getEMULATOR_DIR(context) + "/data").mkdirs();
        new File(StaticValue.getCONFIGS_DIR()).mkdirs();
    }

    //从数据库读出下载列表；上次未下完的记为暂停
    public static void getLoadinfoInstance(Context context) {
        Dao dao = Dao.getInstance(context);
        // Downloads left in the start state by an earlier run are marked stopped before the rows
        // are read, so no button shows a running download that does not exist.
        dao.setStartToStop();
        // Clearing first makes the list a full replacement instead of an append, so repeated calls
        // do not duplicate rows.
        loadInfos.clear();
        loadInfos.addAll(dao.getAllInfos());
    }

    //下载记录与本机已安装的游戏保持一致
    public static void setLocationDownLoadDB(Context context) {
        Dao dao = Dao.getInstance(context);
        List<String> titles = new ArrayList<>();
        // Each installed app gets an Install record whose jar name is its title.
        for (AppItem item : apps) {
            titles.add(item.getTitle());
            dao.saveInfos(new DownLoadInfo(0, item.getTitle(), Dao.Install, 0, 0, "", item.getTitle()));
        }
        // This loop checks the list in memory, not the rows just saved, so it sees only records
        // read by the last getLoadinfoInstance; installed records whose jar name matches no
        // installed title are deleted.
        for (DownLoadInfo info : loadInfos) {
            if (info.getGame_state() == Dao.Install && !titles.contains(info.getJarName())) {
                dao.deleteForName(info.getJarName());
            }
        }
    }

    public static int getVersionCode(Context context) {
        try {
            // Returns 0 when the package lookup fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    //请求的key：参数串的MD5
    public static String getkey(String params) {
        // getBytes uses the platform default charset, and the result is null if the digest fails.
        return MD5.getMessageDigest(params.getBytes());
    }

    public static void intentGameDetails(Context context, String id, String name, String jarName) {
        // GameDetailsActivity reads the extras id, name and jarName, all as Strings.
        Intent intent = new Intent(context, GameDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("jarName", jarName);
        context.startActivity(intent);
    }

    private static DownLoadInfo getLoadInfo(String jarName) {
        // Returns the first record with the same jar name, or null; every record needs a non-null
        // jar name, since equals is called on it.
        for (DownLoadInfo info : loadInfos) {
            if (info.getJarName().equals(jarName)) {
                return info;
            }
        }
        return null;
    }

    //下载按钮：按下载列表中的状态显示，并随下载通知更新
    public static void setDownloadState(TextView textView, int gameId, String jarName, Context context) {
        DownLoadInfo info = getLoadInfo(jarName);
        ButtonObserver observer = new ButtonObserver(textView, gameId, jarName);
        // Dao's states noStart, start, stop, noInstall, Install
        observer.show(new String[]{"下载", "0%", "继续", "安装", "打开"}[info == null ? Dao.noStart : info.getGame_state()]);
        // The observer is registered with ObserverManager together with the view, so later
        // download notices update this button.
        ObserverManager.getInstance().add(textView, observer);
    }

    //下载按钮的点击：下载、安装或打开
    public static void setDownLoadEvent(TextView textView, Context context, DownLoadInfo downLoadInfo) {
        DownLoadInfo info = getLoadInfo(downLoadInfo.getJarName());
        // A game with no record is treated as not started.
        int state = info == null ? Dao.noStart : info.getGame_state();
        if (state == Dao.noInstall) {
            // installJar appends ".jar" to this path, so the file expected is
            // download/<jarName>.jar.
            installJar(context, StaticValue.getSDCardPATH(context) + "/download/" + downLoadInfo.getJarName(), null, 0);
        } else if (state == Dao.Install) {
            AppItem item = getApp(downLoadInfo.getJarName());
            // If the app is missing from the list in memory, the list is reloaded from the
            // database once before giving up.
            if (item == null) {
                getAllJars(context);
                item = getApp(downLoadInfo.getJarName());
            }
            if (item != null) {
                // ConfigActivity receives the game's path as the intent data, with showSettings
                // true and setting false, the same intent setShortCut builds.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(item.getPathExt()), context, ConfigActivity.class);
                intent.putExtra("showSettings", true);
                intent.putExtra("setting", false);
                context.startActivity(intent);
            }
        } else if (state != Dao.start && PermissionTool.getStoragePermission(context)) {
            if (info != null) {
                // A stopped download starts over
                Dao.getInstance(context).deleteForName(info.getJarName());
            }
            // The caller's object is marked as started before it is handed to the service.
            downLoadInfo.setGame_state(Dao.start);
            startDownLoad(context, downLoadInfo);
        }
    }

    //绑定DownLoadServer开始下载（每次下载一个不同的intent，使onBind每次都执行）
    static void startDownLoad(Context context, DownLoadInfo downLoadInfo) {
        Intent intent = new Intent(context, DownLoadServer.class);
        intent.setAction(downLoadInfo.getJarName() + System.currentTimeMillis());
        intent.putExtra("info", downLoadInfo);
        // Binding through the application context ties the service to the app rather than to the
        // activity that clicked.
        context.getApplicationContext().bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
    }

    private static AppItem getApp(String title) {
        for (AppItem item : apps) {
            // Apps without a title are skipped, never matched.
            if (item.getTitle() != null && item.getTitle().equals(title)) {
                return item;
            }
        }
        return null;
    }

    /**
     * A download button kept current by ObserverManager's notices for its game.
     */
    static class ButtonObserver implements DownLoadObserver {
        /**
         * The weak reference lets a discarded button be collected; after that, every notice is
         * ignored.
         */
        private final WeakReference<TextView> view;
        private final int gameId;
        private final String jarName;

        ButtonObserver(TextView textView, int gameId, String jarName) {
            this.view = new WeakReference<>(textView);
            this.gameId = gameId;
            this.jarName = jarName;
        }

        void show(final String text) {
            final TextView textView = view.get();
            if (textView == null) {
                return;
            }
            // Text is set directly on the main thread and posted to it from any other thread,
            // because views change only on the UI thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                textView.setText(text);
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        textView.setText(text);
                    }
                });
            }
        }

        private void show(String jar, String text) {
            // Notices for other games are ignored by comparing jar names.
            if (jarName.equals(jar)) {
                show(text);
            }
        }

        @Override
        public void onStart(String jar) {
            show(jar, "0%");
        }

        @Override
        public void onProgress(long total, long current, String jar) {
            // The arithmetic uses long, so current * 100 does not overflow; for example, 500,000
            // of 2,000,000 bytes shows "25%", and an unknown total of 0 shows "0%".
            show(jar, (total > 0 ? current * 100 / total : 0) + "%");
        }

        @Override
        public void onSucceed(String jar) {
            show(jar, "安装");
        }

        @Override
        public void onStop(int id) {
            // A stop notice carries a game id rather than a jar name, so it is matched by gameId
            // instead.
            if (id == gameId) {
                show("继续");
            }
        }

        @Override
        public void onOpen(String jar) {
            show(jar, "打开");
        }

        @Override
        public void onRemove(String jar) {
            show(jar, "下载");
        }
    }

    //列表高度设为所有行的高度之和
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        // Each row is built and measured with no size limit to get its natural height; this is
        // needed when the list sits inside another scrolling view and must show every row.
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows; for example, 3 rows of 50px with a 2px divider give 150
        // + 2 * 2 = 154.
        params.height = height + listView.getDividerHeight() * (adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    //透明状态栏
    public static void setTranslucentStatus(Activity activity) {
        // The window's content is allowed to extend under the status bar.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 内容留在状态栏之下
        ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).setFitsSystemWindows(true);
    }

    //加载网络图片
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden from the window that holds this EditText.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token, so nothing is done.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Installed games read from the Room database; getAllJars replaces the whole list rather than
     * editing it.
     */
    public static List<AppItem> apps = new ArrayList<>();

    /**
     * path is the jar's path without ".jar". On an unreadable jar or a missing MIDlet-Name, a
     * toast is shown and nothing is stored; on success, the callback receives the new AppItem and
     * mark is not read.
     */
    public static void installJar(Context context, String path, PublicCallBack callBack, int mark) {
        // 游戏目录 AppUtils.getAppsDir()/<MIDlet-Name>：game.jar、MANIFEST.MF 和 icon.png（有图标时）
        File jar = new File(path + ".jar");
        // Called for its side effect of caching the storage root before AppUtils and the download
        // paths are used.
        StaticValue.getEMULATOR_DIR(context);
        AppItem item;
        try (JarFile jarFile = new JarFile(jar)) {
            Manifest manifest = jarFile.getManifest();
            // A jar without a manifest gets empty attributes, so the name check below rejects it
            // with the usual error path.
            Attributes attributes = manifest == null ? new Attributes() : manifest.getMainAttributes();
            String name = attributes.getValue("MIDlet-Name");
            if (name == null || name.trim().isEmpty()) {
                throw new IOException("no MIDlet-Name");
            }
            File dir = new File(AppUtils.getAppsDir(), name.trim());
            // An existing folder with the same name is deleted first, so reinstalling a game
            // replaces its files.
            FileUtils.deleteDirectory(dir);
            dir.mkdirs();
            try (OutputStream out = new FileOutputStream(new File(dir, "MANIFEST.MF"))) {
                // The manifest is non-null here, because a missing manifest would already have
                // failed the name check.
                manifest.write(out);
            }
            String icon = attributes.getValue("MIDlet-Icon");
            String midlet = attributes.getValue("MIDlet-1");
            // Without MIDlet-Icon, the icon comes from MIDlet-1's second comma field; for example,
            // "Game, /icon.png, Main" gives " /icon.png", which becomes "icon.png" after trimming
            // and removing the leading slash.
            if ((icon == null || icon.trim().isEmpty()) && midlet != null && midlet.split(",").length > 1) {
                icon = midlet.split(",")[1];
            }
            JarEntry iconEntry = icon == null ? null : jarFile.getJarEntry(icon.trim().replaceFirst("^/", ""));
            // Index 0 copies the whole jar file to game.jar, and index 1 copies the icon entry to
            // icon.png; a null source (no icon) is skipped.
            InputStream[] sources = {new FileInputStream(jar), iconEntry == null ? null : jarFile.getInputStream(iconEntry)};
            String[] targets = {"game.jar", "icon.png"};
            for (int i = 0; i < sources.length; i++) {
                if (sources[i] == null) {
                    continue;
                }
                try (InputStream in = sources[i];
                     OutputStream out = new FileOutputStream(new File(dir, targets[i]))) {
                    byte[] buffer = new byte[8192];
                    // Copies 8KB at a time until read returns no more bytes.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            item = new AppItem(dir.getPath(), name.trim(), attributes.getValue("MIDlet-Vendor"), attributes.getValue("MIDlet-Version"));
        } catch (IOException e) {
            YCStringTool.logi("安装jar游戏失败" + e);
            Toast.makeText(context, "不是有效的游戏文件", Toast.LENGTH_SHORT).show();
            return;
        }
        // The database is opened for this one insert, with main-thread queries allowed because the
        // caller may be on the UI thread, and it is closed right after.
        AppDatabase db = Room.databaseBuilder(context,
                AppDatabase.class, "apps-database.db").allowMainThreadQueries().build();
        db.appItemDao().insert(item);
        db.close();
        // The list in memory is reloaded so the new game can be found by getApp.
        getAllJars(context);
        // 下载记录按 jar 名（下载文件名）改为已安装，按钮显示"打开"
        String jarName = jar.getName().substring(0, jar.getName().length() - 4);
        Dao.getInstance(context).updataState(Dao.Install, jarName);
        Toast.makeText(context, "安装成功", Toast.LENGTH_SHORT).show();
        if (callBack != null) {
            callBack.callBack(item);
        }
    }

    public static void getAllJars(Context context) {
        // 已安装的游戏以数据库为准（重命名只存在库中）
        AppDatabase db = Room.databaseBuilder(context,
                AppDatabase.class, "apps-database.db").allowMainThreadQueries().build();
        // The list is copied into a new ArrayList, so changes to it never touch the query result.
        apps = new ArrayList<>(db.appItemDao().getAll());
        db.close();
    }

    public static void setShortCut(Context context, AppItem appItem) {
        // 与列表的"打开"相同的 intent；Android 8 以下为 INSTALL_SHORTCUT 广播，以上为固定快捷方式
        Intent launch = new Intent(Intent.ACTION_VIEW,
                Uri.parse(appItem.getPathExt()), context, ConfigActivity.class);
        launch.putExtra("showSettings", true);
        launch.putExtra("setting", false);
        Bitmap icon = BitmapFactory.decodeFile(appItem.getImagePathExt());
        // The title serves as both the shortcut id and its label, so each title has one shortcut.
        // When the icon file cannot be decoded, the app logo is used instead.
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context, appItem.getTitle())
                .setShortLabel(appItem.getTitle())
                .setIntent(launch)
                .setIcon(icon != null ? IconCompat.createWithBitmap(icon)
                        : IconCompat.createWithResource(context, R.mipmap.icon_logo))
                .build();
        // ShortcutManager exists only from API 25, so the re-enable step is skipped on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // deleteShortCut 停用过的同名快捷方式先重新启用，否则不能再固定
            context.getSystemService(ShortcutManager.class).enableShortcuts(Collections.singletonList(appItem.getTitle()));
        }
        // The compat call chooses between the pinning API and the install broadcast by Android
        // version.
        ShortcutManagerCompat.requestPinShortcut(context, info, null);
    }

    public static void deleteShortCut(Context context, String title) {
        // The launcher broadcast matches the shortcut by its name; the intent is only a
        // ConfigActivity VIEW intent without data.
        Intent remove = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
        remove.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
        remove.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_VIEW,
                null, context, ConfigActivity.class));
        context.sendBroadcast(remove);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // 固定的快捷方式不能由应用删除，只能停用
            context.getSystemService(ShortcutManager.class).disableShortcuts(Collections.singletonList(title));
        }
    }
}
