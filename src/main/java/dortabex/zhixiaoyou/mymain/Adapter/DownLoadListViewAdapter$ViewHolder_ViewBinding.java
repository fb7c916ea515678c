/*
 * Binds the ten views of one download-list row to the fields of a
 * DownLoadListViewAdapter.ViewHolder, and later releases them. The constructor looks up every view
 * by id inside the row view and stores it in the holder. unbind drops the holder and nulls the
 * same fields, and it may run only once for each binding.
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

public class DownLoadListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields get filled. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private DownLoadListViewAdapter.ViewHolder target;

  @UiThread
  public DownLoadListViewAdapter$ViewHolder_ViewBinding(DownLoadListViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is not found under source or the view is not
    // of the given class. The quoted field name is used in that error message.
    target.downLoadListviewItemIcon = Utils.findRequiredViewAsType(source, R.id.down_load_listview_item_icon, "field 'downLoadListviewItemIcon'", ImageView.class);
    target.downLoadListviewItemName = Utils.findRequiredViewAsType(source, R.id.down_load_listview_item_name, "field 'downLoadListviewItemName'", TextView.class);
    target.downLoadListviewItemAuthor = Utils.findRequiredViewAsType(source, R.id.down_load_listview_item_author, "field 'downLoadListviewItemAuthor'", TextView.class);
    target.downLoadListviewItemVersion = Utils.findRequiredViewAsType(source, R.id.down_load_listview_item_version, "field 'downLoadListviewItemVersion'", TextView.class);
    target.downLoadListviewItemDelete = Utils.findRequiredViewAsType(source, R.id.down_load_listview_item_delete, "field 'downLoadListviewItemDelete'", TextView.class);
    target.downLoadListviewItemAdd = Utils.findRequiredViewAsType(source, R.id.down_load_listview_item_add, "field 'downLoadListviewItemAdd'", TextView.class);
    target.downLoadListviewItemSetting = Utils.findRequiredViewAsType(source, R.id.down_load_listview_item_setting, "field 'downLoadListviewItemSetting'", TextView.class);
    target.downLoadListviewItemRename = Utils.findRequiredViewAsType(source, R.id.down_load_listview_item_rename, "field 'downLoadListviewItemRename'", TextView.class);
    target.downLoadListviewItemOpen = Utils.findRequiredViewAsType(source, R.id.down_load_listview_item_open, "field 'downLoadListviewItemOpen'", TextView.class);
    target.downLoadListviewItemCheckBox = Utils.findRequiredViewAsType(source, R.id.down_load_listview_item_checkBox, "field 'downLoadListviewItemCheckBox'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownLoadListViewAdapter.ViewHolder target = this.target;
    // A second call finds target already null, so it throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the row's views be released even if the holder object itself stays
    // alive.
    target.downLoadListviewItemIcon = null;
    target.downLoadListviewItemName = null;
    target.downLoadListviewItemAuthor = null;
    target.downLoadListviewItemVersion = null;
    target.downLoadListviewItemDelete = null;
    target.downLoadListviewItemAdd = null;
    target.downLoadListviewItemSetting = null;
    target.downLoadListviewItemRename = null;
    target.downLoadListviewItemOpen = null;
    target.downLoadListviewItemCheckBox = null;
  }
}
