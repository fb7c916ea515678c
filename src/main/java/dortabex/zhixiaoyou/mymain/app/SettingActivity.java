/*
 * Settings screen with two on/off switches: a hide-bar flag stored under "pref_actionbar_switch"
 * and a landscape-lock flag stored under "lockLandscapeValue" in SharedPreferences. initView loads
 * both into fields and shows them as the selected state of their image views. Each click flips the
 * field, saves it and updates the view, so the field, the stored value and the view stay equal.
 */
package dortabex.zhixiaoyou.mymain.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

import dortabex.zhixiaoyou.R;
import dortabex.zhixiaoyou.mymain.mytool.PublicClass;
import dortabex.zhixiaoyou.mymain.mytool.SharedPreferencesUtils;
import dortabex.zhixiaoyou.mymain.mytool.YCStringTool;
import dortabex.zhixiaoyou.mymain.mytool.custom.ActivityUntil;

/**
 * 设置
 */
public class SettingActivity extends AppCompatActivity implements View.OnClickListener {


    @BindView(R.id.setting_activity_back)
    TextView settingActivityBack;
    @BindView(R.id.setting_hide_bar)
    ImageView settingHideBar;
    @BindView(R.id.setting_lock_landscape)
    ImageView settingLockLandscape;

    private Activity context;
    /**
     * Boxed copy of the stored hide-bar flag; onClick toggles this copy rather than reading
     * preferences again.
     */
    private Boolean hideBarValue;
    private Boolean lockLandscapeValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // context is assigned before use, since setTranslucentStatus and initView both read it.
        context=this;
        PublicClass.setTranslucentStatus(context);
        initView();
    }

    private void initView() {
        hideBarValue= SharedPreferencesUtils.getBoolean(context,"pref_actionbar_switch");
        lockLandscapeValue=SharedPreferencesUtils.getBoolean(context,"lockLandscapeValue");
        YCStringTool.logi("hideBarValue:   "+hideBarValue+"lockLandscapeValue:   "+lockLandscapeValue);
        // The selected state of each image view stands for "on", e.g. a stored true shows the view
        // as selected.
        settingHideBar.setSelected(hideBarValue);
        settingLockLandscape.setSelected(lockLandscapeValue);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_activity_back:
                ActivityUntil.back(context);
                break;
            case R.id.setting_hide_bar:
                // Flip, save, then redraw: this order keeps preferences and the view matching the
                // field after each tap.
                hideBarValue=!hideBarValue;
                SharedPreferencesUtils.savaBoolean(context,"pref_actionbar_switch",hideBarValue);
                settingHideBar.setSelected(hideBarValue);
                break;
            case R.id.setting_lock_landscape:
                lockLandscapeValue=!lockLandscapeValue;
                SharedPreferencesUtils.savaBoolean(context,"lockLandscapeValue",lockLandscapeValue);
                settingLockLandscape.setSelected(lockLandscapeValue);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the Umeng analytics page session, which onPause ends.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
