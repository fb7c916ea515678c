/*
 * Binds the five views of a game-list row to a GameListAdapter.ViewHolder. The constructor looks
 * up each view by id in the row view. unbind clears the holder and nulls the same fields, and it
 * throws if called a second time.
 */
package dortabex.zhixiaoyou.mymain.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dortabex.zhixiaoyou.R;

public class GameListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GameListAdapter.ViewHolder target;

  @UiThread
  public GameListAdapter$ViewHolder_ViewBinding(GameListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different class; the
    // message names the field.
    target.gameListAdapterIcon = Utils.findRequiredViewAsType(source, R.id.game_list_adapter_icon, "field 'gameListAdapterIcon'", ImageView.class);
    target.gameListAdapterName = Utils.findRequiredViewAsType(source, R.id.game_list_adapter_name, "field 'gameListAdapterName'", TextView.class);
    target.gameListAdapterType = Utils.findRequiredViewAsType(source, R.id.game_list_adapter_type, "field 'gameListAdapterType'", TextView.class);
    target.gameListAdapterSize = Utils.findRequiredViewAsType(source, R.id.game_list_adapter_size, "field 'gameListAdapterSize'", TextView.class);
    target.gameListAdapterDownLoad = Utils.findRequiredViewAsType(source, R.id.game_list_adapter_downLoad, "field 'gameListAdapterDownLoad'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind call hit the exception above.
    this.target = null;

    target.gameListAdapterIcon = null;
    target.gameListAdapterName = null;
    target.gameListAdapterType = null;
    target.gameListAdapterSize = null;
    target.gameListAdapterDownLoad = null;
  }
}
