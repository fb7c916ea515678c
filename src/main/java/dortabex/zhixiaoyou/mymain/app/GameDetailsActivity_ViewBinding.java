/*
 * Binds and releases the detail screen's view fields through ButterKnife. The constructor looks up
 * every annotated view by its id, either in a given source view or in the window's decor view, and
 * assigns it to the matching field of the target activity. unbind() sets those same fields back to
 * null and drops the target, so the binding can be released only once.
 */
package dortabex.zhixiaoyou.mymain.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import dortabex.zhixiaoyou.R;
import dortabex.zhixiaoyou.mymain.mytool.custom.MyHorizontalScrollView;

public class GameDetailsActivity_ViewBinding implements Unbinder {
  private GameDetailsActivity target;

  @UiThread
  public GameDetailsActivity_ViewBinding(GameDetailsActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set;
    // onCreate binds after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameDetailsActivity_ViewBinding(GameDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that names the field if the id is absent or
    // the view is of another type, so every id listed here must exist in the layout.
    target.gameDetailsTitle = Utils.findRequiredViewAsType(source, R.id.game_details_title, "field 'gameDetailsTitle'", TextView.class);
    target.gameDetailsDownLoad = Utils.findRequiredViewAsType(source, R.id.game_details_downLoad, "field 'gameDetailsDownLoad'", ImageView.class);
    target.gameDetailsGameExplain = Utils.findRequiredViewAsType(source, R.id.game_details_gameExplain, "field 'gameDetailsGameExplain'", TextView.class);
    target.gameDetailsDownLoadBtu = Utils.findRequiredViewAsType(source, R.id.game_details_downLoad_btu, "field 'gameDetailsDownLoadBtu'", TextView.class);
    target.gameDetailsIcon = Utils.findRequiredViewAsType(source, R.id.game_details_icon, "field 'gameDetailsIcon'", ImageView.class);
    target.gameDetailsLanguage = Utils.findRequiredViewAsType(source, R.id.game_details_language, "field 'gameDetailsLanguage'", TextView.class);
    target.gameDetailsSize = Utils.findRequiredViewAsType(source, R.id.game_details_size, "field 'gameDetailsSize'", TextView.class);
    target.gameDetailsGrade = Utils.findRequiredViewAsType(source, R.id.game_details_grade, "field 'gameDetailsGrade'", TextView.class);
    target.gameDetailsDevelopers = Utils.findRequiredViewAsType(source, R.id.game_details_developers, "field 'gameDetailsDevelopers'", LinearLayout.class);
    target.gameDetailsTagflowlayout = Utils.findRequiredViewAsType(source, R.id.game_details_tagflowlayout, "field 'gameDetailsTagflowlayout'", TagFlowLayout.class);
    target.gameDetailsBannerLy = Utils.findRequiredViewAsType(source, R.id.game_details_bannerLy, "field 'gameDetailsBannerLy'", LinearLayout.class);
    target.gameDetailsBannerSV = Utils.findRequiredViewAsType(source, R.id.game_details_bannerSV, "field 'gameDetailsBannerSV'", MyHorizontalScrollView.class);
    target.gameDetailsGameInto = Utils.findRequiredViewAsType(source, R.id.game_details_gameInto, "field 'gameDetailsGameInto'", TextView.class);
    target.gameDetailsGameExplainLayout = Utils.findRequiredViewAsType(source, R.id.game_details_gameExplain_layout, "field 'gameDetailsGameExplainLayout'", LinearLayout.class);
    target.gameDetailsGameIntoLayout = Utils.findRequiredViewAsType(source, R.id.game_details_gameInto_layout, "field 'gameDetailsGameIntoLayout'", LinearLayout.class);
    target.gameDetailsTagflowlayoutLayout = Utils.findRequiredViewAsType(source, R.id.game_details_tagflowlayout_layout, "field 'gameDetailsTagflowlayoutLayout'", LinearLayout.class);
    target.gameDetailsFeedback = Utils.findRequiredViewAsType(source, R.id.game_details_feedback, "field 'gameDetailsFeedback'", ImageView.class);
    target.gameDetailsAuthor = Utils.findRequiredViewAsType(source, R.id.game_details_author, "field 'gameDetailsAuthor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared before the fields are nulled; a second call finds null and
    // throws IllegalStateException instead of nulling again.
    GameDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameDetailsTitle = null;
    target.gameDetailsDownLoad = null;
    target.gameDetailsGameExplain = null;
    target.gameDetailsDownLoadBtu = null;
    target.gameDetailsIcon = null;
    target.gameDetailsLanguage = null;
    target.gameDetailsSize = null;
    target.gameDetailsGrade = null;
    target.gameDetailsDevelopers = null;
    target.gameDetailsTagflowlayout = null;
    target.gameDetailsBannerLy = null;
    target.gameDetailsBannerSV = null;
    target.gameDetailsGameInto = null;
    target.gameDetailsGameExplainLayout = null;
    target.gameDetailsGameIntoLayout = null;
    target.gameDetailsTagflowlayoutLayout = null;
    target.gameDetailsFeedback = null;
    target.gameDetailsAuthor = null;
  }
}
