/*
 * Shows a permission prompt with a message and two buttons: cancel closes it and can also finish
 * the host activity, and ensure opens this app's details page in system settings. The constructor
 * sets up the window, binds the ViewHolder, wires the click listeners and sets the text, in that
 * order, since each later step uses views bound by the earlier ones. getInstans keeps at most one
 * prompt by closing the stored one first, and dismiss releases that static reference. The message
 * text lives in a static field shared by every instance.
 */
package dortabex.zhixiaoyou.mymain.mytool;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import dortabex.zhixiaoyou.R;

public class DialogPermision extends Dialog implements View.OnClickListener {

    /**
     * Must be an Activity when setCancelFinishActivity has been called, because the cancel branch
     * casts it in order to finish it.
     */
    private Context context;
    private ViewHolder viewHolder;
    private Window window = null;
    private boolean isFinishActivity = false;
    /**
     * Kept while it is open, so that getInstans can close any earlier prompt before a new one shows.
     */
    public static DialogPermision dialogPermision;
    /**
     * Each constructor overwrites this and initViewData reads it right after, so the text shown is
     * the one passed to the current constructor.
     */
    public static String tips;

    public DialogPermision(@NonNull Context context,String tips) {
        super(context);
        this.context = context;
        DialogPermision.tips = tips;
        initView();
        initEvent();
        initViewData();

    }
    //获取实例
    public static DialogPermision getInstans(Context context,String tips){
        if(dialogPermision != null){
            try {
                // Errors from dismissing the earlier dialog are ignored, so a new prompt can still
                // be made.
                dialogPermision.dismiss();
            }catch (Exception e){

            }
        }
        // The new dialog is created but not shown; the caller must call show().
        dialogPermision = new DialogPermision(context,tips);
        return dialogPermision;
    }

    // Once closed it is no longer kept, so neither it nor its activity outlives the prompt.
    @Override
    public void dismiss() {
        super.dismiss();
        // Only the stored instance clears the field, so dismissing an older dialog does not drop a
        // newer one.
        if (dialogPermision == this) {
            dialogPermision = null;
        }
    }

    private void initView() {
        setContentView(R.layout.dialog_permision);
        // Zero offsets with centre gravity keep the dialog exactly centred.
        windowDeploy(0, 0);
        setCanceledOnTouchOutside(false);
        viewHolder = new ViewHolder(this.getWindow().getDecorView());
        // Replacing the default window background with transparent leaves only the layout's own
        // drawing visible.
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }


    private void initViewData() {
        viewHolder.dialogPermissionTips.setText(tips);
    }


    /**
     * 初始化事件监听
     */

    private void initEvent() {
        viewHolder.dialogPermissionCancel.setOnClickListener(this);
        viewHolder.dialogPermissionEnsure.setOnClickListener(this);
    }

    //点击取消时同时关闭所在的Activity
    public void setCancelFinishActivity(){
        isFinishActivity = true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_permission_cancel:
                // The dialog closes first; the activity is finished only if
                // setCancelFinishActivity was called earlier.
                dismiss();
                if(isFinishActivity){
                    ((Activity)context).finish();
                }
                break;


            case R.id.dialog_permission_ensure://前往设置
                try {
                    Intent localIntent = new Intent();
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // SDK levels at GINGERBREAD or above use the public app-details action with a
                    // package: URI, while FROYO and below open the settings app's
                    // InstalledAppDetails screen with the package name as an extra; together the
                    // two branches cover every SDK level.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                        localIntent.setAction(Intent.ACTION_VIEW);
                        localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                        localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
                    }
                    // Started once, from any context, thanks to the flag above.
                    context.startActivity(localIntent);
                } catch (Exception e) {
                    // Any failure shows a toast instead of crashing.
                    Toast.makeText(context,"跳转失败",Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
                // The prompt closes whether or not the settings screen opened.
                dismiss();
                break;

            default:
                break;
        }
    }


    //设置dialog大小
    public void windowDeploy(float x, float y) {
        // x and y are truncated to int and act as offsets from the centre gravity; width fills the
        // screen and height fits the content.
        window = getWindow(); // 得到对话框
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = (int) x;
        wl.y = (int) y;
        // 设置显示位置
        wl.gravity = Gravity.CENTER;
        // 设置宽高
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
    }

    /**
     * ButterKnife fills these fields from the view passed in, so it must be given the decor view
     * after setContentView.
     */
    class ViewHolder {
        @BindView(R.id.dialog_permission_tips)
        TextView dialogPermissionTips;
        @BindView(R.id.dialog_permission_ensure)
        TextView dialogPermissionEnsure;
        @BindView(R.id.dialog_permission_cancel)
        TextView dialogPermissionCancel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
