/*
 * Ties a GameListItem4.ViewHolder to its layout. The constructor finds the required AutoListView
 * by id in the source view and stores it in the holder, and unbind releases that reference.
 */
package dortabex.zhixiaoyou.mymain.app;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dortabex.zhixiaoyou.R;
import dortabex.zhixiaoyou.mymain.mytool.AutoListView.AutoListView;

public class GameListItem4$ViewHolder_ViewBinding implements Unbinder {
  private GameListItem4.ViewHolder target;

  @UiThread
  public GameListItem4$ViewHolder_ViewBinding(GameListItem4.ViewHolder target, View source) {
    this.target = target;

    target.gameListItem4QualityListView = Utils.findRequiredViewAsType(source, R.id.game_list_item4_quality_listView, "field 'gameListItem4QualityListView'", AutoListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameListItem4.ViewHolder target = this.target;
    // The first unbind nulls target, so any later call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameListItem4QualityListView = null;
  }
}
