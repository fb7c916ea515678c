/*
 * Fills the four annotated view fields of GameTypeListActivity from its layout and clears them on
 * unbind. The one-argument constructor searches from the window's decor view, so it must run after
 * setContentView. Each lookup fails with an exception when the id is absent or the view has
 * another type.
 */
package dortabex.zhixiaoyou.mymain.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import dortabex.zhixiaoyou.R;

public class GameTypeListActivity_ViewBinding implements Unbinder {
  private GameTypeListActivity target;

  @UiThread
  public GameTypeListActivity_ViewBinding(GameTypeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameTypeListActivity_ViewBinding(GameTypeListActivity target, View source) {
    this.target = target;

    target.gameTypeListBack = Utils.findRequiredViewAsType(source, R.id.game_type_list_back, "field 'gameTypeListBack'", TextView.class);
    target.gameTypeListDownLoad = Utils.findRequiredViewAsType(source, R.id.game_type_list_downLoad, "field 'gameTypeListDownLoad'", ImageView.class);
    target.gameTypeListTab = Utils.findRequiredViewAsType(source, R.id.game_type_list_tab, "field 'gameTypeListTab'", TabLayout.class);
    target.gameTypeListViewpager = Utils.findRequiredViewAsType(source, R.id.game_type_list_viewpager, "field 'gameTypeListViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameTypeListActivity target = this.target;
    // A second unbind finds the target already nulled and throws rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameTypeListBack = null;
    target.gameTypeListDownLoad = null;
    target.gameTypeListTab = null;
    target.gameTypeListViewpager = null;
  }
}
