/*
 * Binds SettingActivity's back text view and two image views to fields by id, nulling them on
 * unbind.
 */
package dortabex.zhixiaoyou.mymain.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dortabex.zhixiaoyou.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is searched, so the activity's layout must be in place before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.settingActivityBack = Utils.findRequiredViewAsType(source, R.id.setting_activity_back, "field 'settingActivityBack'", TextView.class);
    // Both image fields must find ImageView instances; another view class under the same id
    // throws.
    target.settingHideBar = Utils.findRequiredViewAsType(source, R.id.setting_hide_bar, "field 'settingHideBar'", ImageView.class);
    target.settingLockLandscape = Utils.findRequiredViewAsType(source, R.id.setting_lock_landscape, "field 'settingLockLandscape'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a second unbind, which would find the target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingActivityBack = null;
    target.settingHideBar = null;
    target.settingLockLandscape = null;
  }
}
