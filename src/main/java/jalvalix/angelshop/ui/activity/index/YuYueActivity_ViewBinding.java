/*
 * Connects YuYueActivity's views to its field and click handler. The two-argument constructor
 * finds tv_date and tv_ok inside the given root view and stores tv_date on the target. Clicks on
 * both views go to target.onVievClick through debouncing listeners. The one-argument constructor
 * uses the window's decor view as the root. unbind may run only once: it clears the target's field
 * and detaches both listeners.
 */
package jalvalix.angelshop.ui.activity.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jalvalix.angelshop.R;

public class YuYueActivity_ViewBinding implements Unbinder {
  private YuYueActivity target;

  /**
   * Kept only so unbind can remove the click listener from the tv_date view afterwards.
   */
  private View view2131755233;

  private View view2131755234;

  @UiThread
  public YuYueActivity_ViewBinding(YuYueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuYueActivity_ViewBinding(final YuYueActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onVievClick'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    view2131755233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVievClick(p0);
      }
    });
    // tv_ok only gets a click listener; no field on the target holds this view.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onVievClick'");
    view2131755234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVievClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YuYueActivity target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of clearing things
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;

    view2131755233.setOnClickListener(null);
    view2131755233 = null;
    view2131755234.setOnClickListener(null);
    view2131755234 = null;
  }
}
