/*
 * Ties a GameListItem2.ViewHolder to its layout. The constructor finds the required AutoListView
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

public class GameListItem2$ViewHolder_ViewBinding implements Unbinder {
  private GameListItem2.ViewHolder target;

  @UiThread
  public GameListItem2$ViewHolder_ViewBinding(GameListItem2.ViewHolder target, View source) {
    this.target = target;

    target.gameListItem2ListView = Utils.findRequiredViewAsType(source, R.id.game_list_item2_listView, "field 'gameListItem2ListView'", AutoListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameListItem2.ViewHolder target = this.target;
    // The first unbind nulls target, so any later call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameListItem2ListView = null;
  }
}
