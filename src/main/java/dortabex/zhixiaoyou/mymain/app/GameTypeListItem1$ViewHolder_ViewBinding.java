/*
 * Finds the AutoListView of the first type-list page by id in the given root and stores it in
 * GameTypeListItem1.ViewHolder. unbind clears that field and throws if it is called a second time.
 */
package dortabex.zhixiaoyou.mymain.app;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dortabex.zhixiaoyou.R;
import dortabex.zhixiaoyou.mymain.mytool.AutoListView.AutoListView;

public class GameTypeListItem1$ViewHolder_ViewBinding implements Unbinder {
  private GameTypeListItem1.ViewHolder target;

  @UiThread
  public GameTypeListItem1$ViewHolder_ViewBinding(GameTypeListItem1.ViewHolder target, View source) {
    this.target = target;

    // Fails with an exception if the id is missing or the view is not an AutoListView.
    target.gameTypeListItem1ListView = Utils.findRequiredViewAsType(source, R.id.game_type_list_item1_listView, "field 'gameTypeListItem1ListView'", AutoListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameTypeListItem1.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameTypeListItem1ListView = null;
  }
}
