/*
 * Shows a paged list of games from the gameList endpoint with model=boutique, ten per request, in
 * an AutoListView. The constructor stores the context and sends the first request. initView sets
 * up the holder, the list and the adapter, and initEvent attaches refresh, load-more and click
 * handling. Replies come back through success or error, and both end the list's loading
 * indicators. success turns the JSON into items, replaces them on page 1 or appends them
 * otherwise, and then increments the page counter shared with getData and refresh.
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

public class GameListItem4 extends BaseItem implements MyNetListener.NetListener {

    private View view;
    private Context context;

    /**
     * A static nested holder; ButterKnife fills gameListItem4QualityListView from the view passed
     * in.
     */
    static class ViewHolder {
        @BindView(R.id.game_list_item4_quality_listView)
        AutoListView gameListItem4QualityListView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private ViewHolder holder;

    public GameListItem4(Context context, View view) {
        super(context, view);
        this.view = view;
        // Assigned before getData, which needs context to read the version and the channel and to
        // send the request.
        this.context = context;
        getData();
    }

    private List<GameListBean.DataBean> list;
    private GameListAdapter gameListAdapter;

    @Override
    public void initView(Context context, View view) {
        holder = new ViewHolder(view);
        list = new ArrayList<>();
        gameListAdapter = new GameListAdapter(list, context);
        holder.gameListItem4QualityListView.setAdapter(gameListAdapter);
    }

    /**
     * The request mark; success ignores replies that carry any other value.
     */
    private int ONE = 1;
    /**
     * The page requested next. It starts at 1, is reset by refresh and is incremented after each
     * successful reply that has data.
     */
    private int page = 1;

    @Override
    public void getData() {
        // The key is built from channel, model and version only, while page and limit=10 go
        // unsigned in the query.
        MyNetListener.getString(context, 1, this, StaticValue.path + StaticValue.gameList + "?model=boutique&version=" + PublicClass.getVersionCode(context) + "&channel=" + StaticValue.getChannel(context) + "&page=" + page + "&limit=10&key=" + PublicClass.getkey("&channel=" + StaticValue.getChannel(context) + "&model=boutique&version=" + PublicClass.getVersionCode(context)), ONE, null);
    }

    @Override
    public void initEvent(final Context context, View view) {
        holder.gameListItem4QualityListView.setOnRefreshListener(new AutoListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
                // Load-more stays off until the refresh reply is handled in success.
                holder.gameListItem4QualityListView.setLoadEnable(false);
            }
        });
        holder.gameListItem4QualityListView.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoadMore() {
                getData();
            }
        });
        holder.gameListItem4QualityListView.setOnItemClickListener(new AutoListView.MyAdapterOnItemClickListener() {
            @Override
            public void myOnItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A list row is one position after its list index: position 1 opens list.get(0).
                PublicClass.intentGameDetails(context, "" + list.get(position - 1).getGame_id(), "" + list.get(position - 1).getGame_name(), "" + list.get(position - 1).getMIDletName()
                );
            }
        });
    }

    @Override
    public void success(String response, int mark) {
        holder.gameListItem4QualityListView.refreshComplete();
        holder.gameListItem4QualityListView.loadCompelte();
        // The parser is created for every reply, including replies whose mark is ignored.
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        if (mark == ONE) {
            try {
                GameListBean gameListBean = gson.fromJson(response, GameListBean.class);
                // Bad JSON, a non-zero code or null data changes nothing, because the empty catch
                // swallows exceptions.
                if (gameListBean.getCode() == 0) {
                    if (gameListBean.getData() != null) {
                        // The reply to page 1, from the constructor or from refresh, replaces the
                        // current items.
                        if (page == 1) {
                            list.clear();
                        }
                        page++;
                        list.addAll(gameListBean.getData());
                        gameListAdapter.notifyDataSetChanged();
                        // For example, a reply of 10 items sets page to 2 and calls
                        // setLoadEnable(false); a reply of 3 on page 2 gives 13 items,
                        // setResultSize(13) and setLoadEnable(true).
                        if ((gameListBean.getData().size() < 10)) {
                            holder.gameListItem4QualityListView.setResultSize(list.size());
                            holder.gameListItem4QualityListView.setLoadEnable(true);
                        } else {
                            holder.gameListItem4QualityListView.setLoadEnable(false);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void error(String response, int mark) {
        holder.gameListItem4QualityListView.refreshComplete();
        holder.gameListItem4QualityListView.loadCompelte();
        // Only this exact error text calls setNoIntnet with the current count; other errors only
        // close the indicators.
        if (response.equals("暂无网络")) {
            holder.gameListItem4QualityListView.setNoIntnet(list.size());
        }
    }
}
