/*
 * Shows a list of downloadable games, one row per GameListBean.DataBean. getView fills in a row's
 * name, logo, first game type and package size, tags the download button with the entry's MIDlet
 * name, and asks PublicClass to style that button by its download state. A click on the button
 * builds a DownLoadInfo from the same entry and passes it, together with the button, to
 * PublicClass.setDownLoadEvent.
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
import dortabex.zhixiaoyou.mymain.DB.DownLoadInfo;
import dortabex.zhixiaoyou.mymain.bean.GameListBean;
import dortabex.zhixiaoyou.mymain.mytool.PublicClass;
import dortabex.zhixiaoyou.mymain.mytool.YCStringTool;

import java.util.List;

public class GameListAdapter extends PublicAdapter {
    private List<GameListBean.DataBean> list;
    private Context context;

    public GameListAdapter(List<GameListBean.DataBean> list, Context context) {
        super(list);
        this.list = list;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are recycled. A new row inflates the layout and stores its ViewHolder as the view
        // tag, while a reused row reads the holder back, so any field not set below keeps the
        // previous entry's value.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.game_list_item_adapter_item_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.gameListAdapterName.setText(list.get(position).getGame_name());
        //設置按鈕的點擊
        viewHolder.gameListAdapterDownLoad.setOnClickListener(new MyListener(1, position));

        //設置圖片
        Glide.with(context).load(list.get(position).getGame_logo())
                .into(viewHolder.gameListAdapterIcon);
        // The tag replaces whatever MIDlet name an earlier entry left on this recycled button.
        viewHolder.gameListAdapterDownLoad.setTag(list.get(position).getMIDletName());

        //設置按鈕背景
        try {
            PublicClass.setDownloadState(viewHolder.gameListAdapterDownLoad,list.get(position).getGame_id(),list.get(position).getMIDletName(),context);
        }catch (Exception e){

        }
        // Only the first entry of game_type is shown. The label is hidden when that list is empty
        // or when YCStringTool.isNull reports its first entry.
        if (list.get(position).getGame_type().size() > 0 &&!YCStringTool.isNull(list.get(position).getGame_type().get(0))){
            viewHolder.gameListAdapterType.setText(list.get(position).getGame_type().get(0));
            viewHolder.gameListAdapterType.setVisibility(View.VISIBLE);
        }else{
            viewHolder.gameListAdapterType.setVisibility(View.GONE);
        }

        // Concatenating with an empty string turns the argument into a String, so a numeric size
        // is shown as text rather than being taken as a resource id.
        viewHolder.gameListAdapterSize.setText(""+list.get(position).getInstall_package_size());



        return convertView;
    }

    /**
     * 下載按鈕的監聽類
     */
    private class MyListener implements View.OnClickListener {
        private int mark, position;

        //listener類的構造函數
        public MyListener(int mark, int position) {
            this.mark = mark;
            this.position = position;
        }


        @Override
        public void onClick(View v) {
            if (mark == 1) {
                //遊戲的下載等操作
                GameListBean.DataBean dataBean = list.get(position);
                // The three numeric arguments are always 0, 0L and 0L here. The id, name, local
                // URL and MIDlet name come from the entry at position.
                DownLoadInfo downLoadInfo = new DownLoadInfo(dataBean.getGame_id(), dataBean.getGame_name(),
                        0, 0L, 0L, dataBean.getLocal_url(),dataBean.getMIDletName());

                /*通過TextView的點擊事件，傳遞遊戲信息實體類和當前activity的上下文*/
                PublicClass.setDownLoadEvent((TextView) v, context, downLoadInfo);
            }
        }
    }

    /**
     * 列表項中的組件
     */
    static class ViewHolder {
        @BindView(R.id.game_list_adapter_icon)
        ImageView gameListAdapterIcon;
        @BindView(R.id.game_list_adapter_name)
        TextView gameListAdapterName;
        @BindView(R.id.game_list_adapter_type)
        TextView gameListAdapterType;
        @BindView(R.id.game_list_adapter_size)
        TextView gameListAdapterSize;
        @BindView(R.id.game_list_adapter_downLoad)
        TextView gameListAdapterDownLoad;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
