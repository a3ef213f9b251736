/*
 * Binds AddProductSpeciActivity's fields to its views and wires the save button. The one-argument
 * constructor searches the activity's decor view, and each lookup is required, failing if the view
 * is missing or of another type. Clicks on btn_save go through a DebouncingOnClickListener to the
 * activity's onClick, so rapid repeated taps are dropped. unbind nulls the fields and the button
 * listener and may be called only once.
 */
package jalvalix.angelshop.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jalvalix.angelshop.R;
import jalvalix.angelshop.widget.CustomTitleView;

public class AddProductSpeciActivity_ViewBinding implements Unbinder {
  private AddProductSpeciActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View btnSaveView;

  @UiThread
  public AddProductSpeciActivity_ViewBinding(AddProductSpeciActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddProductSpeciActivity_ViewBinding(final AddProductSpeciActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", CustomTitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    target.et_speci_name = Utils.findRequiredViewAsType(source, R.id.et_speci_name, "field 'et_speci_name'", EditText.class);
    target.et_in_stock = Utils.findRequiredViewAsType(source, R.id.et_in_stock, "field 'et_in_stock'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddProductSpeciActivity target = this.target;
    // target doubles as the bound flag: it is cleared below, so a second unbind call fails here
    // with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;
    target.et_price = null;
    target.et_speci_name = null;
    target.et_in_stock = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
