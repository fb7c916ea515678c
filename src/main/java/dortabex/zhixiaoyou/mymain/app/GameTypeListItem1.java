/*
 * Loads the newest games for one type, tag or maker, ten per page, into an AutoListView with
 * pull-to-refresh and load-more. getData builds the request URL from typeOrTag and the id. success
 * parses GameListBean, replaces or extends the shared list and sets the list view's load state,
 * while error stops the indicators and handles the no-network case. page is the next page to
 * fetch: refresh resets it to 1 and each accepted reply advances it. Tapping an entry opens that
 * game's details.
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

/**
 * 游戏类型列表页面viewpager第一个页面
 */
public class GameTypeListItem1  extends BaseItem implements MyNetListener.NetListener {

    private ViewHolder holder;

    private GameListAdapter gameListAdapter;
    //当前页
    private int page=1;
    /**
     * Request mark sent with every request and checked in success.
     */
    private int ONE=1;
    //获取到的数据集合
    private List<GameListBean.DataBean> list;
    private Context context;
    private View view;
    private int typeOrTag_id;
    private String typeOrTag;

    public GameTypeListItem1(Context context, View view,int typeOrTag_id,String typeOrTag) {
        super(context, view);
        this.context = context;
        this.view = view;
        this.typeOrTag_id=typeOrTag_id;
        this.typeOrTag=typeOrTag;
        getData();
    }

    @Override
    public void initView(Context context, View view) {
        holder=new ViewHolder(view);
        list = new ArrayList<>();
        // The adapter is given this list, and success later edits the same list in place and calls
        // notifyDataSetChanged rather than building a new adapter.
        gameListAdapter = new GameListAdapter(list, context);
        holder.gameTypeListItem1ListView.setAdapter(gameListAdapter);
    }

    @Override
    public void getData() {
        // Only "type", "tag" and "csid" send a request; any other value sends nothing. Each branch
        // passes its id under the matching parameter name and asks for 10 games at the current
        // page. The key is built from channel, id and version, in that fixed order.
        if(typeOrTag.equals("type")){
            MyNetListener.getString(context, 1, this, StaticValue.path + StaticValue.listByTypeUrl + "?" + "model=latest" + "&version=" + PublicClass.getVersionCode(context) + "&type_id=" + typeOrTag_id  + "&channel=" + StaticValue.getChannel(context) + "&page=" + page + "&limit=" + 10 + "&key=" + PublicClass.getkey("&channel=" + StaticValue.getChannel(context) + "&type_id=" + typeOrTag_id + "&version=" + PublicClass.getVersionCode(context)), ONE, null);
        }else if(typeOrTag.equals("tag")){
            MyNetListener.getString(context, 1, this, StaticValue.path + StaticValue.listByTagUrl + "?" + "model=latest" + "&version=" + PublicClass.getVersionCode(context) + "&tag_id="+ typeOrTag_id  + "&channel=" + StaticValue.getChannel(context) + "&page=" + page + "&limit=" + 10 + "&key=" + PublicClass.getkey("&channel=" + StaticValue.getChannel(context) +"&tag_id="+typeOrTag_id+ "&version=" + PublicClass.getVersionCode(context)), ONE, null);
        }else if(typeOrTag.equals("csid")){
            MyNetListener.getString(context, 1, this, StaticValue.path + StaticValue.listByChangshang + "?" + "model=latest" + "&version=" + PublicClass.getVersionCode(context) + "&csid="+ typeOrTag_id  + "&channel=" + StaticValue.getChannel(context) + "&page=" + page + "&limit=" + 10 + "&key=" + PublicClass.getkey("&channel=" + StaticValue.getChannel(context) +"&csid="+typeOrTag_id+ "&version=" + PublicClass.getVersionCode(context)), ONE, null);
        }

    }

    @Override
    public void initEvent(Context context, View view) {
        holder.gameTypeListItem1ListView.setOnRefreshListener(new AutoListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                holder.gameTypeListItem1ListView.setLoadEnable(false);
                // Refresh restarts at page 1, so success clears the list before adding the first
                // page.
                page = 1;
                getData();
            }
        });
        holder.gameTypeListItem1ListView.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoadMore() {
                getData();
            }
        });
        holder.gameTypeListItem1ListView.setOnItemClickListener(new AutoListView.MyAdapterOnItemClickListener() {

            @Override
            public void myOnItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions run one ahead of the data, so entry position - 1 is used.
                PublicClass.intentGameDetails(context, list.get(position - 1).getGame_id() + "", list.get(position - 1).getGame_name() + "", list.get(position - 1).getMIDletName() + "");
            }
        });
    }

    @Override
    public void success(String s, int mark) {
        try {
            // Both indicators are stopped first, so they end even when the reply fails to parse;
            // any exception in this block is caught and ignored.
            holder.gameTypeListItem1ListView.refreshComplete();
            holder.gameTypeListItem1ListView.loadCompelte();
            Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
            if (mark == ONE) {
                GameListBean bean = gson.fromJson(s, GameListBean.class);
                if (bean.getCode() == 0 && bean.getData() != null) {
                    //获取数据成功
                    if (page == 1) {
                        list.clear();
                    }
                    // page advances only when a reply is accepted, so a failed request is retried
                    // for the same page. For example, a refresh that loads 10 games sets page to
                    // 2, and the next load-more asks for page 2.
                    page++;
                    list.addAll(bean.getData());
                    gameListAdapter.notifyDataSetChanged();
                    // A page shorter than the limit of 10 counts as the last one. If 4 games
                    // arrive after 10, list reaches 14, load is enabled only because list is
                    // non-empty, and setResultSize gets 14. A full page of 10 calls
                    // setLoadEnable(false).
                    if (bean.getData().size() < 10) {
                        if (list.size() != 0) {
                            holder.gameTypeListItem1ListView.setLoadEnable(true);
                        }
                        holder.gameTypeListItem1ListView.setResultSize(list.size());
                    } else {
                        holder.gameTypeListItem1ListView.setLoadEnable(false);
                    }
                } else {
                    // A non-zero code or missing data adds nothing and reports the current size.
                    holder.gameTypeListItem1ListView.setResultSize(list.size());
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void error(String s, int mark) {
        holder.gameTypeListItem1ListView.refreshComplete();
        holder.gameTypeListItem1ListView.loadCompelte();
        // Only the exact no-network message changes the list view's state beyond stopping its
        // indicators; other errors leave it as it is.
        if (s.equals("暂无网络")) {
            holder.gameTypeListItem1ListView.setNoIntnet(list.size());
            holder.gameTypeListItem1ListView.setLoadEnable(false);
        }
    }


    class ViewHolder{
        @BindView(R.id.game_type_list_item1_listView)
        AutoListView gameTypeListItem1ListView;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
