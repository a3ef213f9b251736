/*
 * Finds the activity's six bound views by id under a root view and stores them in its fields, then
 * clears them again in unbind. The one-argument constructor uses the window's decor view as that
 * root.
 */
package jalvalix.angelshop.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jalvalix.angelshop.R;
import jalvalix.angelshop.widget.CustomTitleView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShoppingDetailActivity_ViewBinding implements Unbinder {
  private ShoppingDetailActivity target;

  @UiThread
  public ShoppingDetailActivity_ViewBinding(ShoppingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingDetailActivity_ViewBinding(ShoppingDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", CustomTitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_action_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_action_right, "field 'tvRight'", TextView.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingDetailActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.titleView = null;
    target.recyclerView = null;
    target.smartLayout = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.llEdit = null;
  }
}
