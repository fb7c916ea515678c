/*
 * Shows the game categories in a pull-to-refresh grid on one page of the game list screen.
 * Construction sends a category request. success parses the JSON reply into GameTypeListBean,
 * copies the entries into list and attaches a new GridViewAdapter, while both success and error
 * stop the refresh spinner. Pulling down repeats the same request, and tapping a cell opens
 * GameTypeListActivity for that category. list is shared by the reply handler and the click
 * handler, so a tap at position n reads entry n of the latest accepted reply.
 */
package dortabex.zhixiaoyou.mymain.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dortabex.zhixiaoyou.R;
import dortabex.zhixiaoyou.mymain.Adapter.GridViewAdapter;
import dortabex.zhixiaoyou.mymain.bean.GameTypeListBean;
import dortabex.zhixiaoyou.mymain.mytool.AutoListView.AutoListView;
import dortabex.zhixiaoyou.mymain.mytool.MyNetListener;
import dortabex.zhixiaoyou.mymain.mytool.PublicClass;
import dortabex.zhixiaoyou.mymain.mytool.StaticValue;
import dortabex.zhixiaoyou.mymain.mytool.custom.ActivityUntil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 游戏列表页面第5个item
 */
public class GameListItem5 extends BaseItem implements MyNetListener.NetListener {

    private ViewHolder holder;
    private View view;

    private GridViewAdapter adapter;

    /**
     * Request mark sent with the category request and checked in success, so replies with any
     * other mark are ignored.
     */
    private int ONE = 1;

    private int page = 1;

    //适配器中存放的列表数据

    private List<GameTypeListBean.DataBean> list = new ArrayList<>();

    public GameListItem5(Context context, View view) {
        super(context, view);
        this.view = view;
        this.context = context;
        getData();
    }

    private Context context;

    @Override
    public void initView(Context context, View view) {
        holder = new ViewHolder(view);
        list = new ArrayList<>();
    }

    @Override
    public void getData() {
        // The key comes from PublicClass.getkey with an empty argument, and mark ONE tags the
        // reply for success.
        MyNetListener.getString(context, 1, this, StaticValue.path + StaticValue.gameTypeList + "?key=" + PublicClass.getkey(""), ONE, null);
    }

    /**
     * 适配器GridView的item点击事件只写item就行，其他事件写到适配器里
     *
     * @param context
     * @param view
     */
    @Override
    public void initEvent(final Context context, View view) {

        holder.gameListItem5GridView.setOnItemClickListener(new AutoListView.MyAdapterOnItemClickListener() {
            @Override
            public void myOnItemClick(AdapterView<?> parent, View view, int position, long id) {
                //游戏列表页面第5个item的gridview的点击事件
                //需要用到的有：type_id，type_name，key（类型），
                Bundle bundle = new Bundle();
                // Sends the category id under "type" and sets typeOrTag to "type", so
                // GameTypeListActivity reads that same "type" extra and its pages use the
                // type-based list URL.
                bundle.putInt("type", list.get(position).getType_id());
                bundle.putString("title", list.get(position).getType_name());
                bundle.putString("typeOrTag", "type");
                ActivityUntil.next((Activity) context, GameTypeListActivity.class, bundle);
            }
        });
        holder.gameListItem5SwipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

    }

    @Override
    public void success(String s, int mark) {
        // The spinner is stopped before parsing, so it also ends when the reply is rejected or
        // cannot be parsed.
        holder.gameListItem5SwipRefresh.setRefreshing(false);
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        if (mark == ONE) {
            try {
                GameTypeListBean bean = gson.fromJson(s, GameTypeListBean.class);
                // A non-zero code or missing data leaves the previous list and adapter in place; a
                // parse exception is caught and ignored with the same result.
                if (bean.getCode() == 0 && bean.getData() != null) {
                    //获取数据成功
                    list.clear();
                    list.addAll(bean.getData());
                    //创建布局
                    adapter = new GridViewAdapter(list, context);
                    holder.gameListItem5GridView.setAdapter(adapter);
                }
            } catch (Exception e) {
            }

        }
    }

    @Override
    public void error(String s, int mark) {
        holder.gameListItem5SwipRefresh.setRefreshing(false);
    }

    static class ViewHolder {
        @BindView(R.id.game_list_item5_swipRefresh)
        SwipeRefreshLayout gameListItem5SwipRefresh;
        @BindView(R.id.game_list_item5_gridView)
        GridView gameListItem5GridView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 重新测量GridView的高度
     *
     * @param view
     */
    public void reMesureGridViewHeight(GridView view) {
        ListAdapter adapter = view.getAdapter(); //得到GridView对应的adapter
        if (adapter == null) {
            return;
        }
        int itemHeight = 0;
        int lineNum = 0;
        int spaceHeight = 0;

        Class<?> clz = view.getClass();
        //GridView的列数 private int mRequestedNumColumns;
        try {
            // Reads GridView's private column count and vertical spacing by reflection; if a
            // lookup fails, the exception is printed and the value keeps the zero set above.
            Field columnsField = clz.getDeclaredField("mRequestedNumColumns");
            columnsField.setAccessible(true);
            lineNum = (Integer) columnsField.get(view);
            Field spacingField = clz.getDeclaredField("mVerticalSpacing");
            spacingField.setAccessible(true);
            spaceHeight = (Integer) spacingField.get(view);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //代表行数
        int count;
        // Rounds the row count up: 7 items in 3 columns gives 7 % 3 = 1, so count = 7 / 3 + 1 = 3
        // rows.
        if (adapter.getCount() % lineNum > 0) {
            count = adapter.getCount() / lineNum + 1;
        } else {
            count = adapter.getCount() / lineNum;
        }
        //逐行累加列表项的高度
        for (int i = 0; i < count; i++) {
            // Measures the item at index i for row i and takes that one item's height as the row's
            // height; measure(0, 0) passes unspecified specs, so each item reports its natural
            // height.
            View listItem = adapter.getView(i, null, view);
            listItem.measure(0, 0);
            // 计算子项View 的宽高
            itemHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        //获取GridView的布局参数
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Spacing falls only between rows, so 3 rows of 100 px with 10 px spacing give 300 + 2 *
        // 10 = 320 px.
        params.height = itemHeight + (count - 1) * spaceHeight;

        //设置GridView布局参数，也就是设置gridview的高度
        view.setLayoutParams(params);
    }

}
