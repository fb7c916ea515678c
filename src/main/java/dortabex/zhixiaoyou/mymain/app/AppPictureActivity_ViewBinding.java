/*
 * Fills AppPictureActivity's pager, index text and root layout fields from views found by id, and
 * nulls them again on unbind.
 */
package dortabex.zhixiaoyou.mymain.app;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dortabex.zhixiaoyou.R;

public class AppPictureActivity_ViewBinding implements Unbinder {
  private AppPictureActivity target;

  @UiThread
  public AppPictureActivity_ViewBinding(AppPictureActivity target) {
    // The one-argument form searches the window's decor view, so it only finds views once the
    // layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppPictureActivity_ViewBinding(AppPictureActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this throw, naming the field in the message.
    target.appPictureViewpager = Utils.findRequiredViewAsType(source, R.id.app_picture_viewpager, "field 'appPictureViewpager'", ViewPager.class);
    target.appPictureIndex = Utils.findRequiredViewAsType(source, R.id.app_picture_index, "field 'appPictureIndex'", TextView.class);
    target.activityAppPicture = Utils.findRequiredViewAsType(source, R.id.activity_app_picture, "field 'activityAppPicture'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppPictureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a later unbind finds it null and throws.
    this.target = null;

    target.appPictureViewpager = null;
    target.appPictureIndex = null;
    target.activityAppPicture = null;
  }
}
