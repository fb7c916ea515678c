/*
 * Performs the ButterKnife view injection for FeedBackToGameActivity. It binds the title, submit
 * view, radio group, comment and contact fields, counter, game name and game icon by id, and nulls
 * them all again in unbind.
 */
package dortabex.zhixiaoyou.mymain.app;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dortabex.zhixiaoyou.R;

public class FeedBackToGameActivity_ViewBinding implements Unbinder {
  private FeedBackToGameActivity target;

  @UiThread
  public FeedBackToGameActivity_ViewBinding(FeedBackToGameActivity target) {
    // Uses the window's decor view as the search root, so any view in the content set by
    // setContentView can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackToGameActivity_ViewBinding(FeedBackToGameActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the stated class. The radio
    // group must be a RadioGroup, because the activity adds RadioButtons to it at runtime.
    target.feedBackToGameTitle = Utils.findRequiredViewAsType(source, R.id.feedBack_to_game_title, "field 'feedBackToGameTitle'", TextView.class);
    target.feedBackToGameSubmit = Utils.findRequiredViewAsType(source, R.id.feedBack_to_game_submit, "field 'feedBackToGameSubmit'", TextView.class);
    target.feedBackToGameRadioGroup = Utils.findRequiredViewAsType(source, R.id.feed_back_to_game_radioGroup, "field 'feedBackToGameRadioGroup'", RadioGroup.class);
    target.feedBackToGameComment = Utils.findRequiredViewAsType(source, R.id.feedBack_to_game_comment, "field 'feedBackToGameComment'", EditText.class);
    target.feedBackToGameContentSize = Utils.findRequiredViewAsType(source, R.id.feedBack_to_game_content_size, "field 'feedBackToGameContentSize'", TextView.class);
    target.feedBackToGameContact = Utils.findRequiredViewAsType(source, R.id.feedBack_to_game_contact, "field 'feedBackToGameContact'", EditText.class);
    target.feedBackToGameGameName = Utils.findRequiredViewAsType(source, R.id.feed_back_to_game_gameName, "field 'feedBackToGameGameName'", TextView.class);
    target.feedBackToGameGameIcon = Utils.findRequiredViewAsType(source, R.id.feed_back_to_game_gameIcon, "field 'feedBackToGameGameIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackToGameActivity target = this.target;
    // Because target is cleared just after this check, unbind can only succeed once; a repeated
    // call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedBackToGameTitle = null;
    target.feedBackToGameSubmit = null;
    target.feedBackToGameRadioGroup = null;
    target.feedBackToGameComment = null;
    target.feedBackToGameContentSize = null;
    target.feedBackToGameContact = null;
    target.feedBackToGameGameName = null;
    target.feedBackToGameGameIcon = null;
  }
}
