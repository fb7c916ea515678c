/*
 * Builds one label per string for a FlowLayout tag cloud. Each label is inflated from the tag item
 * layout and shows the string at its position. Its background cycles through four rounded shapes
 * by position.
 */
package dortabex.zhixiaoyou.mymain.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import dortabex.zhixiaoyou.R;

import java.util.List;

public class TagFlowAdapter extends TagAdapter<String> {
    private List<String> list;
    private Context context;
    public TagFlowAdapter(List<String> datas,Context context) {
        super(datas);
        this.list=datas;
        this.context=context;
    }


    /**
     * Inflating with the parent and attachToRoot false gives the label the flow layout's layout
     * params without adding it, leaving the layout to add it itself.
     */
    @Override
    public View getView(FlowLayout parent, int position, String tagBean) {
        //创建并设置布局
        View view = LayoutInflater.from(context).inflate(R.layout.tag_flow_item_layout, parent,false);
        TextView tv=view.findViewById(R.id.tag_flow_item_tv);

        // The background repeats every four tags: for example position 5 gives 5 % 4 = 1 and so
        // the theme2 shape.
        tv.setText(list.get(position));
        //根据位置设置背景
        switch (position%4){
            case 0:
                tv.setBackgroundResource(R.drawable.shape_corner_theme1_5dp);
                break;
            case 1:
                tv.setBackgroundResource(R.drawable.shape_corner_theme2_5dp);
                break;
            case 2:
                tv.setBackgroundResource(R.drawable.shape_corner_theme3_5dp);
                break;
            case 3:
                tv.setBackgroundResource(R.drawable.shape_corner_theme4_5dp);
                break;
        }


        return view;
    }
}
