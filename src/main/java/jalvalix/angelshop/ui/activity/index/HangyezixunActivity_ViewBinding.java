/*
 * Connects a HangyezixunActivity's titleView to R.id.title_view. The view is looked up in the View
 * that is passed in, or in the window's decor view when only the activity is given. unbind drops
 * both the field and the stored target.
 */
package jalvalix.angelshop.ui.activity.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jalvalix.angelshop.R;
import jalvalix.angelshop.widget.CustomTitleView;

public class HangyezixunActivity_ViewBinding implements Unbinder {
  private HangyezixunActivity target;

  @UiThread
  public HangyezixunActivity_ViewBinding(HangyezixunActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HangyezixunActivity_ViewBinding(HangyezixunActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", CustomTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HangyezixunActivity target = this.target;
    // The target is cleared on the first unbind, so calling unbind a second time throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
  }
}
