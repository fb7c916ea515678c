/*
 * Binds views of a GameHomeActivity layout to that activity's fields, and clears them again. The
 * constructor looks up each view by its resource id inside a root view and stores it in the
 * matching field. unbind then sets every one of those fields to null and drops its link to the
 * activity. The only state the binding holds is that target reference, which also works as a
 * one-shot flag: unbind succeeds once, and any later call throws. Both steps are marked for the UI
 * thread, since the views belong to it.
 */
package dortabex.zhixiaoyou.mymain.app;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import dortabex.zhixiaoyou.R;
import dortabex.zhixiaoyou.mymain.mytool.sliding.DragLayout;
import dortabex.zhixiaoyou.mymain.mytool.sliding.MainContentLayout;

/**
 * Implements Unbinder, so callers can release the view references through that interface without
 * knowing the activity type.
 */
public class GameHomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled, kept so unbind can reach them; it is null once unbind
   * has run.
   */
  private GameHomeActivity target;

  @UiThread
  public GameHomeActivity_ViewBinding(GameHomeActivity target) {
    // Uses the window's decor view as the root, so each id below is searched for across the whole
    // window content; the layout must already be set on the window, or the first lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the same fields can be bound from a view other than the decor view.
   */
  @UiThread
  public GameHomeActivity_ViewBinding(GameHomeActivity target, View source) {
    // Recorded so unbind can later clear the fields of this same object.
    this.target = target;

    // Each lookup finds the view with that id under source and casts it to the stated class;
    // ButterKnife's Utils throws if the view is missing or of another class, and the quoted text
    // names the field in that error, so one bad id stops binding at that line with the earlier
    // fields already set.
    target.gameHomeMore = Utils.findRequiredViewAsType(source, R.id.game_home_more, "field 'gameHomeMore'", ImageView.class);
    target.gameHomeSearch = Utils.findRequiredViewAsType(source, R.id.game_home_search, "field 'gameHomeSearch'", TextView.class);
    target.gameHomeDown = Utils.findRequiredViewAsType(source, R.id.game_home_down, "field 'gameHomeDown'", ImageView.class);
    target.gameHomeTab = Utils.findRequiredViewAsType(source, R.id.game_home_tab, "field 'gameHomeTab'", TabLayout.class);
    target.gameHomeViewpager = Utils.findRequiredViewAsType(source, R.id.game_home_viewpager, "field 'gameHomeViewpager'", ViewPager.class);
    target.gameHomeDrawer = Utils.findRequiredViewAsType(source, R.id.game_home_drawer, "field 'gameHomeDrawer'", RelativeLayout.class);
    target.gameHomeMaincontentLv = Utils.findRequiredViewAsType(source, R.id.game_home_maincontentLv, "field 'gameHomeMaincontentLv'", MainContentLayout.class);
    target.gameHomeDl = Utils.findRequiredViewAsType(source, R.id.game_home_dl, "field 'gameHomeDl'", DragLayout.class);
    target.gameHomeManage = Utils.findRequiredViewAsType(source, R.id.game_home_manage, "field 'gameHomeManage'", TextView.class);
    target.gameHomeLocalFile = Utils.findRequiredViewAsType(source, R.id.game_home_localFile, "field 'gameHomeLocalFile'", TextView.class);
    target.gameHomeHelp = Utils.findRequiredViewAsType(source, R.id.game_home_help, "field 'gameHomeHelp'", TextView.class);
    target.gameHomeSetting = Utils.findRequiredViewAsType(source, R.id.game_home_setting, "field 'gameHomeSetting'", TextView.class);
    target.gameHomeFeedback = Utils.findRequiredViewAsType(source, R.id.game_home_feedback, "field 'gameHomeFeedback'", TextView.class);
    target.gameHomeAbout = Utils.findRequiredViewAsType(source, R.id.game_home_about, "field 'gameHomeAbout'", TextView.class);
    target.gameHomeContent = Utils.findRequiredViewAsType(source, R.id.game_home_content, "field 'gameHomeContent'", TextView.class);
    target.gameHomeCancel = Utils.findRequiredViewAsType(source, R.id.game_home_cancel, "field 'gameHomeCancel'", ImageView.class);
    target.gameHomeEnsure = Utils.findRequiredViewAsType(source, R.id.game_home_ensure, "field 'gameHomeEnsure'", TextView.class);
    target.gameHomeLv = Utils.findRequiredViewAsType(source, R.id.game_home_lv, "field 'gameHomeLv'", RelativeLayout.class);
    target.gameHomeCheekAppCancel = Utils.findRequiredViewAsType(source, R.id.game_home_cheekApp_cancel, "field 'gameHomeCheekAppCancel'", ImageView.class);
    target.gameHomeCheekAppContent = Utils.findRequiredViewAsType(source, R.id.game_home_cheekApp_content, "field 'gameHomeCheekAppContent'", TextView.class);
    target.gameHomeCheekAppEnsure = Utils.findRequiredViewAsType(source, R.id.game_home_cheekApp_ensure, "field 'gameHomeCheekAppEnsure'", TextView.class);
    target.gameHomeCheekAppLv = Utils.findRequiredViewAsType(source, R.id.game_home_cheekApp_lv, "field 'gameHomeCheekAppLv'", RelativeLayout.class);
    target.gameHomeUnInstallContent = Utils.findRequiredViewAsType(source, R.id.game_home_unInstall_content, "field 'gameHomeUnInstallContent'", TextView.class);
    target.gameHomeUnInstallEnsure = Utils.findRequiredViewAsType(source, R.id.game_home_unInstall_ensure, "field 'gameHomeUnInstallEnsure'", TextView.class);
    target.gameHomeUnInstallLy = Utils.findRequiredViewAsType(source, R.id.game_home_unInstall_ly, "field 'gameHomeUnInstallLy'", RelativeLayout.class);
    target.gameHomeUnInstallCancel = Utils.findRequiredViewAsType(source, R.id.game_home_unInstall_cancel, "field 'gameHomeUnInstallCancel'", ImageView.class);
    target.gameHomeAnnouncemenCancel = Utils.findRequiredViewAsType(source, R.id.game_home_announcemen_cancel, "field 'gameHomeAnnouncemenCancel'", ImageView.class);
    target.gameHomeAnnouncemenContent = Utils.findRequiredViewAsType(source, R.id.game_home_announcemen_content, "field 'gameHomeAnnouncemenContent'", TextView.class);
    target.gameHomeAnnouncemenEnsure = Utils.findRequiredViewAsType(source, R.id.game_home_announcemen_ensure, "field 'gameHomeAnnouncemenEnsure'", TextView.class);
    target.gameHomeAnnouncemenLy = Utils.findRequiredViewAsType(source, R.id.game_home_announcemen_ly, "field 'gameHomeAnnouncemenLy'", RelativeLayout.class);
    target.gameHomeAnnouncemenCheckBox = Utils.findRequiredViewAsType(source, R.id.game_home_announcemen_checkBox, "field 'gameHomeAnnouncemenCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the field can be cleared before the views are released.
    GameHomeActivity target = this.target;
    // A second call finds null here and fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference here stops the binding from keeping the activity reachable.
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity no longer keeps the views
    // alive after unbinding; a field added to the constructor needs a matching line here.
    target.gameHomeMore = null;
    target.gameHomeSearch = null;
    target.gameHomeDown = null;
    target.gameHomeTab = null;
    target.gameHomeViewpager = null;
    target.gameHomeDrawer = null;
    target.gameHomeMaincontentLv = null;
    target.gameHomeDl = null;
    target.gameHomeManage = null;
    target.gameHomeLocalFile = null;
    target.gameHomeHelp = null;
    target.gameHomeSetting = null;
    target.gameHomeFeedback = null;
    target.gameHomeAbout = null;
    target.gameHomeContent = null;
    target.gameHomeCancel = null;
    target.gameHomeEnsure = null;
    target.gameHomeLv = null;
    target.gameHomeCheekAppCancel = null;
    target.gameHomeCheekAppContent = null;
    target.gameHomeCheekAppEnsure = null;
    target.gameHomeCheekAppLv = null;
    target.gameHomeUnInstallContent = null;
    target.gameHomeUnInstallEnsure = null;
    target.gameHomeUnInstallLy = null;
    target.gameHomeUnInstallCancel = null;
    target.gameHomeAnnouncemenCancel = null;
    target.gameHomeAnnouncemenContent = null;
    target.gameHomeAnnouncemenEnsure = null;
    target.gameHomeAnnouncemenLy = null;
    target.gameHomeAnnouncemenCheckBox = null;
  }
}
