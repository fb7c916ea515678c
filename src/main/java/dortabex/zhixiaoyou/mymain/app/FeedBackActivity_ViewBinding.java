/*
 * Performs the ButterKnife view injection for FeedBackActivity. It looks up each required view by
 * id, assigns it to the activity's fields, and clears them again in unbind.
 */
package dortabex.zhixiaoyou.mymain.app;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dortabex.zhixiaoyou.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // With no root given, views are searched from the window's decor view, which covers the whole
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so layout and fields must stay in step.
    target.feedBackTitle = Utils.findRequiredViewAsType(source, R.id.feedBack_title, "field 'feedBackTitle'", TextView.class);
    target.feedBackComment = Utils.findRequiredViewAsType(source, R.id.feedBack_comment, "field 'feedBackComment'", EditText.class);
    target.feedBackContentSize = Utils.findRequiredViewAsType(source, R.id.feedBack_content_size, "field 'feedBackContentSize'", TextView.class);
    target.feedBackContact = Utils.findRequiredViewAsType(source, R.id.feedBack_contact, "field 'feedBackContact'", EditText.class);
    target.feedBackSubmit = Utils.findRequiredViewAsType(source, R.id.feedBack_submit, "field 'feedBackSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // The target is nulled after the first call, so a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedBackTitle = null;
    target.feedBackComment = null;
    target.feedBackContentSize = null;
    target.feedBackContact = null;
    target.feedBackSubmit = null;
  }
}
