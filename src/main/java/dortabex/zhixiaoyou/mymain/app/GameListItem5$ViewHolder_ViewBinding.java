/*
 * Connects GameListItem5.ViewHolder to its layout. The constructor finds the swipe-refresh layout
 * and the grid view by id in the given root view and stores them in the holder. unbind clears both
 * fields again, and a second call throws.
 */
package dortabex.zhixiaoyou.mymain.app;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dortabex.zhixiaoyou.R;

public class GameListItem5$ViewHolder_ViewBinding implements Unbinder {
  private GameListItem5.ViewHolder target;

  @UiThread
  public GameListItem5$ViewHolder_ViewBinding(GameListItem5.ViewHolder target, View source) {
    this.target = target;

    target.gameListItem5SwipRefresh = Utils.findRequiredViewAsType(source, R.id.game_list_item5_swipRefresh, "field 'gameListItem5SwipRefresh'", SwipeRefreshLayout.class);
    target.gameListItem5GridView = Utils.findRequiredViewAsType(source, R.id.game_list_item5_gridView, "field 'gameListItem5GridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameListItem5.ViewHolder target = this.target;
    // The target is nulled just below, so this check makes a repeated unbind fail instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameListItem5SwipRefresh = null;
    target.gameListItem5GridView = null;
  }
}
