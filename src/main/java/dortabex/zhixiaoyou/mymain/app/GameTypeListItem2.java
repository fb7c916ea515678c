/*
 * Shows a paged list of games in the "hot" model for one type, tag or csid. Ten are fetched at a
 * time and appended into an AutoListView. getData builds each request from the current page.
 * success clears the list on page 1, appends the items, advances page and tells the list view
 * whether more pages remain. Refresh resets page to 1 and load-more repeats getData, so page is
 * the state these listeners share with the response handler. success and error rely on holder and
 * list, which only initView creates.
 */
package dortabex.zhixiaoyou.mymain.app;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dortabex.zhixiaoyou.R;
import dortabex.zhixiaoyou.mymain.Adapter.GameListAdapter;
import dortabex.zhixiaoyou.mymain.bean.GameListBean;
import dortabex.zhixiaoyou.mymain.mytool.AutoListView.AutoListView;
import dortabex.zhixiaoyou.mymain.mytool.MyNetListener;
import dortabex.zhixiaoyou.mymain.mytool.PublicClass;
import dortabex.zhixiaoyou.mymain.mytool.StaticValue;

import java.util.ArrayList;
import java.util.List;

public class GameTypeListItem2 extends BaseItem implements MyNetListener.NetListener {


    private ViewHolder holder;
    /**
     * Next page to request: starts at 1, is reset to 1 on refresh and goes up by one after each
     * accepted response.
     */
    private int page = 1;
    private int ONE = 1;
    private Context context;
    private View view;
    private int typeOrTag_id;
    private String typeOrTag;
    private GameListAdapter gameListAdapter;

    /**
     * Shared with gameListAdapter; it is only changed in place and the adapter notified, so the
     * two stay in step.
     */
    private List<GameListBean.DataBean> list;


    public GameTypeListItem2(Context context, View view, int typeOrTag_id, String typeOrTag) {
        super(context, view);
        this.context = context;
        this.view = view;
        this.typeOrTag_id = typeOrTag_id;
        this.typeOrTag = typeOrTag;
        // Comes after the fields are set because getData reads typeOrTag and context; with
        // typeOrTag still null the equals call would throw.
        getData();
    }


    @Override
    public void initView(Context context, View view) {
        holder = new ViewHolder(view);
        list = new ArrayList<>();
        gameListAdapter = new GameListAdapter(list, context);
        holder.gameTypeListItem2ListView.setAdapter(gameListAdapter);

    }

    @Override
    public void getData() {
        // Only "type", "tag" and "csid" send a request, each with its own endpoint and id
        // parameter; any other value sends nothing. The key is computed from channel, the id
        // parameter and version only, so page, limit and model never enter it.
        if (typeOrTag.equals("type")) {
            MyNetListener.getString(context, 1, GameTypeListItem2.this,
                    StaticValue.path + StaticValue.listByTypeUrl + "?model=hot&version=" + PublicClass.getVersionCode(context)
                            + "&type_id=" + typeOrTag_id + "&channel=" + StaticValue.getChannel(context) + "&page=" + page + "&limit=10&key="
                            + PublicClass.getkey("&channel=" + StaticValue.getChannel(context) + "" + "&type_id=" + typeOrTag_id + "&version=" + PublicClass.getVersionCode(context)), ONE, null);

        } else if (typeOrTag.equals("tag")) {
            MyNetListener.getString(context, 1, GameTypeListItem2.this,
                    StaticValue.path + StaticValue.listByTagUrl + "?model=hot&version=" + PublicClass.getVersionCode(context)
                            + "&tag_id=" + typeOrTag_id + "&channel=" + StaticValue.getChannel(context) + "&page=" + page + "&limit=10&key="
                            + PublicClass.getkey("&channel=" + StaticValue.getChannel(context) + "" + "&tag_id=" + typeOrTag_id + "&version=" + PublicClass.getVersionCode(context)), ONE, null);
        } else if (typeOrTag.equals("csid")) {
            MyNetListener.getString(context, 1, GameTypeListItem2.this,
                    StaticValue.path + StaticValue.listByChangshang + "?model=hot&version=" + PublicClass.getVersionCode(context)
                            + "&csid=" + typeOrTag_id + "&channel=" + StaticValue.getChannel(context) + "&page=" + page + "&limit=10&key="
                            + PublicClass.getkey("&channel=" + StaticValue.getChannel(context) + "" + "&csid=" + typeOrTag_id + "&version=" + PublicClass.getVersionCode(context)), ONE, null);
        }


    }

    @Override
    public void initEvent(final Context context, View view) {


        holder.gameTypeListItem2ListView.setOnRefreshListener(new AutoListView.OnRefreshListener() {
            @Override
            public void onRefresh() {

                holder.gameTypeListItem2ListView.setLoadEnable(false);
                // Page 1 makes success clear the old items first, so a refresh replaces the list
                // rather than appending to it.
                page = 1;
                getData();


            }
        });
        holder.gameTypeListItem2ListView.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoadMore() {
                getData();
            }
        });
        holder.gameTypeListItem2ListView.setOnItemClickListener(new AutoListView.MyAdapterOnItemClickListener() {


            @Override
            public void myOnItemClick(AdapterView<?> parent, View view, int position, long id) {

                // List view positions run one ahead of list indices, so position 1 opens
                // list.get(0).
                PublicClass.intentGameDetails(context, list.get(position - 1).getGame_id() + "", list.get(position - 1).getGame_name() + "", list.get(position - 1).getMIDletName() + "");

            }

        });

    }

    @Override
    public void success(String response, int mark) {

        try {

            // Both progress indicators stop before parsing, whether a refresh or a load-more sent
            // the request.
            holder.gameTypeListItem2ListView.refreshComplete();
            holder.gameTypeListItem2ListView.loadCompelte();
            Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();

            switch (mark) {
                case 1:
                    GameListBean gameListBean = gson.fromJson(response, GameListBean.class);
                    if (gameListBean.getCode() == 0 && gameListBean.getData() != null) {

                        if (page == 1) {
                            list.clear();
                        }
                        page++;
                        list.addAll(gameListBean.getData());
                        gameListAdapter.notifyDataSetChanged();

                        // Ten is the limit sent in the URL, so a shorter page is the last one; for
                        // example 7 items after an earlier 10 give a list size of 17 for
                        // setResultSize.
                        if (gameListBean.getData().size() < 10) {//没了,取消加载监听
                            if (list.size() != 0) {//如果没数据也不需要其他人看到
                                holder.gameTypeListItem2ListView.setLoadEnable(true);
                            }

                            holder.gameTypeListItem2ListView.setResultSize(list.size());

                        } else {//还有
                            // A full page leaves loading as the refresh listener sets it, so the
                            // next load-more asks for the following page.
                            holder.gameTypeListItem2ListView.setLoadEnable(false);
                        }
                    } else {
                        // A non-zero code or missing data keeps the current items and only reports
                        // their count.
                        holder.gameTypeListItem2ListView.setResultSize(list.size());
                    }
                    break;

            }

        } catch (Exception e) {
        }


    }

    @Override
    public void error(String response, int mark) {
        // page is left unchanged on failure, so the next attempt asks for the same page again.
        holder.gameTypeListItem2ListView.refreshComplete();
        holder.gameTypeListItem2ListView.loadCompelte();
        if (response.equals("暂无网络")) {
            holder.gameTypeListItem2ListView.setNoIntnet(list.size());
        }
    }

    class ViewHolder {
        @BindView(R.id.game_type_list_item2_listView)
        AutoListView gameTypeListItem2ListView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }


}
