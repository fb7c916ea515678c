/*
 * Binds views of one GameListItem1 page to its ViewHolder's fields, and releases them again. The
 * constructor looks up each id under a root view, and unbind nulls every one of those fields. The
 * held target reference makes unbind a one-time call.
 */
package dortabex.zhixiaoyou.mymain.app;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import dortabex.zhixiaoyou.R;
import dortabex.zhixiaoyou.mymain.mytool.AutoListView.AutoListView;

/**
 * The name is the outer class, a $, then the inner class plus _ViewBinding; ButterKnife.bind in
 * the ViewHolder constructor finds this class by that name.
 */
public class GameListItem1$ViewHolder_ViewBinding implements Unbinder {
  private GameListItem1.ViewHolder target;

  /**
   * This is the only constructor, so a caller must pass the root view that holds the page layout.
   */
  @UiThread
  public GameListItem1$ViewHolder_ViewBinding(GameListItem1.ViewHolder target, View source) {
    this.target = target;

    // An id missing from source, or a view of another class, throws at that line, so the page
    // layout must contain all nine views, including the three download text views.
    target.gameListItem1Banner = Utils.findRequiredViewAsType(source, R.id.game_list_item1_banner, "field 'gameListItem1Banner'", Banner.class);
    target.gameListItem1Banner_intro = Utils.findRequiredViewAsType(source, R.id.game_list_item1_banner_intro, "field 'gameListItem1Banner_intro'", TextView.class);
    target.gameListItem1NewGameListView = Utils.findRequiredViewAsType(source, R.id.game_list_item1_newGame_listView, "field 'gameListItem1NewGameListView'", ListView.class);
    target.gameListItem1QualityListView = Utils.findRequiredViewAsType(source, R.id.game_list_item1_quality_listView, "field 'gameListItem1QualityListView'", AutoListView.class);
    target.downLoadBtn = Utils.findRequiredViewAsType(source, R.id.down_load_btn, "field 'downLoadBtn'", TextView.class);
    target.downLoadOpen = Utils.findRequiredViewAsType(source, R.id.down_load_open, "field 'downLoadOpen'", TextView.class);
    target.downLoadTiaozhuan = Utils.findRequiredViewAsType(source, R.id.down_load_tiaozhuan, "field 'downLoadTiaozhuan'", TextView.class);
    target.gameListItem1SwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.game_list_item1_swipeRefreshLayout, "field 'gameListItem1SwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.gameListItem1GameType = Utils.findRequiredViewAsType(source, R.id.game_list_item1_game_type, "field 'gameListItem1GameType'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameListItem1.ViewHolder target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the views be collected even while the holder itself is still referenced.
    target.gameListItem1Banner = null;
    target.gameListItem1Banner_intro = null;
    target.gameListItem1NewGameListView = null;
    target.gameListItem1QualityListView = null;
    target.downLoadBtn = null;
    target.downLoadOpen = null;
    target.downLoadTiaozhuan = null;
    target.gameListItem1SwipeRefreshLayout = null;
    target.gameListItem1GameType = null;
  }
}
