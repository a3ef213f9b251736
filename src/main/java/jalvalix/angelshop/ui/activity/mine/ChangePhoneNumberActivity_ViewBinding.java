/*
 * Binds ChangePhoneNumberActivity's annotated fields to views in its layout and sends clicks on
 * the four action views to its onClick, which dispatches by view id. The one-argument constructor
 * uses the window's decor view as the root. Every lookup throws if the id is missing or has the
 * wrong type, and the error message names the field. unbind nulls the fields and detaches the
 * click listeners; a second call throws.
 */
package jalvalix.angelshop.ui.activity.mine;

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

public class ChangePhoneNumberActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ChangePhoneNumberActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View viewTvGetCode1;

  private View viewTvNext;

  private View viewTvGetCode2;

  private View viewTvFinish;

  @UiThread
  public ChangePhoneNumberActivity_ViewBinding(ChangePhoneNumberActivity target) {
    // The activity's content view has to be set already, or the lookups under the decor view find
    // nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneNumberActivity_ViewBinding(final ChangePhoneNumberActivity target,
      View source) {
    this.target = target;

    View view;
    target.customTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'customTitleView'", CustomTitleView.class);
    target.et_code1 = Utils.findRequiredViewAsType(source, R.id.et_code1, "field 'et_code1'", EditText.class);
    // The description names both the field and the method, so a failed lookup reports each binding
    // that needs this id.
    view = Utils.findRequiredView(source, R.id.tv_get_code1, "field 'tv_get_code1' and method 'onClick'");
    target.tv_get_code1 = Utils.castView(view, R.id.tv_get_code1, "field 'tv_get_code1'", TextView.class);
    viewTvGetCode1 = view;
    // The debouncing listener drops rapid repeated clicks and forwards the rest to the activity's
    // single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are only looked up and cast.
    target.tv_code_tip1 = Utils.findRequiredViewAsType(source, R.id.tv_code_tip1, "field 'tv_code_tip1'", TextView.class);
    target.ll_step_one = Utils.findRequiredViewAsType(source, R.id.ll_step_one, "field 'll_step_one'", LinearLayout.class);
    target.ll_step_two = Utils.findRequiredViewAsType(source, R.id.ll_step_two, "field 'll_step_two'", LinearLayout.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_code2 = Utils.findRequiredViewAsType(source, R.id.et_code2, "field 'et_code2'", EditText.class);
    target.tv_code_tip2 = Utils.findRequiredViewAsType(source, R.id.tv_code_tip2, "field 'tv_code_tip2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code2, "field 'tv_get_code2' and method 'onClick'");
    target.tv_get_code2 = Utils.castView(view, R.id.tv_get_code2, "field 'tv_get_code2'", TextView.class);
    viewTvGetCode2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onClick'");
    target.tv_finish = Utils.castView(view, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    viewTvFinish = view;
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
    ChangePhoneNumberActivity target = this.target;
    // A second call fails here instead of dereferencing the listener views, which were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity holding no view references after unbinding.
    target.customTitleView = null;
    target.et_code1 = null;
    target.tv_get_code1 = null;
    target.tv_next = null;
    target.tv_code_tip1 = null;
    target.ll_step_one = null;
    target.ll_step_two = null;
    target.et_mobile = null;
    target.et_code2 = null;
    target.tv_code_tip2 = null;
    target.tv_get_code2 = null;
    target.tv_finish = null;

    // Removing the listeners drops the views' references back to the target through the anonymous
    // listeners.
    viewTvGetCode1.setOnClickListener(null);
    viewTvGetCode1 = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewTvGetCode2.setOnClickListener(null);
    viewTvGetCode2 = null;
    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
  }
}
