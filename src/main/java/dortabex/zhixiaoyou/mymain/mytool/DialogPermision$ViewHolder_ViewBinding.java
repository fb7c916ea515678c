/*
 * Connects the three TextView fields of DialogPermision.ViewHolder to the views with matching IDs
 * inside a given root view, and clears them again on unbind. Utils.findRequiredViewAsType throws,
 * naming the field, when an ID is absent or of another type, so the dialog layout must contain all
 * three.
 */
package dortabex.zhixiaoyou.mymain.mytool;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dortabex.zhixiaoyou.R;

public class DialogPermision$ViewHolder_ViewBinding implements Unbinder {
  private DialogPermision.ViewHolder target;

  @UiThread
  public DialogPermision$ViewHolder_ViewBinding(DialogPermision.ViewHolder target, View source) {
    this.target = target;

    target.dialogPermissionTips = Utils.findRequiredViewAsType(source, R.id.dialog_permission_tips, "field 'dialogPermissionTips'", TextView.class);
    target.dialogPermissionEnsure = Utils.findRequiredViewAsType(source, R.id.dialog_permission_ensure, "field 'dialogPermissionEnsure'", TextView.class);
    target.dialogPermissionCancel = Utils.findRequiredViewAsType(source, R.id.dialog_permission_cancel, "field 'dialogPermissionCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogPermision.ViewHolder target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogPermissionTips = null;
    target.dialogPermissionEnsure = null;
    target.dialogPermissionCancel = null;
  }
}
