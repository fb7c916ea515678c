/*
 * Shows the games of one type, tag or maker on three swipeable pages, chosen by the extras of the
 * starting intent. onCreate sets and binds the layout, then initView reads typeOrTag and the
 * matching id. It inflates the three page layouts into list with their tab titles in listTab, and
 * hands each view to its page class, which loads its own data. The views are then given to a
 * ViewPager whose tabs follow it. onClick handles the title's back text and the download icon.
 */
package dortabex.zhixiaoyou.mymain.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;

import dortabex.zhixiaoyou.R;
import dortabex.zhixiaoyou.mymain.Adapter.ViewPagerAdapter;
import dortabex.zhixiaoyou.mymain.mytool.MyNetListener;
import dortabex.zhixiaoyou.mymain.mytool.PublicClass;
import dortabex.zhixiaoyou.mymain.mytool.YCStringTool;
import dortabex.zhixiaoyou.mymain.mytool.custom.ActivityUntil;
import dortabex.zhixiaoyou.mymain.mytool.custom.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏类型列表页面
 */
public class GameTypeListActivity extends SwipeBackActivity implements MyNetListener.NetListener, View.OnClickListener {

    /**
     * 上下文环境
     */
    private Context context;
    /**
     * 上个页面传递过来的bundle
     */
    private Bundle bundle;
    /**
     * 标题内容
     */
    private String title;
    //游戏类型列表页面的标题
    @BindView(R.id.game_type_list_back)
    TextView gameTypeListBack;
    //下载图标
    @BindView(R.id.game_type_list_downLoad)
    ImageView gameTypeListDownLoad;
    //三个item的TabLayout
    @BindView(R.id.game_type_list_tab)
    TabLayout gameTypeListTab;
    //三个item的ViewPager
    @BindView(R.id.game_type_list_viewpager)
    ViewPager gameTypeListViewpager;

    //存放ViewPager的item界面
    private List<View> list = new ArrayList<>();
    //存放ViewPager的item左上角提示文字
    private List<String> listTab = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views in the content view and fails on any that are missing.
        setContentView(R.layout.activity_game_type_list);
        ButterKnife.bind(this);
        // context is set before initView, which uses it for the toast, for inflation and for the
        // page classes.
        context = this;
        PublicClass.setTranslucentStatus((Activity) context);
        bundle = getIntent().getExtras();
        initView();
    }

    private void initView() {
        //通过bundle获取传进来的title，key值，id值，addType值
        //为了通用化处理，该页面通用本网页以下的3个item的获取数据
        //api：type代表类别对应的接口   tag代表标签对应的接口
        //csid代表厂商对应的接口
        title = bundle.getString("title");
        String mapKey = bundle.getString("typeOrTag");

        int addType;
        // With no typeOrTag, the screen shows a toast and returns before building any page, so the
        // pager gets no adapter.
        if (YCStringTool.isNull(mapKey)) {
            Toast.makeText(context, "类型值为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // "type" and "tag" read the id stored under the same key name; any other value, including
        // "csid", reads "csid". Bundle.getInt returns 0 for an absent key.
        if (mapKey.equals("type")) {
            addType = bundle.getInt("type");
        } else if (mapKey.equals("tag")) {
            addType = bundle.getInt("tag");
        } else {
            addType = bundle.getInt("csid");
        }
        gameTypeListBack.setText(title);

        //创建ViewPager的页面
        addViewPagerView(R.layout.game_type_list_item1_layout, "最新");
        addViewPagerView(R.layout.game_type_list_item2_layout, "热门");
        addViewPagerView(R.layout.game_type_list_item3_layout, "精品");

        // The page classes are built after all three views are inflated, in the same order 0, 1, 2
        // as the tab titles; only the views are kept here, not these objects.
        new GameTypeListItem1(context, list.get(0), addType, mapKey);
        new GameTypeListItem2(context, list.get(1), addType, mapKey);
        new GameTypeListItem3(context, list.get(2), addType, mapKey);

        //设置viewPage适配器
        gameTypeListViewpager.setAdapter(new ViewPagerAdapter(list, listTab));
        //关联TableLayout
        gameTypeListTab.setupWithViewPager(gameTypeListViewpager, true);
    }

    @Override
    public void success(String s, int mark) {

    }

    @Override
    public void error(String s, int mark) {

    }

    @Override
    public void onClick(View v) {
        // Only the back text and download icon ids are handled; clicks from other views do
        // nothing.
        switch (v.getId()) {
            //标题的返回
            case R.id.game_type_list_back:
                ActivityUntil.back((Activity) context);
                break;
            case R.id.game_type_list_downLoad:
                //下载管理图标
                // The download manager opens with no extras.
                ActivityUntil.next(this, DownLoadActivity.class, null);
                break;
        }
    }

    /**
     * 封装页面的添加
     */
    private void addViewPagerView(int layout, String name) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent. Adding to list and listTab together keeps page i paired with
        // tab title i.
        view = inflater.inflate(layout, null);
        list.add(view);
        listTab.add(name);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen's resume and pause to the Umeng analytics agent, in step with the
        // activity lifecycle.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
