/*
 * Lists the locally stored JAR games with multi-select deletion. onCreate starts a
 * LoadDataAsyncTask whose callbacks refresh and redraw the list, opens the Room apps database,
 * binds a DownLoadListViewAdapter to downLoadList and spins a loading image until the second
 * callback hides it. updateAppsList is the one refresh path: it reloads PublicClass.apps and
 * copies it into downLoadList, and addApp, deleteApp and deleteAllApps each call it after changing
 * the database. The title bar and the delete bar swap visibility as selection mode starts and
 * ends.
 */
package dortabex.zhixiaoyou.mymain.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.room.Room;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

import dortabex.zhixiaoyou.R;
import dortabex.zhixiaoyou.j2meloader.applist.AppItem;
import dortabex.zhixiaoyou.j2meloader.appsdb.AppDatabase;
import dortabex.zhixiaoyou.j2meloader.appsdb.AppItemDao;
import dortabex.zhixiaoyou.j2meloader.appsdb.AppRepository;
import dortabex.zhixiaoyou.j2meloader.util.AppUtils;
import dortabex.zhixiaoyou.j2meloader.util.FileUtils;
import dortabex.zhixiaoyou.mymain.Adapter.DownLoadListViewAdapter;
import dortabex.zhixiaoyou.mymain.mytool.LoadDataAsyncTask;
import dortabex.zhixiaoyou.mymain.mytool.MyNetListener;
import dortabex.zhixiaoyou.mymain.mytool.PublicCallBack;
import dortabex.zhixiaoyou.mymain.mytool.PublicClass;
import dortabex.zhixiaoyou.mymain.mytool.custom.ActivityUntil;
import dortabex.zhixiaoyou.mymain.mytool.custom.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载器
 */
public class DownLoadActivity extends SwipeBackActivity implements View.OnClickListener, MyNetListener.NetListener {
    private Activity context;
    @BindView(R.id.down_load_activity_back)
    TextView downLoadActivityBack;//返回按钮
    @BindView(R.id.down_load_activity_listView)
    ListView downLoadActivityListView;//内容
    @BindView(R.id.down_load_activity_selector)
    TextView downLoadActivitySelector;//多选
    @BindView(R.id.down_load_activity_title)
    LinearLayout downLoadActivityTitle;//标题
    @BindView(R.id.down_load_activity_cancel)
    TextView downLoadActivityCancel;//取消选择
    @BindView(R.id.down_load_activity_deleteAll)
    TextView downLoadActivityDeleteAll;//删除
    @BindView(R.id.down_load_activity_deleteLy)
    LinearLayout downLoadActivityDeleteLy;//删除显示的控件
    @BindView(R.id.down_load_activity_selectAll)
    TextView downLoadActivitySelectAll;//全选
    @BindView(R.id.down_load_loadImage)
    ImageView downLoadLoadImage;//加载动画
    @BindView(R.id.down_load_load_ly)
    LinearLayout downLoadLoadLy;//控制加载动画的显示
    @BindView(R.id.down_load_loadTv)
    TextView downLoadLoadTv;//加载文字



    private DownLoadListViewAdapter adapter;
    private int ONE = 1;
    /**
     * Backing list handed to the adapter; updateAppsList refills it in place.
     */
    public List<AppItem> downLoadList = new ArrayList<>();
    private AppDatabase db;
    private AppItemDao appItemDao;
    private AppRepository appRepository;
    private LoadDataAsyncTask loadDataAsyncTask;
    /**
     * Lifecycle marker: -1 before the first resume, 0 while resumed, 1 after a pause.
     */
    private int activityState = -1;
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_load);
        ButterKnife.bind(this);
        PublicClass.setTranslucentStatus(this);
        context = this;
        // The first callback refreshes the list. The second redraws the list and hides the loading
        // layout, which stops the spinner from showing.
        loadDataAsyncTask = new LoadDataAsyncTask(context, new PublicCallBack() {
            @Override
            public void callBack(Object object) {
                updateAppsList();
            }
        }, new PublicCallBack() {
            @Override
            public void callBack(Object object) {
                adapter.notifyDataSetChanged();
                downLoadLoadLy.setVisibility(View.GONE);
            }
        });
        loadDataAsyncTask.execute();
        sp =  PreferenceManager.getDefaultSharedPreferences(context);
        setupActivity();
        initEvent();
    }


    private void initEvent() {
        downLoadActivityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row is looked up in PublicClass.apps rather than downLoadList; after
                // updateAppsList both hold the same items in the same order, and the game's title
                // is passed in both of the last two arguments.
                PublicClass.intentGameDetails(context, null, PublicClass.apps.get(position).getTitle(), PublicClass.apps.get(position).getTitle());
            }
        });
    }


    private void setupActivity() {
        // allowMainThreadQueries lets the DAO calls in setupActivity, addApp, deleteApp and
        // deleteAllApps run on the UI thread; without it Room throws on those calls.
        db = Room.databaseBuilder(context,
                AppDatabase.class, "apps-database.db").allowMainThreadQueries()
                .build();
        appItemDao = db.appItemDao();

        // Seeds the table with AppUtils.getAppsList() when FileUtils.checkDb returns false for
        // that list; otherwise the stored rows are kept.
        if (!FileUtils.checkDb(context, AppUtils.getAppsList())) {
            appItemDao.insertAll(AppUtils.getAppsList());
        }

        adapter = new DownLoadListViewAdapter(downLoadList, context);
        downLoadActivityListView.setAdapter(adapter);

        //开启动画
        Animation animationUtils = AnimationUtils.loadAnimation(context, R.anim.animated_rotate_load);
        // The rotation keeps running until the loader's second callback hides downLoadLoadLy.
        downLoadLoadImage.setAnimation(animationUtils);
        downLoadLoadImage.startAnimation(animationUtils);
    }


    @Override
    public void onClick(View v) {
        // Multi-select and select-all put the adapter into selection mode and swap the title bar
        // for the delete bar; cancel and delete leave that mode and swap back, and delete removes
        // the selected items through the adapter first.
        switch (v.getId()) {
            case R.id.down_load_activity_back://返回按钮
                ActivityUntil.back(this);
                break;
            case R.id.down_load_activity_cancel://取消删除
                adapter.cancleSelector();
                downLoadActivityTitle.setVisibility(View.VISIBLE);//显示标题的
                downLoadActivityDeleteLy.setVisibility(View.GONE);//隐藏删除的部分
                break;
            case R.id.down_load_activity_deleteAll://删除
                adapter.deleteSelector();
                downLoadActivityTitle.setVisibility(View.VISIBLE);//显示标题的
                downLoadActivityDeleteLy.setVisibility(View.GONE);//隐藏删除的部分
                break;
            case R.id.down_load_activity_selectAll://全选
                adapter.setSelectAll();
                downLoadActivityDeleteLy.setVisibility(View.VISIBLE);
                downLoadActivityTitle.setVisibility(View.GONE);//隐藏标题的
                break;
            case R.id.down_load_activity_selector://多选
                adapter.setSelector();
                downLoadActivityDeleteLy.setVisibility(View.VISIBLE);
                downLoadActivityTitle.setVisibility(View.GONE);//隐藏标题的
                break;
            default:
                break;
        }
    }


    public void addApp(AppItem item) {
        appItemDao.insert(item);
        updateAppsList();
    }

    public void deleteApp(AppItem item) {
        appItemDao.delete(item);
        updateAppsList();
    }

    public void deleteAllApps() {
        appItemDao.deleteAll();
        updateAppsList();
    }

    /**
     * PublicClass.getAllJars rebuilds the shared PublicClass.apps; clear plus addAll then keep the
     * same list object the adapter was built with before it is notified.
     */
    public void updateAppsList() {
        PublicClass.getAllJars(this);
        downLoadList.clear();
        downLoadList.addAll(PublicClass.apps);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void success(String response, int mark) {
    }

    @Override
    public void error(String response, int mark) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        activityState = 0;
    }

    @Override
    protected void onPause() {
        // The analytics pause is reported before super.onPause, the reverse of the order used in
        // onResume.
        MobclickAgent.onPause(this);
        activityState = 1;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A loader that is still running is cancelled, possibly interrupting its thread, once the
        // screen is gone; a pause lets it finish.
        if (loadDataAsyncTask != null && loadDataAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadDataAsyncTask.cancel(true);
        }
        // Closes the Room database opened in setupActivity; any DAO call after this would hit a
        // closed database.
        db.close();
        super.onDestroy();
    }

}
