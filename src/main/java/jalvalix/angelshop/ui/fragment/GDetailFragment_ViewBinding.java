/*
 * Connects a GDetailFragment to its web view and description text view, and clears both fields on
 * unbind. The lookups are required, so a layout missing either id fails at construction.
 */
package jalvalix.angelshop.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jalvalix.angelshop.R;
import jalvalix.angelshop.widget.ProgressWebView;

public class GDetailFragment_ViewBinding implements Unbinder {
  private GDetailFragment target;

  @UiThread
  public GDetailFragment_ViewBinding(GDetailFragment target, View source) {
    this.target = target;

    target.wv_contact = Utils.findRequiredViewAsType(source, R.id.wv_contact, "field 'wv_contact'", ProgressWebView.class);
    target.tv_dec = Utils.findRequiredViewAsType(source, R.id.tv_dec, "field 'tv_dec'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GDetailFragment target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_contact = null;
    target.tv_dec = null;
  }
}
