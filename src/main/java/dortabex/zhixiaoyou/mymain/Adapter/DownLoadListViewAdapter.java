/*
 * Shows a list of AppItem entries, one row each, and handles the actions on each row as well as
 * deleting several items at once. For each row, getView fills in the data and attaches one
 * MyListener per button; the listener's mark value picks the action: 0 delete, 1 shortcut, 2
 * settings, 3 rename, 4 open, 5 toggle the check box. The state field and selectorMap are shared
 * by getView, the selection methods and the listeners. setSelector, setSelectAll and
 * cancleSelector switch the mode and refresh the list, and deleteSelector removes every item whose
 * title maps to true. The context must be a DownLoadActivity, because rename and delete cast it to
 * call addApp, deleteApp and updateAppsList.
 */
package dortabex.zhixiaoyou.mymain.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import dortabex.zhixiaoyou.R;
import dortabex.zhixiaoyou.j2meloader.applist.AppItem;
import dortabex.zhixiaoyou.j2meloader.config.ConfigActivity;
import dortabex.zhixiaoyou.j2meloader.util.FileUtils;
import dortabex.zhixiaoyou.mymain.DB.Dao;
import dortabex.zhixiaoyou.mymain.app.DownLoadActivity;
import dortabex.zhixiaoyou.mymain.mytool.PublicClass;
import dortabex.zhixiaoyou.mymain.mytool.StaticValue;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownLoadListViewAdapter extends PublicAdapter {
    public List<AppItem> list;
    private Activity context;

    /**
     * Selection mode read by getView. Mode 0 hides the check boxes, mode 1 shows each row's own
     * flag from selectorMap, and mode 2 marks every drawn row as selected.
     */
    private int state = 0;//cancle
    /**
     * Holds one selection flag per item, keyed by title, so two items with the same title share a
     * single flag.
     */
    public Map<String,Boolean> selectorMap = new HashMap<>();

    public DownLoadListViewAdapter(List<AppItem> list, Activity context) {
        super(list);
        this.list = list;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.down_load_listview_item_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The BitmapDrawable decodes the item's image file. If that produces no bitmap, for
        // example because the file is missing, the bundled logo is shown instead.
        BitmapDrawable iconDrawable = new BitmapDrawable(context.getResources(), list.get(position).getImagePathExt());
        if (iconDrawable.getBitmap()==null) {
            viewHolder.downLoadListviewItemIcon.setImageResource(R.mipmap.icon_logo);
        }else{
            viewHolder.downLoadListviewItemIcon.setImageDrawable(iconDrawable);
        }
        viewHolder.downLoadListviewItemName.setText(list.get(position).getTitle());
        viewHolder.downLoadListviewItemAuthor.setText(list.get(position).getAuthorExt(context));
        viewHolder.downLoadListviewItemVersion.setText(list.get(position).getVersionExt(context));


        // New listeners are attached on every call, so a recycled row acts on the position it
        // shows now rather than the one it showed before.
        viewHolder.downLoadListviewItemDelete.setOnClickListener(new MyListener(context, position,0));
        viewHolder.downLoadListviewItemAdd.setOnClickListener(new MyListener(context, position,1));
        viewHolder.downLoadListviewItemSetting.setOnClickListener(new MyListener(context, position,2));
        viewHolder.downLoadListviewItemRename.setOnClickListener(new MyListener(context, position,3));
        viewHolder.downLoadListviewItemOpen.setOnClickListener(new MyListener(context, position,4));

        //把多选框初始化
        if (state==1){
            // In mode 1, a title with no flag yet is stored as false. This means an item added to
            // list after setSelector filled the map still starts unchecked.
            viewHolder.downLoadListviewItemCheckBox.setVisibility(View.VISIBLE);
            if (selectorMap.get(list.get(position).getTitle())==null){
                viewHolder.downLoadListviewItemCheckBox.setBackgroundResource(R.drawable.checkbox_false);
                selectorMap.put(list.get(position).getTitle(),false);
            }else {
                if (selectorMap.get(list.get(position).getTitle())){
                    viewHolder.downLoadListviewItemCheckBox.setBackgroundResource(R.drawable.checkbox_true);
                }else {
                    viewHolder.downLoadListviewItemCheckBox.setBackgroundResource(R.drawable.checkbox_false);
                }
            }
        }else if (state==0){
            viewHolder.downLoadListviewItemCheckBox.setVisibility(View.GONE);
        }else  if (state==2){
            // Mode 2 forces the flag to true as each row is drawn, on top of the values
            // setSelectAll already stored.
            viewHolder.downLoadListviewItemCheckBox.setBackgroundResource(R.drawable.checkbox_true);
            selectorMap.put(list.get(position).getTitle(),true);
        }
        viewHolder.downLoadListviewItemCheckBox.setTag(position);
        viewHolder.downLoadListviewItemCheckBox.setOnClickListener(new MyListener(context, position,5));


        return convertView;
    }

    /**
     * Leaves selection mode. Rows redrawn in mode 0 only hide the check box and never read
     * selectorMap, so clearing the map after requesting the refresh has no effect on what is
     * drawn.
     */
    public void cancleSelector(){
        state = 0;
        notifyDataSetChanged();
        selectorMap.clear();
    }

    /**
     * Enters selection mode with every current title mapped to false, then redraws so the check
     * boxes appear, all unchecked.
     */
    public void setSelector(){
        state = 1;
        selectorMap.clear();
        for (int i=0;i<list.size();i++){
            selectorMap.put(list.get(i).getTitle(),false);
        }
        notifyDataSetChanged();
    }
    /**
     * Maps every current title to true and switches to mode 2, in which getView also marks each
     * drawn row as selected.
     */
    public void setSelectAll(){
        state = 2;
        selectorMap.clear();
        for (int i=0;i<list.size();i++){
            selectorMap.put(list.get(i).getTitle(),true);
        }
        notifyDataSetChanged();
    }





    private void showRenameDialog(final int position) {
        final AppItem item = list.get(position);
        final EditText editText = new EditText(context);
        editText.setText(item.getTitle());
        AlertDialog.Builder alert = new AlertDialog.Builder(context)
                .setTitle(R.string.action_context_rename)
                .setView(editText)
                .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> {
                    String newTitle = editText.getText().toString().trim();
                    // A title that is empty after trimming, for example "   ", is rejected with an
                    // error toast, and the item is left unchanged.
                    if (newTitle.equals(""))
                        Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show();
                    else {

                        // The AppItem in list is changed in place, and then the same object is
                        // passed to the activity's addApp.
                        item.setTitle(newTitle);

                        ((DownLoadActivity) context).addApp(item);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null);
        alert.show();
    }

    /**
     * 单个删除
     * @param position
     */
    public void showDeleteDialog(final int position) {
        // The item is captured now, so the dialog acts on it even if list changes before the user
        // confirms.
        final AppItem item = list.get(position);
        AlertDialog.Builder alert = new AlertDialog.Builder(context)
                .setTitle(android.R.string.dialog_alert_title)
                .setMessage(R.string.message_delete)
                .setPositiveButton(android.R.string.yes, (dialog, id) -> {
                    PublicClass.deleteShortCut(context,item.getTitle());
                    deleteAppItem(item);
                })
                .setNegativeButton(android.R.string.no, null);

        alert.show();
    }
    /**
     * 多选删除
     */
    public void deleteSelector() {
        AlertDialog.Builder alert = new AlertDialog.Builder(context)
                .setTitle(android.R.string.dialog_alert_title)
                .setMessage(R.string.message_delete)
                .setPositiveButton(android.R.string.yes, (dialog, id) -> {
                    // Walks list by index and deletes each item whose title maps to true. The loop
                    // condition reads list.size() on every pass, so it keeps up if deletions
                    // shrink the list.
                    for (int i = 0; i < list.size(); i++) {

                        if (selectorMap.get(list.get(i).getTitle())){
                            AppItem item = list.get(i);
                            deleteAppItem(item);
                            // Stepping back makes the loop check the same index again. If the
                            // deleted item has left list, the next item has moved into this index
                            // and would otherwise be skipped.
                            i--;

                        }
                    }
                    cancleSelector();
                })
                .setNegativeButton(android.R.string.no, null);

        alert.show();
    }

    /**
     *     列表项中删除按钮事件
     * @param item
     */
    private void deleteAppItem(AppItem item) {
        // Removes the item's MIDlet directory, its data directory under the emulator folder, its
        // config directory, its shared-preferences file and its database row, then removes its
        // entry in the activity.
        File midletDir = new File(item.getPathExt());
        FileUtils.deleteDirectory(midletDir);

        File dataDir = new File(StaticValue.getEMULATOR_DIR(null) + "/data/", item.getTitle());
        FileUtils.deleteDirectory(dataDir);

        File configDir = new File(StaticValue.getCONFIGS_DIR(), item.getTitle());
        
        if (configDir.exists()) {
            FileUtils.deleteDirectory(configDir);
        }

        // The shared_prefs directory is found as a sibling of the app's files directory, and the
        // file is named after the title plus ".xml".
        File sharedPreferences = new File(context.getFilesDir().getParent() + File.separator + "shared_prefs", item.getTitle() + ".xml");
        sharedPreferences.delete();
        // If the database call or deleteApp throws, the exception is ignored. updateAppsList in
        // the finally block still refreshes the activity's list either way.
        try{
            Dao dao = Dao.getInstance(context);
            dao.deleteForName(item.getTitle());

            
            ((DownLoadActivity) context).deleteApp(item);
        }catch (Exception e){

        }finally {

            ((DownLoadActivity) context).updateAppsList();
        }

    }

    /**
     * Shows a custom dialog about creating a shortcut. Both buttons dismiss it, and only the
     * confirm button goes on to call PublicClass.setShortCut for appItem.
     */
    private void dialogShow(final Context context , final AppItem appItem) {
        //實例化自定義的dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View v = LayoutInflater.from(context).
                inflate(R.layout.dialog_custom_layout, null);        //實例化自定義佈局
        TextView content = v.findViewById(R.id.dialog_custom_layout_tip);        //獲取tip標籤
        TextView btn_sure = v.findViewById(R.id.dialog_custom_layout_ensure);        //獲取確定按鈕
        TextView btn_cancel = v.findViewById(R.id.dialog_custom_layout_cancel);        //獲取取消按鈕
        final Dialog dialog = builder.create();     //實例化自定義的dialog

        // show() is called before setContentView on the window, so the custom layout replaces the
        // content that the AlertDialog installs when it is shown.
        dialog.show();        //顯示Dialog對象
        //將自定義的dialog和自定義的view結合
        dialog.getWindow().setContentView(v);
        WindowManager m = ((Activity)context).getWindowManager();
        Display d = m.getDefaultDisplay();  // 為獲取屏幕寬、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow()
                .getAttributes();  // 獲取對話框當前的參數值
        // The width is 70% of the default display's width; for example, 1080 px gives (int) 756.0
        // = 756 px.
        p.width = (int) (d.getWidth() * 0.7); // 寬度設置爲屏幕的0.7
        dialog.getWindow().setAttributes(p);      // 設置生效

        // On Android 7.1 (API 25) the note also warns that some devices on that version cannot
        // create shortcuts at all. On other versions it points to the app's entry in the system
        // settings for the permission.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 ){
            //7.1
            content.setText("开启快捷方式部分手机需要手动授予权限，如果创建失败，请去设置授予创建快捷方式权限，具体步骤可自行百度。(部分安卓7.1系统手机无法创建快捷方式)");
        }else{
            content.setText("开启快捷方式部分手机需要手动授予权限，如果创建失败，请去设置-应用管理-指小游授予创建快捷方式权限，具体步骤可自行百度。");
        }
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                PublicClass.setShortCut(context,appItem);
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override            //取消按鈕的監聽事件
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    class ViewHolder {
        @BindView(R.id.down_load_listview_item_icon)
        ImageView downLoadListviewItemIcon;
        @BindView(R.id.down_load_listview_item_name)
        TextView downLoadListviewItemName;
        @BindView(R.id.down_load_listview_item_author)
        TextView downLoadListviewItemAuthor;
        @BindView(R.id.down_load_listview_item_version)
        TextView downLoadListviewItemVersion;
        @BindView(R.id.down_load_listview_item_delete)
        TextView downLoadListviewItemDelete;
        @BindView(R.id.down_load_listview_item_add)
        TextView downLoadListviewItemAdd;
        @BindView(R.id.down_load_listview_item_setting)
        TextView downLoadListviewItemSetting;
        @BindView(R.id.down_load_listview_item_rename)
        TextView downLoadListviewItemRename;
        @BindView(R.id.down_load_listview_item_open)
        TextView downLoadListviewItemOpen;
        @BindView(R.id.down_load_listview_item_checkBox)
        ImageView downLoadListviewItemCheckBox;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     *
     * 監聽類
     *
     */
    private class MyListener implements View.OnClickListener {
        /**
         * mark selects the action in onClick, and position is the row index at the time getView
         * built this listener.
         */
        private int position,mark;
        private Context context;
        private  Intent i;
        AppItem appItem;

        /**
         * The AppItem is read from list at construction, so cases 1, 2 and 4 act on the item the
         * row showed when it was drawn. Cases 0, 3 and 5 look the position up again at click time.
         */
        public MyListener(Context context, int position, int mark) {
            this.position = position;
            this.mark = mark;
            this.context = context;
            appItem = list.get(position);
        }

        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        public void onClick(View v) {
            switch (mark) {
                //int marK  监听点击事件。
                case 0:
                    //删除
                    showDeleteDialog(position);

                    break;
                case 1:
                    //快捷方式
                    dialogShow(context,appItem);

                    break;
                // Settings and open (case 4) start ConfigActivity the same way, with the item's
                // path as the data URI and showSettings set to true. They differ only in the
                // "setting" extra, which is true here and false for open.
                case 2:
                    //设置
                    i = new Intent("android.intent.action.VIEW", Uri.parse(appItem.getPathExt()), context, ConfigActivity.class);
                    i.putExtra("showSettings", true);
                    i.putExtra("setting", true);
                    context.startActivity(i);
                    break;
                case 3:
                    //重命名
                    showRenameDialog(position);

                    break;
                case 4:
                    //open
                    i = new Intent("android.intent.action.VIEW", Uri.parse(appItem.getPathExt()), context, ConfigActivity.class);
                    i.putExtra("showSettings", true);
                    i.putExtra("setting", false);
                    context.startActivity(i);
                    break;
                // Toggles this item's flag and redraws only the clicked box. A missing flag counts
                // as unchecked, so it becomes true.
                case 5:
                    if (selectorMap.get(list.get(position).getTitle())==null){
                        selectorMap.put(list.get(position).getTitle(),true);
                        v.setBackgroundResource(R.drawable.checkbox_true);
                    }else {
                        if (selectorMap.get(list.get(position).getTitle())){
                            // Unchecking drops mode 2 back to mode 1; otherwise the next getView
                            // would force this row back to true.
                            state = 1;
                            selectorMap.put(list.get(position).getTitle(),false);
                            v.setBackgroundResource(R.drawable.checkbox_false);
                        }else {
                            selectorMap.put(list.get(position).getTitle(),true);
                            v.setBackgroundResource(R.drawable.checkbox_true);
                        }
                    }
                    break;

            }
        }
    }
}
