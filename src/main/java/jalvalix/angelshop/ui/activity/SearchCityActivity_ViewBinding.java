/*
 * Looks up the three views of SearchCityActivity by id, assigns them to its bound fields, and
 * clears them again on unbind. The single-argument constructor searches the activity's decor view.
 * A missing id, or a view of the wrong type, makes the lookup throw with a message naming the
 * field.
 */
package jalvalix.angelshop.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jalvalix.angelshop.R;

public class SearchCityActivity_ViewBinding implements Unbinder {
  private SearchCityActivity target;

  @UiThread
  public SearchCityActivity_ViewBinding(SearchCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCityActivity_ViewBinding(SearchCityActivity target, View source) {
    this.target = target;

    target.iv_del = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'iv_del'", ImageView.class);
    target.et_reach = Utils.findRequiredViewAsType(source, R.id.et_reach, "field 'et_reach'", EditText.class);
    target.rv_city = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rv_city'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCityActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_del = null;
    target.et_reach = null;
    target.rv_city = null;
  }
}
