/*
 * Attaches the title view from the layout to GongsijieshaoActivity and clears it on unbind. The
 * lookup uses the window's decor view unless another root is passed. unbind nulls the field and
 * throws if it is called a second time.
 */
package jalvalix.angelshop.ui.activity.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jalvalix.angelshop.R;
import jalvalix.angelshop.widget.CustomTitleView;

public class GongsijieshaoActivity_ViewBinding implements Unbinder {
  private GongsijieshaoActivity target;

  @UiThread
  public GongsijieshaoActivity_ViewBinding(GongsijieshaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GongsijieshaoActivity_ViewBinding(GongsijieshaoActivity target, View source) {
    this.target = target;

    // Throws if the layout has no title_view or the view there is not a CustomTitleView.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", CustomTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GongsijieshaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
  }
}
