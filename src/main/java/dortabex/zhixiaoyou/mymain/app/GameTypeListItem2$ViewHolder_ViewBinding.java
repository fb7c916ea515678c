/*
 * Binds and releases the one list view field of a GameTypeListItem2 holder: the constructor looks
 * up the AutoListView by its layout id and stores it in the holder, and unbind clears both the
 * stored target and that field.
 */
package dortabex.zhixiaoyou.mymain.app;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dortabex.zhixiaoyou.R;
import dortabex.zhixiaoyou.mymain.mytool.AutoListView.AutoListView;

public class GameTypeListItem2$ViewHolder_ViewBinding implements Unbinder {
  private GameTypeListItem2.ViewHolder target;

  @UiThread
  public GameTypeListItem2$ViewHolder_ViewBinding(GameTypeListItem2.ViewHolder target, View source) {
    this.target = target;

    target.gameTypeListItem2ListView = Utils.findRequiredViewAsType(source, R.id.game_type_list_item2_listView, "field 'gameTypeListItem2ListView'", AutoListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameTypeListItem2.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameTypeListItem2ListView = null;
  }
}
