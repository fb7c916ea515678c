/*
 * Binds HelpActivity's back text view and content web view by id and releases both on unbind.
 */
package dortabex.zhixiaoyou.mymain.app;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dortabex.zhixiaoyou.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    // Uses the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    this.target = target;

    // Throws if the view is absent or not a TextView; the field name is only for the message.
    target.helpActivityBack = Utils.findRequiredViewAsType(source, R.id.help_activity_back, "field 'helpActivityBack'", TextView.class);
    target.helpContent = Utils.findRequiredViewAsType(source, R.id.help_content, "field 'helpContent'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpActivityBack = null;
    target.helpContent = null;
  }
}
