/*
 * Searches games by keyword with paged results and keeps a lasting list of past search terms,
 * shown as tags. getData sends the text from the edit box, and the reply arrives in success, which
 * fills the shared list field and its adapter. The page field carries the next page number between
 * these two calls. Pull-to-refresh, the search button and tag clicks reset page to 1 before
 * calling getData, while load-more keeps the current page. History terms live in SharedPreferences
 * as a counter plus numbered entries and are mirrored in list_search, which backs the tag adapter.
 */
package dortabex.zhixiaoyou.mymain.app;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import dortabex.zhixiaoyou.R;
import dortabex.zhixiaoyou.mymain.Adapter.GameListAdapter;
import dortabex.zhixiaoyou.mymain.Adapter.TagFlowAdapter;
import dortabex.zhixiaoyou.mymain.bean.GameListBean;
import dortabex.zhixiaoyou.mymain.mytool.AutoListView.AutoListView;
import dortabex.zhixiaoyou.mymain.mytool.MyNetListener;
import dortabex.zhixiaoyou.mymain.mytool.PublicClass;
import dortabex.zhixiaoyou.mymain.mytool.SharedPreferencesUtils;
import dortabex.zhixiaoyou.mymain.mytool.StaticValue;
import dortabex.zhixiaoyou.mymain.mytool.YCStringTool;
import dortabex.zhixiaoyou.mymain.mytool.custom.ActivityUntil;
import dortabex.zhixiaoyou.mymain.mytool.custom.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 */
public class SearchActivity extends SwipeBackActivity implements View.OnClickListener, MyNetListener.NetListener {


    @BindView(R.id.search_back)
    TextView searchBack;
    @BindView(R.id.search_downLoad)
    ImageView searchDownLoad;
    @BindView(R.id.search_editTV)
    EditText searchEditTV;
    @BindView(R.id.search_btu)
    TextView searchBtu;
    @BindView(R.id.search_listView)
    AutoListView searchListView;
    @BindView(R.id.search_history)
    TagFlowLayout searchHistory;
    @BindView(R.id.search_clear)
    TextView searchClear;
    @BindView(R.id.search_history_lv)
    LinearLayout searchHistoryLv;

    /**
     * Set to this activity in onCreate and used as the Context for preferences, toasts and
     * requests.
     */
    private Context context;

    /**
     * Rows shown by gameListAdapter; success clears it on page 1 and appends later pages, and item
     * clicks read from it.
     */
    private List<GameListBean.DataBean> list = new ArrayList<>();
    private GameListAdapter gameListAdapter;
    /**
     * Number of the next page to request; success increments it after each accepted reply, so once
     * page 1 arrives it becomes 2.
     */
    private int page = 1;
    /**
     * Mark passed with the search request and compared in success to choose the reply handler.
     */
    private int ONE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views in the window's content.
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        //透明化状态栏
        PublicClass.setTranslucentStatus(this);
        context = this;

        // initView runs before initEvent so the adapters exist before the listeners that refresh
        // them are attached.
        initView();
        initEvent();
    }

    private void initView() {
        gameListAdapter = new GameListAdapter(list, this);
        searchListView.setAdapter(gameListAdapter);


        //获取历史记录
        int num = SharedPreferencesUtils.getInt(context, "search_num");
        // History is stored as "search_num" holding a count N plus keys "search_content1" through
        // "search_contentN"; with N = 0 the loop adds nothing. list_search is already non-null
        // here because field initializers run before onCreate.
        for (int i = 1; i <= num; i++) {
            list_search.add(SharedPreferencesUtils.getString(context, "search_content" + i));
        }

        tagFlowAdapter = new TagFlowAdapter(list_search, context);


        searchHistory.setAdapter(tagFlowAdapter);
    }

    //发出搜索网络请求
    private void getData() {

        String search = searchEditTV.getText().toString().trim();
        // Empty or blank input (after trim) sends no request and only shows the toast.
        if (!YCStringTool.isNull(search)) {
            // The history panel is hidden and the result list shown as soon as a request goes out.
            searchHistoryLv.setVisibility(View.GONE);
            searchListView.setVisibility(View.VISIBLE);
            // The request is tagged with ONE, and success() only handles responses with that mark.
            MyNetListener.getString(this, 1, this,
                    StaticValue.path + StaticValue.searchUrl + "?channel=" + StaticValue.getChannel(context) + "&version=" + PublicClass.getVersionCode(context) + "&words=" + YCStringTool.Unicode(search) + "&page=" + page + "&limit=10&key=" +
                            PublicClass.getkey("&channel=" + StaticValue.getChannel(context) + "&version=" + PublicClass.getVersionCode(context) + "&words=" + YCStringTool.Unicode(search)), ONE, null);


        } else {
            Toast.makeText(context, "请输入搜索文字", Toast.LENGTH_SHORT).show();
        }

    }

    //设置事件
    private void initEvent() {

        searchListView.setOnRefreshListener(new AutoListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1 so that success replaces the list instead
                // of appending to it.
                page = 1;
                searchListView.setLoadEnable(true);
                getData();

            }
        });
        searchListView.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoadMore() {
                // Load-more leaves page unchanged, so it requests the page number that success
                // advanced to last time.
                getData();
            }
        });


        searchListView.setOnItemClickListener(new AutoListView.MyAdapterOnItemClickListener() {
            @Override
            public void myOnItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions are one ahead of list indices here, so position 1 maps to
                // list.get(0).
                PublicClass.intentGameDetails(context, "" + list.get(position - 1).getGame_id(), "" + list.get(position - 1).getGame_name(), "" + list.get(position - 1).getMIDletName());
            }
        });
        searchHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // The tapped term is copied into the edit box because getData reads its query from
                // there.
                searchEditTV.setText(list_search.get(position));
                page = 1;
                getData();
                // Returning true marks the tag click as handled.
                return true;
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_back:
                ActivityUntil.back(SearchActivity.this);
                break;

            case R.id.search_downLoad:
                ActivityUntil.next(SearchActivity.this, DownLoadActivity.class, null);
                break;

            case R.id.search_btu:
                // A search from the button always starts again at page 1.
                page = 1;
                getData();
                PublicClass.closeKeybord(searchEditTV, context);
                //记录历史
                String search_content = searchEditTV.getText().toString().trim();
                // The input is read again to decide whether to record it in history; blank input
                // records nothing.
                if (YCStringTool.isNull(search_content)) {
                    Toast.makeText(context, "请输入搜索文字", Toast.LENGTH_SHORT).show();
                } else {
                    // Duplicates are checked against the in-memory list. A new term goes under the
                    // next number, e.g. with a stored count of 2 it is saved as "search_content3"
                    // and the count becomes 3.
                    if (!list_search.contains(search_content)) {
                        int num = SharedPreferencesUtils.getInt(context, "search_num");
                        SharedPreferencesUtils.savaString(context, "search_content" + (num + 1), search_content);
                        SharedPreferencesUtils.savaInt(context, "search_num", num + 1);
                        list_search.add(search_content);
                        tagFlowAdapter.notifyDataChanged();
                    }
                }
                break;

            case R.id.search_clear:
                // Only the count is reset to 0. Old numbered entries are no longer read by
                // initView and are overwritten as new terms are saved from number 1 again.
                SharedPreferencesUtils.savaInt(context, "search_num", 0);
                list_search.clear();
                tagFlowAdapter.notifyDataChanged();
                break;

        }

    }


    @Override
    public void success(String str, int mark) {

        // Both loading indicators are ended whichever of refresh or load-more started the request.
        searchListView.refreshComplete();
        searchListView.loadCompelte();

        Gson gson = new GsonBuilder().enableComplexMapKeySerialization()
                .create();
        // ONE is the search request issued in getData().
        if (mark == ONE) {
            // Exceptions thrown while parsing or applying the reply are caught here and not
            // reported.
            try {

                GameListBean gameListBean = gson.fromJson(str, GameListBean.class);
                // Only code 0 with non-null data is accepted; any other reply leaves the list and
                // page unchanged.
                if (gameListBean.getCode() == 0 && gameListBean.getData() != null) {

                    if (page == 1) {
                        list.clear();
                    }
                    page++;
                    list.addAll(gameListBean.getData());
                    gameListAdapter.notifyDataSetChanged();
                    // A page with fewer than 10 items, the limit sent in the request, takes this
                    // branch. For example, a first reply of 10 rows clears the list, sets page to
                    // 2, leaves 10 rows and goes to the else branch.
                    if (gameListBean.getData().size() < 10) {
                        searchListView.setResultSize(list.size());
                        searchListView.setLoadEnable(true);
                    } else {
                        searchListView.setLoadEnable(false);
                    }
                } else {
                    searchListView.setResultSize(list.size());
                    searchListView.setLoadEnable(true);
                }

            } catch (Exception e) {

            }
        }

    }


    @Override
    public void error(String str, int mark) {

        // On failure only the indicators are ended; page and list keep their values, so the next
        // load asks for the same page.
        searchListView.refreshComplete();
        searchListView.loadCompelte();

    }


    //---------------------------------历史记录--------------------------------------------
    private TagFlowAdapter tagFlowAdapter;
    /**
     * Past search terms in stored order, shared by the tag adapter, the tag click handler and the
     * history-recording code in onClick.
     */
    private List<String> list_search = new ArrayList<>();


    @Override
    protected void onResume() {
        super.onResume();
        // Reports the start of the page session to Umeng analytics; onPause reports its end.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
