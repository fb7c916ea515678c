// Stand-in for the J2ME emulator engine's game screen (not rebuilt): it runs no game; it shows
// which game was started and the settings the engine was given, as plain text, and honours the
// app's two switches (lockLandscapeValue keeps it in landscape, pref_actionbar_switch hides its bar).
package javax.microedition.shell;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import dortabex.zhixiaoyou.mymain.mytool.SharedPreferencesUtils;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.event.EventQueue;
import javax.microedition.lcdui.pointer.VirtualKeyboard;
import javax.microedition.util.ContextHolder;

/**
 * Unlike the emulator engine's game screen, which runs the MIDlet, this stub runs nothing: it only
 * lists, as text, the game's name, its folder and the settings that earlier calls left in the
 * engine's static fields.
 */
public class MicroActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(android.R.style.Theme_Material_Light_DarkActionBar);
        super.onCreate(savedInstanceState);
        ContextHolder.setCurrentActivity(this);
        if (SharedPreferencesUtils.getBoolean(this, "lockLandscapeValue")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        String name = getIntent().getStringExtra("name");
        setTitle(name);
        if (SharedPreferencesUtils.getBoolean(this, "pref_actionbar_switch")) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (getActionBar() != null) {
                getActionBar().hide();
            }
        }
        VirtualKeyboard vk = ContextHolder.getVk();
        TextView text = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText("游戏：" + name + "\n目录：" + getIntent().getDataString()
                + "\n虚拟屏幕：" + Canvas.virtualWidth + "x" + Canvas.virtualHeight + "，缩放 " + Canvas.scaleRatio + "%"
                + "，适应屏幕 " + yesNo(Canvas.scaleToFit) + "，保持宽高比 " + yesNo(Canvas.keepAspectRatio)
                + "，过滤 " + yesNo(Canvas.filterBitmap) + "，硬件加速 " + yesNo(Canvas.hwAcceleration)
                + "\n字体：小 " + Font.sizeSmall + "，中 " + Font.sizeMedium + "，大 " + Font.sizeLarge
                + "，随屏幕缩放 " + yesNo(Font.applyDimensions)
                + "\n输入：触摸 " + yesNo(Canvas.hasTouchInput) + "，立即模式 " + yesNo(EventQueue.immediate)
                + "，按键映射 " + (Canvas.keyMapping == null ? 0 : ((SparseIntArray) Canvas.keyMapping).size()) + " 个"
                + "\n虚拟键盘：" + (vk == null ? "无" : vk.describe()));
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(text);
        setContentView(scrollView);
    }

    private static String yesNo(boolean value) {
        return value ? "是" : "否";
    }
}
