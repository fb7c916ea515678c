/*
 * Shows a game's types and tags as one run of coloured labels in a FlowLayout and opens
 * GameTypeListActivity when a label is tapped. The constructor receives the combined list plus the
 * tag list and assumes the types come first, so the index where tags begin is the combined size
 * minus the tag count. Each label stores its own position as its view tag. The click handler reads
 * that position back and sends the entry's id under "type" or "tag", with its name as title and a
 * "typeOrTag" marker naming which one.
 */
package dortabex.zhixiaoyou.mymain.Adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import dortabex.zhixiaoyou.R;
import dortabex.zhixiaoyou.mymain.app.GameTypeListActivity;
import dortabex.zhixiaoyou.mymain.bean.GameDetailsBean;
import dortabex.zhixiaoyou.mymain.mytool.custom.ActivityUntil;

import java.util.List;

public class TagGridViewAdapter extends TagAdapter<GameDetailsBean.DataBean.GameTypeBean> {
    private List<GameDetailsBean.DataBean.GameTypeBean> list;
    private Context context;
    private List<GameDetailsBean.DataBean.TagBean> listTag;
    /**
     * Positions below this value are treated as types and the rest as tags.
     */
    private int listSize=0;

    public TagGridViewAdapter(List<GameDetailsBean.DataBean.GameTypeBean> datas,List<GameDetailsBean.DataBean.TagBean> listTag,Context context) {
        super(datas);
        this.list=datas;
        this.context=context;
        this.listTag=listTag;
        // Example: 5 entries of which 2 are tags gives listSize 3, so positions 0 to 2 open by
        // type and 3 to 4 by tag.
        listSize=datas.size()-listTag.size();
    }


    @Override
    public View getView(FlowLayout parent, int position, GameDetailsBean.DataBean.GameTypeBean tagBean) {
        //创建并设置布局
        View view = LayoutInflater.from(context).inflate(R.layout.tag_gridview_item_layout, parent,false);
        TextView tv=view.findViewById(R.id.tag_gridview_item_tv);

        // Five backgrounds cycle here: position 7 gives 7 % 5 = 2, the theme3 shape.
        tv.setText(tagBean.getName());
        //根据位置设置背景
        switch (position%5){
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
            case 4:
                tv.setBackgroundResource(R.drawable.shape_corner_theme5_5dp);
                break;
        }
        // The handler gets the tapped entry's index from this tag rather than from the getView
        // argument.
        tv.setTag(position);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                int position=(int)view.getTag();
                if (position<listSize){
                    // The id arrives as a String and is parsed here, so a non-numeric id throws
                    // NumberFormatException.
                    bundle.putInt("type",Integer.parseInt(list.get(position).getId()));
                    bundle.putString("title",list.get(position).getName());
                    bundle.putString("typeOrTag","type");
                    // The cast requires the adapter to have been built with an Activity as its
                    // Context; any other Context throws ClassCastException.
                    ActivityUntil.next((Activity) context, GameTypeListActivity.class,bundle);
                }else {
                    bundle.putInt("tag",Integer.parseInt(list.get(position).getId()));
                    bundle.putString("title",list.get(position).getName());
                    bundle.putString("typeOrTag","tag");
                    ActivityUntil.next((Activity) context, GameTypeListActivity.class,bundle);
                }
            }
        });

        return view;
    }
}
