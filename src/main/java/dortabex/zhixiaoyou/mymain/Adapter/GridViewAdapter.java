/*
 * Supplies one grid cell per game-type entry. Each getView call inflates the item layout and binds
 * its views through ViewHolder. It then fills the cell from the list entry at that position: the
 * icon loads through Glide, and the game count and type name go into the two text views. The same
 * list is handed to the PublicAdapter superclass and kept here for the per-position lookups.
 */
package dortabex.zhixiaoyou.mymain.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import dortabex.zhixiaoyou.R;
import dortabex.zhixiaoyou.mymain.bean.GameTypeListBean;

import java.util.List;

public class GridViewAdapter extends PublicAdapter {
    private Context context;
    private List<GameTypeListBean.DataBean> list;

    public GridViewAdapter(List<GameTypeListBean.DataBean> data, Context context) {
        super(data);
        this.list=data;
        this.context=context;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        //创建并设置布局
        view = LayoutInflater.from(context).inflate(R.layout.gridview_item_layout, null);
        // A new view and holder are made on every call, since the view passed in is overwritten.
        // The game count is turned into a String by appending "" below, because setText with a
        // bare int would look it up as a string resource id.
        ViewHolder viewHolder=new ViewHolder(view);
        //加载图片
        Glide.with(context).load(list.get(position).getIcon()).into(viewHolder.gridviewItemIcon);
        //游戏的数量
        viewHolder.gridviewItemNum.setText(list.get(position).getGame_total()+"");
        //类型的名称
        viewHolder.gridviewItemTv.setText(list.get(position).getType_name());
        return view;
    }

    //ViewHolder静态类
    static class ViewHolder {

        @BindView(R.id.gridview_item_num)
        TextView gridviewItemNum;
        @BindView(R.id.gridview_item_icon)
        ImageView gridviewItemIcon;
        @BindView(R.id.gridview_item_tv)
        TextView gridviewItemTv;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
