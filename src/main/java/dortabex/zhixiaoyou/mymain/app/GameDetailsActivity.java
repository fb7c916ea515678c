/*
 * Shows one game's details screen, filled from two keyed HTTP requests whose replies arrive in
 * success() with a mark. When the launch extras lack the game id, name or jar name, the game is
 * first looked up by jar name (mark 0). The lookup reply stores id, name and jarName and then asks
 * for the details (mark 1). When all three extras are present, the details are requested at once.
 * The details reply fills the text views, tag flow, download button and screenshot strip. It is
 * kept in gameDetailsBean, which the click handlers and addImage later read.
 */
package dortabex.zhixiaoyou.mymain.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

import dortabex.zhixiaoyou.R;
import dortabex.zhixiaoyou.mymain.Adapter.TagGridViewAdapter;
import dortabex.zhixiaoyou.mymain.DB.DownLoadInfo;
import dortabex.zhixiaoyou.mymain.bean.GameDetailsBean;
import dortabex.zhixiaoyou.mymain.bean.UserGameMidGetGameImfoBean;
import dortabex.zhixiaoyou.mymain.mytool.CustomToast;
import dortabex.zhixiaoyou.mymain.mytool.MyNetListener;
import dortabex.zhixiaoyou.mymain.mytool.PublicClass;
import dortabex.zhixiaoyou.mymain.mytool.StaticValue;
import dortabex.zhixiaoyou.mymain.mytool.YCStringTool;
import dortabex.zhixiaoyou.mymain.mytool.custom.ActivityUntil;
import dortabex.zhixiaoyou.mymain.mytool.custom.MyHorizontalScrollView;
import dortabex.zhixiaoyou.mymain.mytool.custom.SwipeBackActivity;

public class GameDetailsActivity extends SwipeBackActivity implements MyNetListener.NetListener, View.OnClickListener {
    /**
     * Mark passed with the details request in getData(1); it equals the case 1 that success()
     * handles.
     */
    private int ONE = 1;

    public Context context;
    private Bundle bundle;

    /**
     * id, name and jarName start from the launch extras and are overwritten by the mark 0 lookup
     * reply when that path runs.
     */
    private String id;
    private String name;
    private String jarName;
    /**
     * Stays null until a details reply parses; every reader takes only the first entry of its data
     * list.
     */
    private GameDetailsBean gameDetailsBean;

    @BindView(R.id.game_details_title)
    TextView gameDetailsTitle;
    @BindView(R.id.game_details_downLoad)
    ImageView gameDetailsDownLoad;
    @BindView(R.id.game_details_gameExplain)
    TextView gameDetailsGameExplain;
    @BindView(R.id.game_details_downLoad_btu)
    TextView gameDetailsDownLoadBtu;

    @BindView(R.id.game_details_icon)
    ImageView gameDetailsIcon;
    @BindView(R.id.game_details_language)
    TextView gameDetailsLanguage;
    @BindView(R.id.game_details_size)
    TextView gameDetailsSize;
    @BindView(R.id.game_details_grade)
    TextView gameDetailsGrade;
    @BindView(R.id.game_details_developers)
    LinearLayout gameDetailsDevelopers;
    @BindView(R.id.game_details_tagflowlayout)
    TagFlowLayout gameDetailsTagflowlayout;
    @BindView(R.id.game_details_bannerLy)
    LinearLayout gameDetailsBannerLy;
    @BindView(R.id.game_details_bannerSV)
    MyHorizontalScrollView gameDetailsBannerSV;
    @BindView(R.id.game_details_gameInto)
    TextView gameDetailsGameInto;
    @BindView(R.id.game_details_gameExplain_layout)
    LinearLayout gameDetailsGameExplainLayout;
    @BindView(R.id.game_details_gameInto_layout)
    LinearLayout gameDetailsGameIntoLayout;
    @BindView(R.id.game_details_tagflowlayout_layout)
    LinearLayout gameDetailsTagflowlayoutLayout;
    @BindView(R.id.game_details_feedback)
    ImageView gameDetailsFeedback;
    @BindView(R.id.game_details_author)
    TextView gameDetailsAuthor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_details);
        ButterKnife.bind(this);

        PublicClass.setTranslucentStatus(this);//透明状态栏,

        context = this;
        bundle = getIntent().getExtras();
        id = bundle.getString("id");
        name = bundle.getString("name");
        jarName = bundle.getString("jarName");
        // Which request is sent first depends on YCStringTool.isNull over the three extras: the
        // jar-name lookup (mark 0), or the header setup plus the details request (mark 1).
        if (YCStringTool.isNull(id, name, jarName)) {
            getData(0);
        } else {
            initView();
            getData(1);
        }
    }

    /**
     * Prepares the header from the current id, name and jarName; it runs before the details
     * request on both paths.
     */
    private void initView() {
        if (YCStringTool.isNull(id)) {
            Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
            finish();
        }
        // The download button carries the jar name as its tag, and the details reply later
        // replaces it with the MIDlet name.
        gameDetailsDownLoadBtu.setTag(jarName);
        // Integer.parseInt needs id to be numeric text; the button state is looked up by this game
        // id and jar name.
        PublicClass.setDownloadState(gameDetailsDownLoadBtu, Integer.parseInt(id), jarName, context);
        gameDetailsTitle.setText(name);
    }

    /**
     * Builds a GET URL from the base path, an endpoint and the channel, version and game
     * parameters. It signs them with PublicClass.getkey over a string that lists them as channel,
     * then mid or game_id, then version. In case 1 this differs from the order used in the query.
     */
    private void getData(int mark) {
        switch (mark) {
            case 0:
                MyNetListener.getString(context, 0, this, StaticValue.path + StaticValue.getGameIdUrl + "?channel=" + StaticValue.getChannel(context) + "&mid=" + jarName + "&version=" + PublicClass.getVersionCode(context) + "&key=" + PublicClass.getkey("&channel=" + StaticValue.getChannel(context) + "&mid=" + jarName + "&version=" + PublicClass.getVersionCode(context)), 0, null);
                break;
            case 1:
                MyNetListener.getString(context, 1, this, StaticValue.path + StaticValue.gameDetail + "?version=" + PublicClass.getVersionCode(context) + "&channel=" + StaticValue.getChannel(context) + "&game_id=" + id + "&key=" + PublicClass.getkey("&channel=" + StaticValue.getChannel(context) + "&game_id=" + id + "&version=" + PublicClass.getVersionCode(context)), ONE, null);
                YCStringTool.logi("游戏详情地址" + StaticValue.path + StaticValue.gameDetail + "?version=" + PublicClass.getVersionCode(context) + "&channel=" + StaticValue.getChannel(context) + "&game_id=" + id + "&key=" + PublicClass.getkey("&channel=" + StaticValue.getChannel(context) + "&game_id=" + id + "&version=" + PublicClass.getVersionCode(context)));
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Taps that arrive before the details reply leave gameDetailsBean null; the resulting
        // exception is caught, so such a tap does nothing.
        try {
            switch (view.getId()) {
                case R.id.game_details_title:
                    ActivityUntil.back(this);
                    break;
                case R.id.game_details_downLoad:
                    ActivityUntil.next(this, DownLoadActivity.class, null);
                    break;
                case R.id.game_details_downLoad_btu:
                    // The jar name comes from the details reply, not the launch extras. The
                    // DownLoadInfo starts with three zero counters and uses the reply's game id,
                    // name, local URL and MIDlet name.
                    gameDetailsDownLoadBtu.setTag(gameDetailsBean.getData().get(0).getMIDletName());
                    DownLoadInfo downLoadInfo = new DownLoadInfo(Integer.parseInt(gameDetailsBean.getData().get(0).getGame_id()), gameDetailsBean.getData().get(0).getGame_name(), 0, 0, 0, gameDetailsBean.getData().get(0).getLocal_url(), gameDetailsBean.getData().get(0).getMIDletName());
                    PublicClass.setDownLoadEvent((TextView) view, context, downLoadInfo);
                    break;
                case R.id.game_details_developers:
                    Bundle bundleDevelopers = new Bundle();
                    // The developer's id must parse as an int; the list screen is opened in "csid"
                    // mode with the developer name as its title.
                    bundleDevelopers.putInt("csid", Integer.parseInt(gameDetailsBean.getData().get(0).getDevelopers()));
                    bundleDevelopers.putString("title", gameDetailsBean.getData().get(0).getDev_name());
                    bundleDevelopers.putString("typeOrTag", "csid");
                    ActivityUntil.next((Activity) context, GameTypeListActivity.class, bundleDevelopers);
                    break;
                case R.id.game_details_feedback:
                    Bundle bundleFeedback = new Bundle();
                    bundleFeedback.putString("gameName", gameDetailsBean.getData().get(0).getGame_name());
                    bundleFeedback.putString("gameId", gameDetailsBean.getData().get(0).getGame_id());
                    bundleFeedback.putString("iconUrl", gameDetailsBean.getData().get(0).getGame_logo());
                    ActivityUntil.next(this, FeedBackToGameActivity.class, bundleFeedback);
                    break;

            }
        } catch (Exception e) {
        }
    }

    @Override
    public void success(String msg, int mark) {
        // Both replies are parsed with the same Gson setup; only the target bean class depends on
        // the mark.
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        YCStringTool.SplitStr("游戏详情接口" + msg, 1);

        switch (mark) {
            case 0:
                try {
                    YCStringTool.logi("DownLoadActivity获取游戏id等信息" + msg);
                    UserGameMidGetGameImfoBean userGameMidGetGameImfoBean = gson.fromJson(msg, UserGameMidGetGameImfoBean.class);
                    // The lookup counts as found only when code is 0 and data is present. Any
                    // other reply, or an exception while parsing or applying it, shows the same
                    // not-found toast and closes the screen.
                    if (userGameMidGetGameImfoBean.getCode() == 0 && userGameMidGetGameImfoBean.getData() != null) {
                        id = userGameMidGetGameImfoBean.getData().getGame_id();
                        name = userGameMidGetGameImfoBean.getData().getGame_name();
                        jarName = userGameMidGetGameImfoBean.getData().getMid_name();
                        initView();
                        getData(1);
                    } else {
                        CustomToast.showToast(context, "暂未收录该游戏", 500);
                        finish();
                    }
                } catch (Exception e) {
                    // A reply that can't be read or applied is treated the same way.
                    CustomToast.showToast(context, "暂未收录该游戏", 500);
                    finish();
                }
                break;
            case 1:
                try {
                    // The reply is kept in the field even when code is non-zero, but views are
                    // filled only when code is 0 and data is present. Exceptions are swallowed, so
                    // a malformed reply leaves the screen as initView set it.
                    gameDetailsBean = gson.fromJson(msg, GameDetailsBean.class);
                    if (gameDetailsBean.getCode() == 0 && gameDetailsBean.getData() != null) {

                        gameDetailsTitle.setText(name);
                        gameDetailsGameExplain.setText(gameDetailsBean.getData().get(0).getInstall_info());
                        gameDetailsGameInto.setText(gameDetailsBean.getData().get(0).getDescription());
                        Glide.with(context).load(gameDetailsBean.getData().get(0).getGame_logo()).into(gameDetailsIcon);
                        gameDetailsLanguage.setText(gameDetailsBean.getData().get(0).getLanguage());
                        gameDetailsSize.setText(gameDetailsBean.getData().get(0).getInstall_package_size());
                        ((TextView) gameDetailsDevelopers.getChildAt(1)).setText(gameDetailsBean.getData().get(0).getDev_name());
                        gameDetailsAuthor.setText(gameDetailsBean.getData().get(0).getProvider());

                        ((TextView) gameDetailsDevelopers.getChildAt(1)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                        // The recommended level is shown with a fixed suffix appended.
                        gameDetailsGrade.setText(gameDetailsBean.getData().get(0).getRecommended_level() + "级");
                        // Copies every tag entry into the game_type list. For example, 2 types and
                        // 3 tags give a game_type list of 5, and its size decides below whether
                        // the tag section is hidden.
                        for (int i = 0; i < gameDetailsBean.getData().get(0).getTag().size(); i++) {
                            GameDetailsBean.DataBean.GameTypeBean gameTypeBean = new GameDetailsBean.DataBean.GameTypeBean();
                            gameTypeBean.setId(gameDetailsBean.getData().get(0).getTag().get(i).getId());
                            gameTypeBean.setName(gameDetailsBean.getData().get(0).getTag().get(i).getName());
                            gameDetailsBean.getData().get(0).getGame_type().add(gameTypeBean);
                        }

                        TagGridViewAdapter tagGridViewAdapter = new TagGridViewAdapter(gameDetailsBean.getData().get(0).getGame_type(), gameDetailsBean.getData().get(0).getTag(), context);
                        gameDetailsTagflowlayout.setAdapter(tagGridViewAdapter);
                        // The download state is refreshed with the reply's game id and MIDlet
                        // name, which replace the values initView used.
                        PublicClass.setDownloadState(gameDetailsDownLoadBtu, Integer.parseInt(gameDetailsBean.getData().get(0).getGame_id()), gameDetailsBean.getData().get(0).getMIDletName(), context);
                        // Each section is hidden only when its own content is empty; otherwise it
                        // keeps the visibility set by the layout.
                        if (YCStringTool.isNull(gameDetailsBean.getData().get(0).getInstall_info()))//安装说明
                            gameDetailsGameExplainLayout.setVisibility(View.GONE);
                        if (YCStringTool.isNull(gameDetailsBean.getData().get(0).getDescription()))//游戏介绍
                            gameDetailsGameIntoLayout.setVisibility(View.GONE);
                        if (gameDetailsBean.getData().get(0).getGame_type().size() == 0)//游戏标签
                            gameDetailsTagflowlayoutLayout.setVisibility(View.GONE);
                        addImage();
                    }

                } catch (Exception e) {

                }
                break;
        }
    }

    @Override
    public void error(String msg, int mark) {

    }

    private void addImage() {//添加图片
        // An empty picture list hides the scroller; the loop then adds nothing.
        if (gameDetailsBean.getData().get(0).getGame_pic().size() == 0)
            gameDetailsBannerSV.setVisibility(View.GONE);
        ViewGroup.LayoutParams params = gameDetailsBannerSV.getLayoutParams();
        for (int i = 0; i < gameDetailsBean.getData().get(0).getGame_pic().size(); i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each thumbnail takes the scroller's layout height and a width of that height divided
            // by 1.4, cut to an int. For example, a height of 280 gives a width of 200, with a 10
            // px gap on the right.
            layoutParams.width = (int) (params.height / 1.4);
            layoutParams.height = params.height;
            layoutParams.rightMargin = 10;
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);//固定图片大小
            // The tag stores the zero-based index, and the click handler sends index + 1 as
            // "position", so the first picture opens at 1. The whole details bean goes along with
            // it.
            imageView.setTag(i);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("APPPicture", gameDetailsBean);
                    bundle.putInt("position", (int) view.getTag() + 1);
                    ActivityUntil.next((Activity) context, AppPictureActivity.class, bundle);
                }
            });
            PublicClass.loadImage(context, gameDetailsBean.getData().get(0).getGame_pic().get(i), imageView);
            gameDetailsBannerLy.addView(imageView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the onPause call so the analytics agent records this screen's session.
        MobclickAgent.onResume(this);//友盟
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);//友盟
    }
}
