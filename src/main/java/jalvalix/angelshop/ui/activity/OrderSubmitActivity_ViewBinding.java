/*
 * Attaches OrderSubmitActivity's view fields and click handlers to views found under a root view,
 * and later detaches them. The constructor looks up each required view by id, casts it to the
 * field's type and assigns it to the activity. Six clickable views each get a debouncing listener
 * that forwards to target.onClick. Those six views are kept in fields so that unbind can remove
 * their listeners. unbind clears the activity's fields and listeners and can run only once per
 * binding, because a second call throws.
 */
package jalvalix.angelshop.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jalvalix.angelshop.R;
import jalvalix.angelshop.widget.CustomTitleView;

public class OrderSubmitActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private OrderSubmitActivity target;

  /**
   * Holds the rl_address view so unbind can remove its listener; the five view fields below do the
   * same, in order, for tv_pay, rv_fapiao, tv_reduce, tv_plus and rl_lease.
   */
  private View view2131755793;

  private View view2131755639;

  private View view2131755490;

  private View view2131755552;

  private View view2131755555;

  private View view2131755313;

  @UiThread
  public OrderSubmitActivity_ViewBinding(OrderSubmitActivity target) {
    // Binds against the activity window's decor view, so the activity's content layout must
    // already be set when this runs, or the required lookups will not find their ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSubmitActivity_ViewBinding(final OrderSubmitActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the id under source and casts the view to the given class; the quoted text
    // names the field for the error raised when the view is absent or of another type.
    target.v_bar = Utils.findRequiredViewAsType(source, R.id.v_bar, "field 'v_bar'", CustomTitleView.class);
    target.tv_man = Utils.findRequiredViewAsType(source, R.id.tv_man, "field 'tv_man'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.iv_goods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'iv_goods'", ImageView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_goods_jiage = Utils.findRequiredViewAsType(source, R.id.tv_goods_jiage, "field 'tv_goods_jiage'", TextView.class);
    target.tv_zuqi = Utils.findRequiredViewAsType(source, R.id.tv_zuqi, "field 'tv_zuqi'", TextView.class);
    target.tv_jiage = Utils.findRequiredViewAsType(source, R.id.tv_jiage, "field 'tv_jiage'", TextView.class);
    target.fapiao = Utils.findRequiredViewAsType(source, R.id.fapiao, "field 'fapiao'", TextView.class);
    target.tv_jiageall = Utils.findRequiredViewAsType(source, R.id.tv_jiageall, "field 'tv_jiageall'", TextView.class);
    target.fuwufei = Utils.findRequiredViewAsType(source, R.id.fuwufei, "field 'fuwufei'", TextView.class);
    target.yajin = Utils.findRequiredViewAsType(source, R.id.yajin, "field 'yajin'", TextView.class);
    target.tv_all_money = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tv_all_money'", TextView.class);
    target.rlChooseAddress = Utils.findRequiredViewAsType(source, R.id.rl_choose_address, "field 'rlChooseAddress'", RelativeLayout.class);
    target.rlAddressInfo = Utils.findRequiredViewAsType(source, R.id.rl_address_info, "field 'rlAddressInfo'", RelativeLayout.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_jifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
    target.cb_jifen = Utils.findRequiredViewAsType(source, R.id.cb_jifen, "field 'cb_jifen'", CheckBox.class);
    // Click-only views need no cast, since only the listener is attached; each one is stored in
    // its field first so unbind can reach it later.
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onClick'");
    view2131755793 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches onClick
    // once; every listener passes the clicked view, and onClick tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    view2131755639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_fapiao, "method 'onClick'");
    view2131755490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reduce, "method 'onClick'");
    view2131755552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plus, "method 'onClick'");
    view2131755555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lease, "method 'onClick'");
    view2131755313 = view;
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
    OrderSubmitActivity target = this.target;
    // The check runs before anything is cleared, so a second call throws without touching the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views of the released layout.
    target.v_bar = null;
    target.tv_man = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.iv_goods = null;
    target.tv_goods_name = null;
    target.tv_goods_jiage = null;
    target.tv_zuqi = null;
    target.tv_jiage = null;
    target.fapiao = null;
    target.tv_jiageall = null;
    target.fuwufei = null;
    target.yajin = null;
    target.tv_all_money = null;
    target.rlChooseAddress = null;
    target.rlAddressInfo = null;
    target.tv_count = null;
    target.tv_jifen = null;
    target.cb_jifen = null;

    // Each listener is removed before its view reference is dropped, so the views stop holding the
    // anonymous listeners, which capture the activity.
    view2131755793.setOnClickListener(null);
    view2131755793 = null;
    view2131755639.setOnClickListener(null);
    view2131755639 = null;
    view2131755490.setOnClickListener(null);
    view2131755490 = null;
    view2131755552.setOnClickListener(null);
    view2131755552 = null;
    view2131755555.setOnClickListener(null);
    view2131755555 = null;
    view2131755313.setOnClickListener(null);
    view2131755313 = null;
  }
}
