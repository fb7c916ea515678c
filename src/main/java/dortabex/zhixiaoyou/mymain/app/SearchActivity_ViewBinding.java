/*
 * Generated ButterKnife binder that assigns each view field of SearchActivity by looking up its id
 * under a root view, and clears those fields again on unbind. findRequiredViewAsType throws if a
 * view is missing or has another type, so the layout must contain all eight ids with matching view
 * classes.
 */
package dortabex.zhixiaoyou.mymain.app;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import dortabex.zhixiaoyou.R;
import dortabex.zhixiaoyou.mymain.mytool.AutoListView.AutoListView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.searchBack = Utils.findRequiredViewAsType(source, R.id.search_back, "field 'searchBack'", TextView.class);
    target.searchDownLoad = Utils.findRequiredViewAsType(source, R.id.search_downLoad, "field 'searchDownLoad'", ImageView.class);
    target.searchEditTV = Utils.findRequiredViewAsType(source, R.id.search_editTV, "field 'searchEditTV'", EditText.class);
    target.searchBtu = Utils.findRequiredViewAsType(source, R.id.search_btu, "field 'searchBtu'", TextView.class);
    target.searchListView = Utils.findRequiredViewAsType(source, R.id.search_listView, "field 'searchListView'", AutoListView.class);
    target.searchHistory = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'searchHistory'", TagFlowLayout.class);
    target.searchClear = Utils.findRequiredViewAsType(source, R.id.search_clear, "field 'searchClear'", TextView.class);
    target.searchHistoryLv = Utils.findRequiredViewAsType(source, R.id.search_history_lv, "field 'searchHistoryLv'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the binder no longer refers to the activity once
    // unbound.
    this.target = null;

    target.searchBack = null;
    target.searchDownLoad = null;
    target.searchEditTV = null;
    target.searchBtu = null;
    target.searchListView = null;
    target.searchHistory = null;
    target.searchClear = null;
    target.searchHistoryLv = null;
  }
}
