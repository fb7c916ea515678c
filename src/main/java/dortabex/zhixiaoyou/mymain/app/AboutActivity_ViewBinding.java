/*
 * Binds AboutActivity's back and version text views and its web view to its fields by id, and
 * clears them on unbind.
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

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Looks views up in the window's decor view, so this must run after the activity's content is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into that error.
    target.aboutBack = Utils.findRequiredViewAsType(source, R.id.about_back, "field 'aboutBack'", TextView.class);
    target.aboutVersionIntro = Utils.findRequiredViewAsType(source, R.id.about_version_intro, "field 'aboutVersionIntro'", TextView.class);
    target.aboutIntro = Utils.findRequiredViewAsType(source, R.id.about_intro, "field 'aboutIntro'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutBack = null;
    target.aboutVersionIntro = null;
    target.aboutIntro = null;
  }
}
