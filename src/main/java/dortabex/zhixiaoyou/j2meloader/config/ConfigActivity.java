/*
 * Takes a game directory as the intent's data and resolves its display title from the apps
 * database, falling back to the directory name. A plain launch applies the stored settings through
 * SetContentSetting, forwards the same data and title to MicroActivity, and finishes. With the
 * setting extra true it instead builds a form from the key, default and label arrays, fills it
 * from a per-title config directory, and writes the values back when Save is tapped.
 */
package dortabex.zhixiaoyou.j2meloader.config;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.room.Room;

import dortabex.zhixiaoyou.j2meloader.applist.AppItem;
import dortabex.zhixiaoyou.j2meloader.appsdb.AppDatabase;
import dortabex.zhixiaoyou.mymain.mytool.SetContentSetting;
import dortabex.zhixiaoyou.mymain.mytool.StaticValue;

import java.io.File;

import javax.microedition.shell.MicroActivity;
import javax.microedition.util.param.SharedPreferencesContainer;

/**
 * 以游戏目录为 data 启动：setting 为 true 时是该游戏的设置界面，保存到它的配置目录；
 * 为 false 时应用这些设置并在模拟器中启动游戏。
 */
public class ConfigActivity extends Activity {
    // SetContentSetting 读取的键与它的默认值
    private static final String[] INT_KEYS = {"ScreenWidth", "ScreenHeight", "ScreenScaleRatio",
            "FontSizeSmall", "FontSizeMedium", "FontSizeLarge", "VirtualKeyboardAlpha", "VirtualKeyboardDelay"};
    /**
     * Index i in the key, default and label arrays describes one field, so the three int arrays
     * and the three boolean arrays must keep the same length and order; for example index 2 pairs
     * ScreenScaleRatio with default 100 and label 缩放比例(%).
     */
    private static final int[] INT_DEFAULTS = {240, 320, 100, 18, 22, 26, 64, -1};
    private static final String[] INT_LABELS = {"屏幕宽度", "屏幕高度", "缩放比例(%)",
            "小字体", "中字体", "大字体", "虚拟键盘透明度", "虚拟键盘隐藏延迟(毫秒)"};
    private static final String[] BOOLEAN_KEYS = {"ScreenScaleToFit", "ScreenKeepAspectRatio", "ScreenFilter",
            "FontApplyDimensions", "ImmediateMode", "TouchInput", "HwAcceleration", "VirtualKeyboardFeedback"};
    private static final boolean[] BOOLEAN_DEFAULTS = {true, true, true, false, false, true, false, false};
    private static final String[] BOOLEAN_LABELS = {"适应屏幕", "保持宽高比", "画面过滤",
            "字体随屏幕缩放", "立即模式", "触摸输入", "硬件加速", "虚拟键盘震动"};

    private String title;
    /**
     * params and content are set only when the settings form is shown, and save depends on both.
     */
    private SharedPreferencesContainer params;
    private LinearLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticValue.getSDCardPATH(this);
        String path = getIntent().getDataString();
        // A missing data string or a path that is not an existing directory ends the activity; the
        // return is needed because finish does not stop the rest of onCreate.
        if (path == null || !new File(path).isDirectory()) {
            Toast.makeText(this, "游戏不存在", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        title = findTitle(path);
        // The extra defaults to false, so an intent without it launches the game.
        if (!getIntent().getBooleanExtra("setting", false)) {
            new SetContentSetting().setParams(title, this);
            Intent intent = new Intent(this, MicroActivity.class);
            intent.setData(getIntent().getData());
            intent.putExtra("name", title);
            startActivity(intent);
            finish();
            return;
        }
        // The directory is named by the title, not the path, so two games with the same title
        // share settings and renaming a game switches it to another directory.
        File configDir = new File(StaticValue.getCONFIGS_DIR(), title);
        configDir.mkdirs();
        params = new SharedPreferencesContainer(configDir);
        showSettings();
    }

    //数据库中的名字（重命名后的），不在库中时用目录名
    private String findTitle(String path) {
        AppDatabase db = Room.databaseBuilder(this, AppDatabase.class, "apps-database.db")
                .allowMainThreadQueries().build();
        String name = new File(path).getName();
        for (AppItem item : db.appItemDao().getAll()) {
            // The comparison is on the exact string, so a path naming the same directory in
            // another form falls back to the directory name.
            if (item.getPath().equals(path)) {
                name = item.getTitle();
            }
        }
        db.close();
        return name;
    }

    private void showSettings() {
        content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        // Sixteen density-independent pixels turned into pixels, e.g. 32 at density 2.0.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        TextView heading = new TextView(this);
        heading.setText(title + " 设置");
        heading.setTextSize(20);
        content.addView(heading);
        for (int i = 0; i < INT_KEYS.length; i++) {
            TextView label = new TextView(this);
            label.setText(INT_LABELS[i]);
            content.addView(label);
            EditText editText = new EditText(this);
            // The tag holds the settings key so save can find this field again by key.
            editText.setTag(INT_KEYS[i]);
            // The signed flag lets negative values such as the -1 default be typed.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
            editText.setText(String.valueOf(params.getInt(INT_KEYS[i], INT_DEFAULTS[i])));
            content.addView(editText);
        }
        for (int i = 0; i < BOOLEAN_KEYS.length; i++) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setTag(BOOLEAN_KEYS[i]);
            checkBox.setText(BOOLEAN_LABELS[i]);
            checkBox.setChecked(params.getBoolean(BOOLEAN_KEYS[i], BOOLEAN_DEFAULTS[i]));
            content.addView(checkBox);
        }
        Button save = new Button(this);
        save.setText("保存");
        save.setOnClickListener(this::save);
        content.addView(save);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(content);
        setContentView(scrollView);
    }

    private void save(View view) {
        for (String key : INT_KEYS) {
            try {
                // Blank text, non-digits or a value past 2147483647 all throw here, so that key
                // keeps its stored value.
                params.putInt(key, Integer.parseInt(((EditText) content.findViewWithTag(key)).getText().toString().trim()));
            } catch (NumberFormatException e) {
                // 不是数字的值不保存，保留原值
            }
        }
        for (String key : BOOLEAN_KEYS) {
            params.putBoolean(key, ((CheckBox) content.findViewWithTag(key)).isChecked());
        }
        params.apply();
        Toast.makeText(this, "已保存", Toast.LENGTH_SHORT).show();
        finish();
    }
}
