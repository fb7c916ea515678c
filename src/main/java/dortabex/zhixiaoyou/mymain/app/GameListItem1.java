/*
 * Shows a game page with a banner carousel, a latest-games list, a boutique-games list and a row
 * of category shortcuts. The constructor requests fresh data through getData. initView first fills
 * the banner and both lists from JSON cached in SharedPreferences, parsing the cached lists on a
 * later pass of the message queue through the same success path used for network replies. Each
 * reply reaches success or error tagged ONE, TWO or THREE, for the latest list, the boutique list
 * or the banner. A list reply that parses with code 0 replaces the shown data and its cache, while
 * banner replies are cached before they are checked. The state field stops further latest-list
 * requests once one has loaded, and initEvent wires refresh, load-more and item clicks back into
 * getData and into game-detail screens.
 */
package dortabex.zhixiaoyou.mymain.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import dortabex.zhixiaoyou.R;
import dortabex.zhixiaoyou.mymain.Adapter.GameListAdapter;
import dortabex.zhixiaoyou.mymain.bean.GameListBean;
import dortabex.zhixiaoyou.mymain.bean.Item1BannerBean;
import dortabex.zhixiaoyou.mymain.mytool.AutoListView.AutoListView;
import dortabex.zhixiaoyou.mymain.mytool.GlideImageLoader;
import dortabex.zhixiaoyou.mymain.mytool.MyNetListener;
import dortabex.zhixiaoyou.mymain.mytool.PublicClass;
import dortabex.zhixiaoyou.mymain.mytool.SharedPreferencesUtils;
import dortabex.zhixiaoyou.mymain.mytool.StaticValue;
import dortabex.zhixiaoyou.mymain.mytool.YCStringTool;
import dortabex.zhixiaoyou.mymain.mytool.custom.ActivityUntil;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面1
 */

public class GameListItem1 extends BaseItem implements View.OnClickListener, MyNetListener.NetListener {
    private Context context;
    private View view;
    private ViewHolder holder;
    private List<GameListBean.DataBean> list_news;//最新游戏
    private List<GameListBean.DataBean> list_quality;//精品游戏
    private GameListAdapter gameListAdapter;//最新游戏适配器
    /**
     * Adapter over list_quality; both adapters read their lists directly, so the lists are changed
     * in place and never reassigned after initView.
     */
    private GameListAdapter qualityListAdapter;
    /**
     * Request marks passed to MyNetListener and handed back to success and error to tell which
     * reply arrived: ONE for the latest list, TWO for the boutique list, THREE for the banner.
     */
    private static final int ONE = 1;
    private static final int TWO = 2;
    private static final int THREE = 3;
    private int page = 1;
    /**
     * 0 until a latest-list reply succeeds; it then stays 1, and getData no longer asks for that
     * list.
     */
    private int state = 0;//控制是否刷新最新游戏列表
    /**
     * Set only when a banner parse succeeds; the click and page-change listeners read its data by
     * banner position, so it has to match the images last shown.
     */
    private Item1BannerBean item1BannerBean;//banner bean

    public GameListItem1(Context context, View view) {
        super(context, view);
        this.context = context;
        this.view = view;
        // Runs after context is stored, since every request URL is built from it.
        getData();
    }


    @Override
    public void initView(final Context context, View view) {
        // The holder must exist before initBanner and the list setup below, which reach all views
        // through it; success and error use it too.
        holder = new ViewHolder(view);

        //如果本地有数据则先加载缓存
        String home_banner = SharedPreferencesUtils.getString(context, "home_banner");
        //初始化banner
        initBanner(home_banner);

        // The lists start empty and are filled in place later, so the adapters built on them keep
        // seeing current data.
        list_news = new ArrayList<>();
        list_quality = new ArrayList<>();
        gameListAdapter = new GameListAdapter(list_news, context);
        holder.gameListItem1NewGameListView.setAdapter(gameListAdapter);
        PublicClass.setListViewHeightBasedOnChildren(holder.gameListItem1NewGameListView);
        qualityListAdapter = new GameListAdapter(list_quality, context);
        holder.gameListItem1QualityListView.setAdapter(qualityListAdapter);
        PublicClass.setListViewHeightBasedOnChildren(holder.gameListItem1QualityListView);
        // Handler() with no arguments uses the current thread's looper, and post defers parsing
        // the cached lists until after initView returns; with no cache the string is null, Gson
        // returns null, and the resulting exception is caught in success.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                String home_data_news = SharedPreferencesUtils.getString(context, "home_data_news");
                // Passing cached text through success reuses its checks, and a valid cache is
                // saved back unchanged.
                success(home_data_news, ONE);//成功
                String home_data_quality = SharedPreferencesUtils.getString(context, "home_data_quality");
                success(home_data_quality, TWO);//成功
            }
        });

    }

    private void initBanner(String str) {
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        //初始化Banner
        try {
            // Any parse failure, including null data, is caught below, and the banner keeps its
            // previous images and the bean they came from.
            Item1BannerBean bannerBean = gson.fromJson(str, Item1BannerBean.class);
            //关于Banner
            List<String> imagList = new ArrayList<>();
            // Images are taken from each entry's game_logo in order, so image i and
            // item1BannerBean.getData().get(i) describe the same game.
            for (int i = 0; i < bannerBean.getData().size(); i++) {
                imagList.add(bannerBean.getData().get(i).getGame_logo());
            }
            // Replaced before the banner restarts, so listeners that index by position read the
            // new data.
            item1BannerBean = bannerBean;
            holder.gameListItem1Banner.setImageLoader(new GlideImageLoader());//设置图片加载器
            holder.gameListItem1Banner.setImages(imagList);
            holder.gameListItem1Banner.start();
        } catch (Exception e) {
            YCStringTool.logi("initBanner异常");
        }
    }

    /**
     * Sends up to three requests whose replies come back through success or error with marks ONE,
     * TWO and THREE; each mark touches only its own view, so handling does not depend on the order
     * the replies come in. Both list URLs ask for page 1 with a limit of 10 and add a key that
     * PublicClass.getkey builds from channel, model and version, while page and limit stay out of
     * the key.
     */
    @Override
    public void getData() {
        // The latest list is requested only while state is 0; after its first good reply, only the
        // boutique list and the banner are fetched again.
        if (state == 0) {
            //最新游戏
            MyNetListener.getString(context, 1, this, StaticValue.path + StaticValue.gameList +
                    "?model=latest&version="
                    + PublicClass.getVersionCode(context) + "&channel=" + StaticValue.getChannel(context)
                    + "&page=" + 1 + "&limit=" + "10" + "&key=" + PublicClass.getkey("&channel=" + StaticValue.getChannel(context) + "&model=latest&version="
                    + PublicClass.getVersionCode(context)), ONE, null);
        }
        //精品游戏
        MyNetListener.getString(context, 1, this, StaticValue.path + StaticValue.gameList +
                "?model=boutique&version="
                + PublicClass.getVersionCode(context) + "&channel=" + StaticValue.getChannel(context)
                + "&page=" + 1 + "&limit=" + "10" + "&key=" + PublicClass.getkey("&channel="
                + StaticValue.getChannel(context) + "&model=boutique&version="
                + PublicClass.getVersionCode(context)), TWO, null);
        //banner
        MyNetListener.getString(context, 1, this, StaticValue.path + StaticValue.homeBanner
                + "?key=" + PublicClass.getkey(""), THREE, null);

    }

    @Override
    public void initEvent(final Context context, View view) {
        holder.gameListItem1SwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once, not when a reply arrives; replies only end the
                // boutique list's own indicators.
                holder.gameListItem1SwipeRefreshLayout.setRefreshing(false);
                page = 1;
                getData();
            }
        });

        // Load-more calls getData just like a refresh does, so it sends the same requests.
        holder.gameListItem1QualityListView.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoadMore() {
                getData();
            }
        });
        // Tags become the category id passed to GameTypeListActivity: children 0 to 3 get 1, 6, 5
        // and 3, and a fifth or later child gets no tag.
        for (int i = 0; i < holder.gameListItem1GameType.getChildCount(); i++) {
            switch (i) {
                case 0:
                    holder.gameListItem1GameType.getChildAt(i).setTag(1);
                    break;
                case 1:
                    holder.gameListItem1GameType.getChildAt(i).setTag(6);
                    break;
                case 2:
                    holder.gameListItem1GameType.getChildAt(i).setTag(5);
                    break;
                case 3:
                    holder.gameListItem1GameType.getChildAt(i).setTag(3);
                    break;
                default:
                    break;
            }
            holder.gameListItem1GameType.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    //tag
                    bundle.putInt("tag", (Integer) v.getTag());
                    // Expects each child to be a LinearLayout whose second child is a TextView;
                    // its trimmed text becomes the title of the next screen.
                    bundle.putString("title", ((TextView) ((LinearLayout) v).getChildAt(1)).getText().toString().trim());
                    bundle.putString("typeOrTag", "tag");
                    // The context must be an Activity for this cast to work.
                    ActivityUntil.next((Activity) context, GameTypeListActivity.class, bundle);
                }
            });
        }

        //最新游戏ListView item点击事件
        holder.gameListItem1NewGameListView.setOnItemClickListener(new AutoListView.MyAdapterOnItemClickListener() {
            @Override
            public void myOnItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The latest list has no offset: position indexes list_news directly.
                PublicClass.intentGameDetails(context, list_news.get(position).getGame_id() + "", list_news.get(position).getGame_name() + "", list_news.get(position).getMIDletName() + "");
            }
        });

        //精品游戏ListView item点击事件
        holder.gameListItem1QualityListView.setOnItemClickListener(new AutoListView.MyAdapterOnItemClickListener() {
            @Override
            public void myOnItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The boutique list is read at position - 1, so adapter position 1 opens
                // list_quality.get(0).
                PublicClass.intentGameDetails(context, list_quality.get(position - 1).getGame_id() + "", list_quality.get(position - 1).getGame_name() + "", list_quality.get(position - 1).getMIDletName() + "");
            }
        });

        //banner图点击事件
        holder.gameListItem1Banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Uses the banner entry's mid_name where the lists use MIDletName; position
                // indexes the same data that supplied the images.
                PublicClass.intentGameDetails(context, item1BannerBean.getData().get(position).getGame_id() + "", item1BannerBean.getData().get(position).getGame_name() + "", item1BannerBean.getData().get(position).getMid_name() + "");
            }
        });

        //banner滑动事件（用于显示banner简介）
        holder.gameListItem1Banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Shows the description of the selected banner entry; the intro text stays as it
                // is until the first page change.
                holder.gameListItem1Banner_intro.setText(item1BannerBean.getData().get(position).getDesc());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onClick(View v) {

    }

    //GameListItem1 触摸标志位


    public static boolean rollViewPagerTouching;


    @Override
    public void success(String str, int mark) {
        // Runs for every mark, so a banner or latest-list reply also stops the boutique list's
        // refresh and load-more indicators.
        holder.gameListItem1QualityListView.refreshComplete();//停止刷新
        holder.gameListItem1QualityListView.loadCompelte();//停止加载更多
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        // A null string makes fromJson return null and a malformed one makes it throw; either way,
        // the catch below only logs, and the lists and caches stay as they were.
        try {
            switch (mark) {
                case ONE:
                    YCStringTool.logi("游戏首页str" + str);
                    GameListBean gameListBean = gson.fromJson(str, GameListBean.class);
                    // A nonzero code or null data leaves the displayed list and its cached copy
                    // unchanged.
                    if (gameListBean.getCode() != 0 || gameListBean.getData() == null) {
                        return;
                    }
                    // The cache is written only after the checks, so it holds the last reply that
                    // passed them.
                    SharedPreferencesUtils.savaString(context, "home_data_news", str);
                    list_news.clear();
                    list_news.addAll(gameListBean.getData());
                    gameListAdapter.notifyDataSetChanged();
                    PublicClass.setListViewHeightBasedOnChildren(holder.gameListItem1NewGameListView);
                    // From now on getData skips the latest-list request, including on
                    // pull-to-refresh.
                    state = 1;
                    break;
                case TWO:
                    GameListBean qualityListBean = gson.fromJson(str, GameListBean.class);
                    // A nonzero code or null data leaves the displayed list and its cached copy
                    // unchanged.
                    if (qualityListBean.getCode() != 0) {
                        return;
                    }
                    if (qualityListBean.getData() == null) {
                        return;
                    }
                    SharedPreferencesUtils.savaString(context, "home_data_quality", str);
                    list_quality.clear();
                    list_quality.addAll(qualityListBean.getData());
                    qualityListAdapter.notifyDataSetChanged();
                    // Worked case: 7 items is below the limit of 10 used in getData, so
                    // setResultSize(7) runs before loading is enabled; with 10 items, loading is
                    // only enabled.
                    if (qualityListBean.getData().size() < 10) {
                        holder.gameListItem1QualityListView.setResultSize(qualityListBean.getData().size());
                        holder.gameListItem1QualityListView.setLoadEnable(true);
                    } else {
                        holder.gameListItem1QualityListView.setLoadEnable(true);
                    }
                    PublicClass.setListViewHeightBasedOnChildren(holder.gameListItem1QualityListView);
                    break;
                case THREE:
                    YCStringTool.logi("banner" + str);
                    // Saved before parsing, so a reply that initBanner cannot parse still replaces
                    // the cached banner, and that reply is what initView loads next time.
                    SharedPreferencesUtils.savaString(context, "home_banner", str);
                    initBanner(str);
                    break;
            }
        } catch (Exception e) {
            YCStringTool.logi("异常" + e);
        }

    }

    @Override
    public void error(String str, int mark) {
        holder.gameListItem1QualityListView.refreshComplete();//停止刷新
        holder.gameListItem1QualityListView.loadCompelte();//停止加载更多
        // Only this exact message turns on the no-network state, which receives the number of
        // boutique items shown now.
        if (str.equals("暂无网络")) {
            holder.gameListItem1QualityListView.setNoIntnet(list_quality.size());
        }
    }

    /**
     * Field names and types must match GameListItem1$ViewHolder_ViewBinding, which fills them when
     * ButterKnife.bind runs in the constructor; every id must exist under the view passed in.
     */
    static class ViewHolder {
        @BindView(R.id.game_list_item1_banner)
        Banner gameListItem1Banner;
        @BindView(R.id.game_list_item1_banner_intro)
        TextView gameListItem1Banner_intro;
        @BindView(R.id.game_list_item1_newGame_listView)
        ListView gameListItem1NewGameListView;
        @BindView(R.id.game_list_item1_quality_listView)
        AutoListView gameListItem1QualityListView;
        @BindView(R.id.down_load_btn)
        TextView downLoadBtn;
        @BindView(R.id.down_load_open)
        TextView downLoadOpen;
        @BindView(R.id.down_load_tiaozhuan)
        TextView downLoadTiaozhuan;
        @BindView(R.id.game_list_item1_swipeRefreshLayout)
        SwipeRefreshLayout gameListItem1SwipeRefreshLayout;
        @BindView(R.id.game_list_item1_game_type)
        LinearLayout gameListItem1GameType;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
