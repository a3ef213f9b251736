/*
 * Attaches the views of the buyout screen's layout to the activity's fields, routes two clickable
 * views to the activity's click handler, and undoes all of this on unbind. The constructor finds
 * each required view by id under a source view and casts it to the field's type. The two click
 * targets are also kept in fields of this binder, so unbind can remove their listeners. unbind may
 * run only once, because a second call finds the target already cleared and throws.
 */
package jalvalix.angelshop.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jalvalix.angelshop.R;
import jalvalix.angelshop.widget.CustomTitleView;
import jalvalix.angelshop.widget.tagflow.TagFlowLayout;

public class BuyoutActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null here means the bindings were already released.
   */
  private BuyoutActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View rvFapiaoView;

  private View tvPayView;

  @UiThread
  public BuyoutActivity_ViewBinding(BuyoutActivity target) {
    // With no source given, the lookups search the window's decor view. The activity's content
    // view must already be set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyoutActivity_ViewBinding(final BuyoutActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type. Removing or retyping any of these views in the layout therefore makes
    // construction fail here.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", CustomTitleView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvStoreNum = Utils.findRequiredViewAsType(source, R.id.tv_store_num, "field 'tvStoreNum'", TextView.class);
    target.tvSoldNum = Utils.findRequiredViewAsType(source, R.id.tv_sold_num, "field 'tvSoldNum'", TextView.class);
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    target.flLayout1 = Utils.findRequiredViewAsType(source, R.id.fl_layout1, "field 'flLayout1'", TagFlowLayout.class);
    target.flLayout2 = Utils.findRequiredViewAsType(source, R.id.fl_layout2, "field 'flLayout2'", TagFlowLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.fapiao = Utils.findRequiredViewAsType(source, R.id.fapiao, "field 'fapiao'", TextView.class);
    target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
    // Found as a plain View first because it is used both for the field and for the listener. The
    // description names both uses, so an error message points to either one.
    View view = Utils.findRequiredView(source, R.id.rv_fapiao, "field 'rvFapiao' and method 'click'");
    target.rvFapiao = Utils.castView(view, R.id.rv_fapiao, "field 'rvFapiao'", RelativeLayout.class);
    rvFapiaoView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // calls click only once. This view and the pay view share one handler, which tells them apart
    // by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    target.cb_jifen = Utils.findRequiredViewAsType(source, R.id.cb_jifen, "field 'cb_jifen'", CheckBox.class);
    target.tvJiageall = Utils.findRequiredViewAsType(source, R.id.tv_jiageall, "field 'tvJiageall'", TextView.class);
    target.fuwufei = Utils.findRequiredViewAsType(source, R.id.fuwufei, "field 'fuwufei'", TextView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'click'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'llBottomLayout'", LinearLayout.class);
    target.tv_maintenance = Utils.findRequiredViewAsType(source, R.id.tv_maintenance, "field 'tv_maintenance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyoutActivity target = this.target;
    // Stops a second unbind. The local copy lets the activity's fields be set to null after
    // this.target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.ivGoods = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.tvStoreNum = null;
    target.tvSoldNum = null;
    target.rlInfo = null;
    target.flLayout1 = null;
    target.flLayout2 = null;
    target.tv1 = null;
    target.fapiao = null;
    target.tvFree = null;
    target.rvFapiao = null;
    target.tvJifen = null;
    target.cb_jifen = null;
    target.tvJiageall = null;
    target.fuwufei = null;
    target.tvAllMoney = null;
    target.tvPay = null;
    target.llBottomLayout = null;
    target.tv_maintenance = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener objects.
    rvFapiaoView.setOnClickListener(null);
    rvFapiaoView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
