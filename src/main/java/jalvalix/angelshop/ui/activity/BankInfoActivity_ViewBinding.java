/*
 * Connects BankInfoActivity's annotated fields and click handlers to the views of its layout. The
 * constructor looks up each required view under the source root and assigns it to the matching
 * field. It also attaches debounced click listeners to the card-type and commit views, and both
 * listeners call onViewClicked. The two clickable views are kept in this object so that unbind can
 * detach their listeners after clearing every bound field.
 */
package jalvalix.angelshop.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jalvalix.angelshop.R;
import jalvalix.angelshop.widget.CustomTitleView;

public class BankInfoActivity_ViewBinding implements Unbinder {
  private BankInfoActivity target;

  private View view2131755218;

  private View view2131755229;

  @UiThread
  public BankInfoActivity_ViewBinding(BankInfoActivity target) {
    // With no explicit root, the window's decor view is searched, so the lookups cover the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankInfoActivity_ViewBinding(final BankInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing view makes findRequiredView throw with the field and method names in the message.
    // A layout that drops one of these ids therefore fails here at bind time instead of later
    // through a null field.
    view = Utils.findRequiredView(source, R.id.tv_card_type, "field 'tvCardType' and method 'onViewClicked'");
    target.tvCardType = Utils.castView(view, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    view2131755218 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so one tap
    // leads to one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCardName = Utils.findRequiredViewAsType(source, R.id.et_card_name, "field 'etCardName'", EditText.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", CustomTitleView.class);
    target.tv_code_name = Utils.findRequiredViewAsType(source, R.id.tv_code_name, "field 'tv_code_name'", TextView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.ll_bank_name = Utils.findRequiredViewAsType(source, R.id.ll_bank_name, "field 'll_bank_name'", LinearLayout.class);
    target.ll_paypal = Utils.findRequiredViewAsType(source, R.id.ll_paypal, "field 'll_paypal'", LinearLayout.class);
    target.et_bank_name = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'et_bank_name'", EditText.class);
    target.et_bank_address = Utils.findRequiredViewAsType(source, R.id.et_bank_address, "field 'et_bank_address'", EditText.class);
    target.et_paypal = Utils.findRequiredViewAsType(source, R.id.et_paypal, "field 'et_paypal'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view2131755229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankInfoActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardType = null;
    target.etCardName = null;
    target.tvCardNo = null;
    target.etCode = null;
    target.titleView = null;
    target.tv_code_name = null;
    target.ll_top = null;
    target.ll_bank_name = null;
    target.ll_paypal = null;
    target.et_bank_name = null;
    target.et_bank_address = null;
    target.et_paypal = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    view2131755218.setOnClickListener(null);
    view2131755218 = null;
    view2131755229.setOnClickListener(null);
    view2131755229 = null;
  }
}
