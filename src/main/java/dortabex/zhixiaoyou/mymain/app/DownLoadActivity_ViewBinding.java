/*
 * Connects DownLoadActivity's view fields to its layout: ButterKnife.bind(activity) finds this
 * class by the activity's class name plus _ViewBinding and calls the one-argument constructor,
 * which looks up each view by id and assigns it. unbind reverses this by nulling the same fields
 * and may run only once per binding.
 */
package dortabex.zhixiaoyou.mymain.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dortabex.zhixiaoyou.R;

public class DownLoadActivity_ViewBinding implements Unbinder {
  private DownLoadActivity target;

  @UiThread
  public DownLoadActivity_ViewBinding(DownLoadActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set, as
    // onCreate does before it binds.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownLoadActivity_ViewBinding(DownLoadActivity target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the id is missing or the view has
    // another type, so the layout and the field types must agree.
    target.downLoadActivityBack = Utils.findRequiredViewAsType(source, R.id.down_load_activity_back, "field 'downLoadActivityBack'", TextView.class);
    target.downLoadActivityListView = Utils.findRequiredViewAsType(source, R.id.down_load_activity_listView, "field 'downLoadActivityListView'", ListView.class);
    target.downLoadActivitySelector = Utils.findRequiredViewAsType(source, R.id.down_load_activity_selector, "field 'downLoadActivitySelector'", TextView.class);
    target.downLoadActivityTitle = Utils.findRequiredViewAsType(source, R.id.down_load_activity_title, "field 'downLoadActivityTitle'", LinearLayout.class);
    target.downLoadActivityCancel = Utils.findRequiredViewAsType(source, R.id.down_load_activity_cancel, "field 'downLoadActivityCancel'", TextView.class);
    target.downLoadActivityDeleteAll = Utils.findRequiredViewAsType(source, R.id.down_load_activity_deleteAll, "field 'downLoadActivityDeleteAll'", TextView.class);
    target.downLoadActivityDeleteLy = Utils.findRequiredViewAsType(source, R.id.down_load_activity_deleteLy, "field 'downLoadActivityDeleteLy'", LinearLayout.class);
    target.downLoadActivitySelectAll = Utils.findRequiredViewAsType(source, R.id.down_load_activity_selectAll, "field 'downLoadActivitySelectAll'", TextView.class);
    target.downLoadLoadImage = Utils.findRequiredViewAsType(source, R.id.down_load_loadImage, "field 'downLoadLoadImage'", ImageView.class);
    target.downLoadLoadLy = Utils.findRequiredViewAsType(source, R.id.down_load_load_ly, "field 'downLoadLoadLy'", LinearLayout.class);
    target.downLoadLoadTv = Utils.findRequiredViewAsType(source, R.id.down_load_loadTv, "field 'downLoadLoadTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownLoadActivity target = this.target;
    // A second unbind finds target already cleared and throws, which makes unbinding a one-time
    // step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view reference is dropped so the activity no longer holds any of its views.
    target.downLoadActivityBack = null;
    target.downLoadActivityListView = null;
    target.downLoadActivitySelector = null;
    target.downLoadActivityTitle = null;
    target.downLoadActivityCancel = null;
    target.downLoadActivityDeleteAll = null;
    target.downLoadActivityDeleteLy = null;
    target.downLoadActivitySelectAll = null;
    target.downLoadLoadImage = null;
    target.downLoadLoadLy = null;
    target.downLoadLoadTv = null;
  }
}
