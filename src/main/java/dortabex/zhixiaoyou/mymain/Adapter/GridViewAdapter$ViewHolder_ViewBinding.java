/*
 * Looks up the three row views of a GridViewAdapter.ViewHolder inside an inflated item view and
 * stores them in the holder's fields, then clears those fields again on unbind. Unbind works once
 * per binding: the target is set to null on the first call, so a second call throws.
 */
package dortabex.zhixiaoyou.mymain.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dortabex.zhixiaoyou.R;

public class GridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GridViewAdapter.ViewHolder target;

  @UiThread
  public GridViewAdapter$ViewHolder_ViewBinding(GridViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing from the layout or the
    // view is not of the requested class.
    target.gridviewItemIcon = Utils.findRequiredViewAsType(source, R.id.gridview_item_icon, "field 'gridviewItemIcon'", ImageView.class);
    target.gridviewItemTv = Utils.findRequiredViewAsType(source, R.id.gridview_item_tv, "field 'gridviewItemTv'", TextView.class);
    target.gridviewItemNum = Utils.findRequiredViewAsType(source, R.id.gridview_item_num, "field 'gridviewItemNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridviewItemIcon = null;
    target.gridviewItemTv = null;
    target.gridviewItemNum = null;
  }
}
