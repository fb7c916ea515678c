/*
 * Drives a download button for an app package: the label shows the package's state, and a tap
 * either opens the system installer or starts the download. All three public methods locate the
 * package through getApk, so a file saved under that name in the download folder is what counts as
 * downloaded. The button registers with the shared download notifier, which keeps its label
 * current as later download events arrive.
 */
package dortabex.zhixiaoyou.mymain.mytool;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;

import dortabex.zhixiaoyou.mymain.DB.DownLoadInfo;
import dortabex.zhixiaoyou.mymain.mytool.observer.ObserverManager;

/**
 * 应用更新与推广应用的下载按钮
 */
public class UpdataTool {

    /**
     * The path is the SD card path, then "/download/", the name and the package suffix, so the
     * name alone decides which file is checked.
     */
    private static File getApk(String name, Context context) {
        return new File(StaticValue.getSDCardPATH(context) + "/download/" + name + StaticValue.appPostFix);
    }

    //按钮状态：已下载显示"安装"，并随下载通知更新
    public static void setDownloadState(TextView textView, int value, String name, Context context) {
        PublicClass.ButtonObserver observer = new PublicClass.ButtonObserver(textView, value, name);
        if (getApk(name, context).exists()) {
            observer.show("安装");
        }
        ObserverManager.getInstance().add(textView, observer);
    }

    //按钮点击：已下载则安装，否则下载（下载中不处理）
    public static void updateEvent(TextView textView, Context context, DownLoadInfo downLoadInfo, PublicCallBack callBack) {
        // A label ending in "%" means a download is in progress, so a tap then does nothing.
        if (textView.getText().toString().endsWith("%")) {
            return;
        }
        if (getApk(downLoadInfo.getJarName(), context).exists()) {
            setInstall(downLoadInfo.getJarName(), context);
            callBack.callBack("");
        } else if (PermissionTool.getStoragePermission(context)) {
            PublicClass.startDownLoad(context, downLoadInfo);
        }
    }

    //打开系统安装界面
    public static void setInstall(String name, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", getApk(name, context)),
                "application/vnd.android.package-archive");
        // Read permission lets the installer open the provider URI, and a new task is needed when
        // the context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
