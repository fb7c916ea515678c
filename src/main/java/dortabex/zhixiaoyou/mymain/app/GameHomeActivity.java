/*
 * Hosts the app's home screen: a five-tab ViewPager of game lists inside a sliding drawer, overlay
 * panels for update, promoted-app and announcement notices, and installation of jar games.
 * onCreate binds the views, then initView starts a loader that prepares folders, the jar list, the
 * download database and emulator paths, builds the pages and reads any launch intent. upData sends
 * three requests whose replies reach success, keyed by mark; they are parsed into beans that the
 * set*Lv methods turn into panel visibility. Those beans and the remembered dismissals are read
 * again on every onResume. A jar path from a VIEW intent waits in jarPath until storage permission
 * allows it to be installed.
 */
package dortabex.zhixiaoyou.mymain.app;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nononsenseapps.filepicker.AbstractFilePickerFragment;
import com.nononsenseapps.filepicker.Utils;
import com.umeng.analytics.MobclickAgent;

import dortabex.zhixiaoyou.R;
import dortabex.zhixiaoyou.j2meloader.filepicker.FilteredFilePickerActivity;
import dortabex.zhixiaoyou.j2meloader.filepicker.FilteredFilePickerFragment;
import dortabex.zhixiaoyou.mymain.Adapter.ViewPagerAdapter;
import dortabex.zhixiaoyou.mymain.DB.Dao;
import dortabex.zhixiaoyou.mymain.DB.DownLoadInfo;
import dortabex.zhixiaoyou.mymain.bean.AnnouncementBean;
import dortabex.zhixiaoyou.mymain.bean.CheekAppBean;
import dortabex.zhixiaoyou.mymain.bean.UpDataBean;
import dortabex.zhixiaoyou.mymain.mytool.AnalysisPeckageNameAndSgin;
import dortabex.zhixiaoyou.mymain.mytool.DialogPermision;
import dortabex.zhixiaoyou.mymain.mytool.LoadDataAsyncTask;
import dortabex.zhixiaoyou.mymain.mytool.MyNetListener;
import dortabex.zhixiaoyou.mymain.mytool.PermissionTool;
import dortabex.zhixiaoyou.mymain.mytool.PublicCallBack;
import dortabex.zhixiaoyou.mymain.mytool.PublicClass;
import dortabex.zhixiaoyou.mymain.mytool.SharedPreferencesUtils;
import dortabex.zhixiaoyou.mymain.mytool.StaticValue;
import dortabex.zhixiaoyou.mymain.mytool.UpdataTool;
import dortabex.zhixiaoyou.mymain.mytool.YCStringTool;
import dortabex.zhixiaoyou.mymain.mytool.custom.ActivityUntil;
import dortabex.zhixiaoyou.mymain.mytool.sliding.DragLayout;
import dortabex.zhixiaoyou.mymain.mytool.sliding.MainContentLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.util.ContextHolder;

/**
 * Serves as the click listener that dispatches on view id and as the NetListener that receives
 * each reply with the mark it was sent under.
 */
public class GameHomeActivity extends AppCompatActivity implements View.OnClickListener, MyNetListener.NetListener {

    @BindView(R.id.game_home_drawer)
    RelativeLayout gameHomeDrawer;
    @BindView(R.id.game_home_manage)
    TextView gameHomeManage;
    @BindView(R.id.game_home_localFile)
    TextView gameHomeLocalFile;
    @BindView(R.id.game_home_down)
    ImageView gameHomeDown;
    @BindView(R.id.game_home_search)
    TextView gameHomeSearch;
    @BindView(R.id.game_home_more)
    ImageView gameHomeMore;
    @BindView(R.id.game_home_lv)
    RelativeLayout gameHomeLv;
    @BindView(R.id.game_home_content)
    TextView gameHomeContent;
    @BindView(R.id.game_home_cancel)
    ImageView gameHomeCancel;
    @BindView(R.id.game_home_ensure)
    TextView gameHomeEnsure;
    @BindView(R.id.game_home_unInstall_ly)
    RelativeLayout gameHomeUnInstallLy;
    @BindView(R.id.game_home_unInstall_cancel)
    ImageView gameHomeUnInstallCancel;
    @BindView(R.id.game_home_unInstall_content)
    TextView gameHomeUnInstallContent;
    @BindView(R.id.game_home_unInstall_ensure)
    TextView gameHomeUnInstallEnsure;
    @BindView(R.id.game_home_cheekApp_lv)
    RelativeLayout gameHomeCheekAppLv;
    @BindView(R.id.game_home_cheekApp_cancel)
    ImageView gameHomeCheekAppCancel;
    @BindView(R.id.game_home_cheekApp_content)
    TextView gameHomeCheekAppContent;
    @BindView(R.id.game_home_cheekApp_ensure)
    TextView gameHomeCheekAppEnsure;
    @BindView(R.id.game_home_viewpager)
    ViewPager gameHomeViewpager;
    @BindView(R.id.game_home_tab)
    TabLayout gameHomeTab;
    @BindView(R.id.game_home_setting)
    TextView gameHomeSetting;
    @BindView(R.id.game_home_about)
    TextView gameHomeAbout;
    @BindView(R.id.game_home_feedback)
    TextView gameHomeFeedback;
    @BindView(R.id.game_home_help)
    TextView gameHomeHelp;
    @BindView(R.id.game_home_dl)
    DragLayout gameHomeDl;
    @BindView(R.id.game_home_maincontentLv)
    MainContentLayout gameHomeMaincontentLv;
    @BindView(R.id.game_home_announcemen_ly)
    RelativeLayout gameHomeAnnouncemenLy;
    @BindView(R.id.game_home_announcemen_cancel)
    ImageView gameHomeAnnouncemenCancel;
    @BindView(R.id.game_home_announcemen_content)
    TextView gameHomeAnnouncemenContent;
    @BindView(R.id.game_home_announcemen_ensure)
    TextView gameHomeAnnouncemenEnsure;
    @BindView(R.id.game_home_announcemen_checkBox)
    CheckBox gameHomeAnnouncemenCheckBox;
    /**
     * Assigned in onCreate before initView runs, because initView casts it to Activity and
     * inflates the pages with it; every helper call in this class passes it.
     */
    public static Context context;
    private UpDataBean upDataBean;
    private CheekAppBean cheekAppBean;
    private String jarPath;
    /**
     * The four visibility fields start VISIBLE and switch to GONE when a panel is dismissed, so
     * later calls from success or onResume keep that panel hidden for the life of this activity.
     */
    private int updateVisible = View.VISIBLE;
    private int cheekAppVisible = View.VISIBLE;
    private int unInstall = View.VISIBLE;
    private int announcementValue = View.VISIBLE;
    private AnnouncementBean announcementBean;
    private Intent intent;
    private List<View> list = new ArrayList<>();
    private List<String> listTab = new ArrayList<>();
    /**
     * Request marks: upData sends ONE for the update check, TWO for the promoted-app check and
     * THREE for the announcement, and success switches on the same values.
     */
    private static final int ONE = 1;
    private static final int TWO = 2;
    private static final int THREE = 3;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Mirrors the announcement checkbox; when it is true at confirm time, the ad id is saved so
     * the same announcement stays hidden later.
     */
    private Boolean announcementCheck = false;

    // Message 0 runs the same initialisation as the loader task in initView
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                StaticValue.setKeyBoardSize(context);
                PublicClass.initFolders(context);
                ContextHolder.setCurrentActivity(GameHomeActivity.this);
                PublicClass.initFolders(context);
                PublicClass.getLoadinfoInstance(context);
                PublicClass.getAllJars(context);
                PublicClass.setLocationDownLoadDB(context);
                StaticValue.getSDCardPATH(context);
                StaticValue.getEMULATOR_DIR(context);
                Dao.getInstance(context);
            }
        }
    };

    /**
     * Order matters: ButterKnife.bind must run before initView, which uses the bound ViewPager and
     * TabLayout, and context must be set before initView casts and inflates with it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_home);
        ButterKnife.bind(this);
        PublicClass.setTranslucentStatus(this);
        context = this;
        ContextHolder.setCurrentActivity(this);
        initView();
        initDragLayout();
        upData();
        initEvent();
    }

    private void initEvent() {
        // Only records the checkbox state; it is read when the announcement confirm button is
        // pressed.
        gameHomeAnnouncemenCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                announcementCheck = isChecked;
            }
        });
    }


    /**
     * Only ACTION_VIEW intents are handled; other actions leave jarPath as it was. Uri.decode
     * turns percent escapes back into characters, e.g. /sdcard/my%20game.jar becomes /sdcard/my
     * game.jar. The path is installed later, in onResume or in onRequestPermissionsResult.
     */
    public void setJarPath(Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            jarPath = Uri.decode(uri.getEncodedPath());
            YCStringTool.logi("地址"+jarPath);
            // Without storage permission it is asked for here; onRequestPermissionsResult installs on grant.
            PermissionTool.getStoragePermission(context);
        }
    }

    /**
     * Each key is built from the same parameters in the same order as the query, with a leading
     * "&". The announcement request adds announcement=1 but leaves it out of the key.
     * ONE/TWO/THREE come back as mark in success.
     */
    private void upData() {
        //updata
        MyNetListener.getString(context, 1, this, StaticValue.path + StaticValue.checkVersion + "?app_version=" + StaticValue.getApp_version(context) + "&channel=" + StaticValue.getChannel(context) + "&version=" + StaticValue.getVersion(context)
                + "&key=" + PublicClass.getkey("&app_version=" + StaticValue.getApp_version(context) + "&channel=" + StaticValue.getChannel(context) + "&version=" + StaticValue.getVersion(context)), ONE, null);

        //检查
        MyNetListener.getString(context, 1, this, StaticValue.path + StaticValue.promotionapk + "?channel=" + StaticValue.getChannel(context) + "&version=" + StaticValue.getVersion(context)
                + "&key=" + PublicClass.getkey("&channel=" + StaticValue.getChannel(context) + "&version=" + StaticValue.getVersion(context)), TWO, null);

        //公告
        MyNetListener.getString(context, 1, this, StaticValue.path + StaticValue.checkVersion + "?app_version=" + StaticValue.getApp_version(context) + "&channel=" + StaticValue.getChannel(context) + "&version=" + StaticValue.getVersion(context)
                + "&announcement=1&key=" + PublicClass.getkey("&app_version=" + StaticValue.getApp_version(context) + "&channel=" + StaticValue.getChannel(context) + "&version=" + StaticValue.getVersion(context)), THREE, null);
    }

    /**
     * Registers a drawer listener whose open, drag and close callbacks are empty, so dragging the
     * drawer has no side effect in this class.
     */
    private void initDragLayout() {
        gameHomeDl.setOnLayoutDragingListener(new DragLayout.OnLayoutDragingListener() {
            @Override
            public void onOpen() {

            }

            @Override
            public void onDraging(float percent) {

            }

            @Override
            public void onClose() {
            }
        });
    }

    /**
     * Starts the loader first, then builds the pages. Its first callback repeats the setup that
     * handler message 0 performs, and its second callback does nothing.
     */
    private void initView() {
        LoadDataAsyncTask loadDataAsyncTask = new LoadDataAsyncTask((Activity) context, new PublicCallBack() {
            @Override
            public void callBack(Object o) {
                StaticValue.setKeyBoardSize(context);
                PublicClass.initFolders(context);
                ContextHolder.setCurrentActivity(GameHomeActivity.this);
                PublicClass.initFolders(context);
                PublicClass.getLoadinfoInstance(context);
                PublicClass.getAllJars(context);
                PublicClass.setLocationDownLoadDB(context);
                StaticValue.getSDCardPATH(context);
                StaticValue.getEMULATOR_DIR(context);
                Dao.getInstance(context);
            }
        }, new PublicCallBack() {
            @Override
            public void callBack(Object o) {

            }
        });
        loadDataAsyncTask.execute();
        addViewPagerView(R.layout.game_list_item1_layout, "首页");
        addViewPagerView(R.layout.game_list_item2_layout, "最新");
        addViewPagerView(R.layout.game_list_item3_layout, "热门");
        addViewPagerView(R.layout.game_list_item4_layout, "精品");
        addViewPagerView(R.layout.game_list_item5_layout, "分类");
        // Indices 0-4 follow the addViewPagerView order above; reorder both together. Each page
        // fetches its own data; the instances are not stored here.
        new GameListItem1(context, list.get(0));
        new GameListItem2(context, list.get(1));
        new GameListItem3(context, list.get(2));
        new GameListItem4(context, list.get(3));
        new GameListItem5(context, list.get(4));
        // The adapter takes both lists, so views and tab titles must keep the same length and
        // order.
        viewPagerAdapter = new ViewPagerAdapter(list, listTab);
        gameHomeViewpager.setAdapter(viewPagerAdapter);
        // setupWithViewPager creates one tab per adapter page, taking its title from listTab;
        // MODE_FIXED lays out all five tabs across the width without scrolling.
        gameHomeTab.setupWithViewPager(gameHomeViewpager, true);
        gameHomeTab.setTabMode(TabLayout.MODE_FIXED);
        // Links the main content to the drawer, so the content can hand drags over to it.
        gameHomeMaincontentLv.setDragLayout(gameHomeDl);
        // The launch intent is read once here; a later intent arrives through onNewIntent instead.
        intent = getIntent();
        setJarPath(intent);
    }

    /**
     * Inflates with no parent and appends the view and its title at the same index. Each call
     * installs a new page listener that replaces the previous one, so after the five calls only
     * one listener is active, and all five are identical.
     */
    private void addViewPagerView(int layout, String name) {
        View view = LayoutInflater.from(context).inflate(layout, null);
        list.add(view);
        listTab.add(name);
        gameHomeViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The drawer can be dragged only on the first tab, so horizontal swipes on the
                // other tabs change pages instead of opening the drawer.
                if (position == 0) {
                    gameHomeDl.setDrag(true);
                } else {
                    gameHomeDl.setDrag(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        // One switch handles every button on the screen; ids not listed fall through to default
        // and do nothing.
        switch (view.getId()) {
            //搜索
            case R.id.game_home_search:
                ActivityUntil.next(GameHomeActivity.this, SearchActivity.class, null);
                break;
            //管理
            case R.id.game_home_manage:
            // The manage text and the download icon both open the download list.
            case R.id.game_home_down:
                ActivityUntil.next(GameHomeActivity.this, DownLoadActivity.class, null);
                break;
            //滑动
            case R.id.game_home_more:
                gameHomeDl.open();
                break;
            //取消
            case R.id.game_home_cancel:
                // Records GONE as well as hiding the panel, so setUpdataLv on a later resume does
                // not show it again.
                gameHomeLv.setVisibility(View.GONE);
                updateVisible = View.GONE;
                break;
            //确定
            case R.id.game_home_ensure:
                // Does nothing until an update reply has been parsed. appName has already been set
                // by setUpdataLv, and it serves as both the download name and the button tag that
                // setDownloadState was given.
                if (upDataBean != null) {
                    DownLoadInfo downLoadInfo = new DownLoadInfo(StaticValue.UPDATA_VALUE, appName, 0, 0, 0, upDataBean.getData().getDown_url(), appName);
                    UpdataTool.updateEvent(gameHomeEnsure, context, downLoadInfo, new PublicCallBack() {
                        @Override
                        public void callBack(Object o) {
                            gameHomeLv.setVisibility(View.GONE);
                        }
                    });
                }
                break;
            //更改检查app取消
            case R.id.game_home_cheekApp_cancel:
                gameHomeCheekAppLv.setVisibility(View.GONE);
                cheekAppVisible = View.GONE;
                break;
            //更改检查app确定下载
            case R.id.game_home_cheekApp_ensure:
                // Same pattern as the update button, using cheekAppName set by setCheekAppLv and
                // the promoted-app download URL; the callback hides the panel.
                if (cheekAppBean != null) {
                    DownLoadInfo downLoadInfo = new DownLoadInfo(StaticValue.CHEEK_APP_VALUE, cheekAppName, 0, 0, 0, cheekAppBean.getData().getDown_url(), cheekAppName);
                    UpdataTool.updateEvent(gameHomeCheekAppEnsure, context, downLoadInfo, new PublicCallBack() {
                        @Override
                        public void callBack(Object o) {
                            gameHomeCheekAppLv.setVisibility(View.GONE);
                        }
                    });
                }
                break;
            //卸载app
            case R.id.game_home_unInstall_ensure:
                // The package to uninstall comes from the promoted-app reply, the same one
                // setCheekAppLv checked against the installed app.
                AnalysisPeckageNameAndSgin.unInstall(context, cheekAppBean.getData().getPackage_name());
                break;
            case R.id.game_home_unInstall_cancel:
                // Stored before it is applied, so setCheekAppLv keeps the uninstall panel hidden
                // on later resumes.
                unInstall = View.GONE;
                gameHomeUnInstallLy.setVisibility(unInstall);
                break;
            //打开本地文件
            case R.id.game_home_localFile:
                // When the storage check returns false, no picker opens; the user must tap again
                // after the permission is granted.
                if (!PermissionTool.getStoragePermission(context)) {
                    return;
                }
                // The picker allows one file picked with a single click, no new folders, files only,
                // and starts at the last folder used.
                final Intent i = new Intent(this, FilteredFilePickerActivity.class);
                i.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);
                i.putExtra("nononsense.intent.SINGLE_CLICK", true);
                i.putExtra("nononsense.intent.ALLOW_CREATE_DIR", false);
                i.putExtra("nononsense.intent.MODE", AbstractFilePickerFragment.MODE_FILE);
                i.putExtra("nononsense.intent.START_PATH", FilteredFilePickerFragment.getLastPath());
                // FILE_CODE (0) ties this request to the check in onActivityResult.
                startActivityForResult(i, FILE_CODE);
                break;
            //关于
            case R.id.game_home_about:
                ActivityUntil.next(GameHomeActivity.this, AboutActivity.class, null);
                break;
            //帮助
            case R.id.game_home_help:
                ActivityUntil.next(GameHomeActivity.this, HelpActivity.class, null);
                break;
            //反馈
            case R.id.game_home_feedback:
                ActivityUntil.next(GameHomeActivity.this, FeedBackActivity.class, null);
                break;
            //设置
            case R.id.game_home_setting:
                ActivityUntil.next(GameHomeActivity.this, SettingActivity.class, new Bundle());
                break;
            //公告取消
            case R.id.game_home_announcemen_cancel:
                // Cancel hides the announcement only for this activity's life; nothing is saved.
                gameHomeAnnouncemenLy.setVisibility(View.GONE);
                announcementValue = View.GONE;
                break;
            //公告确定
            case R.id.game_home_announcemen_ensure:
                // Confirm also hides it, and with the checkbox ticked it saves the ad id. For
                // example, after saving id 7, a later reply with id 7 stays hidden in
                // setAnnouncement, while a reply with id 8 shows again.
                gameHomeAnnouncemenLy.setVisibility(View.GONE);
                announcementValue = View.GONE;
                if (announcementCheck) {
                    SharedPreferencesUtils.savaString(context,"announcement",""+announcementBean.getData().getAd_id());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both names stay empty until setUpdataLv or setCheekAppLv builds them from the server reply;
     * they name the download entries and tag the confirm buttons.
     */
    private String appName = "";
    private String cheekAppName = "";

    /**
     * The reply is parsed into the bean for its mark, and then that panel is refreshed. Every
     * exception is swallowed: if parsing fails, the earlier bean is kept, and if the panel method
     * throws, such as on a non-numeric version, the new bean is kept but the panel is not updated.
     */
    @Override
    public void success(String str, int mark) {
        try {
            Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
            switch (mark) {
                case ONE:
                    YCStringTool.logi("更新app" + str);
                    upDataBean = gson.fromJson(str, UpDataBean.class);
                    setUpdataLv();
                    break;
                case TWO:
                    YCStringTool.logi("检查app" + str);
                    cheekAppBean = gson.fromJson(str, CheekAppBean.class);
                    setCheekAppLv();
                    break;
                case THREE:
                    YCStringTool.logi("公告接口" + str);
                    announcementBean = gson.fromJson(str, AnnouncementBean.class);
                    setAnnouncement();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * A failed request is only logged, so any panel keeps what the last successful reply set.
     */
    @Override
    public void error(String str, int mark) {
        YCStringTool.logi("更新失败" + str);
    }

    private static final int FILE_CODE = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from the file picker with RESULT_OK are handled; cancelling the picker does
        // nothing.
        if (requestCode == FILE_CODE && resultCode == AppCompatActivity.RESULT_OK) {
            try {
                // The picker is opened with single selection, so this list normally holds one
                // file; each entry is still installed in turn.
                List<Uri> files = Utils.getSelectedFilesFromResult(data);
                for (Uri uri : files) {
                    File file = Utils.getFileForUri(uri);
                    // Only the ".jar" suffix is removed; e.g. /sdcard/game.jar becomes /sdcard/game.
                    // installJar is given the path without the extension.
                    YCStringTool.logi("GameHomeActivity地址" + file.getAbsolutePath() + "待安装的文件名" + file.getName().replaceAll(".jar", ""));
                    PublicClass.installJar(context, file.getAbsolutePath().replaceAll("\\.jar$", ""), null, 0);
                }
            } catch (Exception e) {
                // Any failure, from resolving the URI or from installing, is logged and the
                // remaining files are skipped.
                YCStringTool.logi("安装jar游戏异常" + e);
            }
        }
    }

    /**
     * 双击退出Activity
     */
    private long exitTime = 0;

    /**
     * Back must be pressed twice within 2000 ms to finish. For example, a press at t=10000 with
     * exitTime 0 differs by more than 2000, so it shows the toast and sets exitTime to 10000. A
     * press at 11500 differs by 1500 and finishes the activity, while a press at 12500 would show
     * the toast again. Returning true consumes the key, so the default back handling never runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次返回键退出应用",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                GameHomeActivity.this.finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A path from a new intent is recorded only when the storage check passes; otherwise that
     * intent's jar is not kept. onResume, which follows, performs the install.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (PermissionTool.getStoragePermission(context)) {
            setJarPath(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // jarPath is cleared after installing, so a later resume does not install it again. It waits
        // for storage permission.
        if (jarPath != null && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            PublicClass.installJar(context, jarPath.replaceAll("\\.jar$", ""), null, 0);
            jarPath = null;
        }
        // Paired with MobclickAgent.onPause in onPause for the analytics session.
        MobclickAgent.onResume(this);
        // Each resume re-applies all three panels from the last replies. One try covers all three
        // calls, so an exception in an earlier call (a non-numeric version) skips the later ones.
        try {
            setUpdataLv();
            setAnnouncement();
            setCheekAppLv();
        } catch (Exception e) {

        }
    }

    /**
     * The panel is shown only for code 0 and a server version greater than the installed version
     * code. For example, a reply with version "12" against versionCode 11 shows it, and "11" hides
     * it. parseInt throws on a non-numeric version, and both callers catch this.
     */
    private void setUpdataLv() {
        //设置内容
        if (upDataBean != null && upDataBean.getCode() == 0 && Integer.parseInt(upDataBean.getData().getVersion()) > PublicClass.getVersionCode(context)) {
            // Uses updateVisible rather than VISIBLE, so a panel the user cancelled stays hidden.
            gameHomeLv.setVisibility(updateVisible);
            // The download name is a fixed prefix plus the server version, so each version gets
            // its own download entry.
            appName = "指小游" + upDataBean.getData().getVersion();
            gameHomeEnsure.setTag(appName);
            gameHomeContent.setText(upDataBean.getData().getDescription());
            UpdataTool.setDownloadState(gameHomeEnsure, StaticValue.UPDATA_VALUE, appName, context);
            // When is_update is 1, the cancel button is removed and the panel cannot be dismissed;
            // the cancel button is never made visible again in this class.
            if (Integer.parseInt(upDataBean.getData().getIs_update()) == 1) {
                gameHomeCancel.setVisibility(View.GONE);
            }
        } else {
            gameHomeLv.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only for code 0 with is_ad "1". Otherwise it returns without touching the panel, which
     * keeps whatever visibility it already had.
     */
    private void setAnnouncement() {
        //公告
        if (announcementBean != null && announcementBean.getCode() == 0 && announcementBean.getData().getIs_ad().equals("1")) {
            // A saved ad id equal to the current one means the user confirmed this announcement
            // with the checkbox ticked, so it stays hidden.
            if (announcementBean.getData().getAd_id().equals(SharedPreferencesUtils.getString(context,"announcement"))) {
                gameHomeAnnouncemenLy.setVisibility(View.GONE);
            } else {
                gameHomeAnnouncemenLy.setVisibility(announcementValue);
            }
            // The text is set even when the panel is hidden, so the panel is already filled if it
            // is shown later.
            gameHomeAnnouncemenContent.setText(announcementBean.getData().getAd_desc());
        }
    }

    /**
     * Both panels are hidden first, and at most one is reopened. Not promoted: both stay hidden.
     * Installed and is_update not "1": both hidden. Installed, is_update "1" and the signature
     * check failing: the uninstall panel is shown. Not installed: the download panel is shown.
     */
    private void setCheekAppLv() {
        gameHomeUnInstallLy.setVisibility(View.GONE);
        gameHomeCheekAppLv.setVisibility(View.GONE);
        if (cheekAppBean != null && cheekAppBean.getCode() == 0) {
            if (cheekAppBean.getData().getIs_extend().equals("1")) {
                if (AnalysisPeckageNameAndSgin.cheekPackageAPP(context, cheekAppBean.getData().getPackage_name())) {
                    YCStringTool.logi("安装了");
                    // An installed app is only checked further when the reply asks for updates;
                    // otherwise nothing is shown.
                    if (!cheekAppBean.getData().getIs_update().equals("1")) {
                        return;
                    }
                    if (!AnalysisPeckageNameAndSgin.getIsTrueVersion(context, cheekAppBean.getData().getPackage_name(), cheekAppBean.getData().getSign())) {
                        // Uses unInstall, so a panel the user cancelled stays hidden; force_extend
                        // "1" also removes its cancel button.
                        gameHomeUnInstallLy.setVisibility(unInstall);
                        if (cheekAppBean.getData().getForce_extend().equals("1")) {
                            gameHomeUnInstallCancel.setVisibility(View.GONE);
                        }
                    }
                } else {
                    YCStringTool.logi("未安装");
                    gameHomeCheekAppLv.setVisibility(cheekAppVisible);
                    // The download name combines a fixed prefix with the package name, separate
                    // from the app's own update entry.
                    cheekAppName = "指小游contact" + cheekAppBean.getData().getPackage_name();
                    gameHomeCheekAppEnsure.setTag(cheekAppName);
                    gameHomeCheekAppContent.setText(cheekAppBean.getData().getDescription());
                    UpdataTool.setDownloadState(gameHomeCheekAppEnsure, StaticValue.CHEEK_APP_VALUE, cheekAppName, context);
                    if (cheekAppBean.getData().getForce_extend().equals("1")) {
                        gameHomeCheekAppCancel.setVisibility(View.GONE);
                    }
                }
            } else {
                YCStringTool.logi("不推广");
            }
        } else {
            return;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        YCStringTool.logi("存储权限" + "requestCode" + requestCode + "     " + grantResults.length);
        // Only request code 10000 is handled; every other code is only logged.
        if (requestCode == 10000) {
            for (int i = 0; i < grantResults.length; i++) {
                // On grant, a jarPath waiting from an intent is installed once and cleared.
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    // On grant, the permission tips dialog is dismissed, and any jar path still
                    // waiting from an intent is installed without the suffix and then cleared.
                    DialogPermision.getInstans(context, getResources().getString(R.string.storage_permission_tips)).dismiss();
                    if (!YCStringTool.isNull(jarPath)) {
                        PublicClass.installJar(context, jarPath.replaceAll("\\.jar$", ""), null, 0);
                        jarPath = null;
                    }
                } else {
                    // Each denied result shows the tips dialog again; the waiting jarPath is kept
                    // until a later grant or resume.
                    DialogPermision.getInstans(context, getResources().getString(R.string.storage_permission_tips)).show();
                }
            }
        }
    }
}
