/*
 * Binds WuLIuActivity's titleView to the v_bar view and clears it again in unbind. With no root
 * view given, the window's decor view is searched. findRequiredViewAsType fails when the view is
 * missing or is not a CustomTitleView.
 */
package jalvalix.angelshop.ui.activity.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jalvalix.angelshop.R;
import jalvalix.angelshop.widget.CustomTitleView;

public class WuLIuActivity_ViewBinding implements Unbinder {
  private WuLIuActivity target;

  @UiThread
  public WuLIuActivity_ViewBinding(WuLIuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WuLIuActivity_ViewBinding(WuLIuActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.v_bar, "field 'titleView'", CustomTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WuLIuActivity target = this.target;
    // target is cleared before the field, so a second unbind throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
  }
}
