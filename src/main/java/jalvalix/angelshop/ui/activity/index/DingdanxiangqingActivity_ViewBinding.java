/*
 * Binds the order-detail views of DingdanxiangqingActivity to its fields and wires its click
 * handlers. The constructor looks up each required view by id in the given root and assigns it to
 * the matching activity field. It attaches debounced listeners that forward taps on tvfoot3 and
 * rl_address to onVievClick. unbind reverses this once: it clears every field and listener, and a
 * second call is rejected.
 */
package jalvalix.angelshop.ui.activity.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jalvalix.angelshop.R;
import jalvalix.angelshop.widget.CustomTitleView;

public class DingdanxiangqingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign of a repeated call.
   */
  private DingdanxiangqingActivity target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners.
   */
  private View tvfoot3View;

  private View rlAddressView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public DingdanxiangqingActivity_ViewBinding(DingdanxiangqingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DingdanxiangqingActivity_ViewBinding(final DingdanxiangqingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type; the
    // quoted text names the field in that message. The title field is looked up under the v_bar
    // id.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.v_bar, "field 'titleView'", CustomTitleView.class);
    target.tv_order_id = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tv_order_id'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_express_name = Utils.findRequiredViewAsType(source, R.id.tv_express_name, "field 'tv_express_name'", TextView.class);
    target.tv_express_phone = Utils.findRequiredViewAsType(source, R.id.tv_express_phone, "field 'tv_express_phone'", TextView.class);
    target.tv_express_address = Utils.findRequiredViewAsType(source, R.id.tv_express_address, "field 'tv_express_address'", TextView.class);
    target.iv_goods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'iv_goods'", ImageView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_goods_spec = Utils.findRequiredViewAsType(source, R.id.tv_goods_spec, "field 'tv_goods_spec'", TextView.class);
    target.tv_goods_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tv_goods_price'", TextView.class);
    target.tv_goods_num = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tv_goods_num'", TextView.class);
    target.tv_zuqi = Utils.findRequiredViewAsType(source, R.id.tv_zuqi, "field 'tv_zuqi'", TextView.class);
    target.fapiao = Utils.findRequiredViewAsType(source, R.id.fapiao, "field 'fapiao'", TextView.class);
    target.tv_zujin = Utils.findRequiredViewAsType(source, R.id.tv_zujin, "field 'tv_zujin'", TextView.class);
    target.fuwufei = Utils.findRequiredViewAsType(source, R.id.fuwufei, "field 'fuwufei'", TextView.class);
    target.yajin = Utils.findRequiredViewAsType(source, R.id.yajin, "field 'yajin'", TextView.class);
    target.jifen = Utils.findRequiredViewAsType(source, R.id.jifen, "field 'jifen'", TextView.class);
    target.shifukuan = Utils.findRequiredViewAsType(source, R.id.shifukuan, "field 'shifukuan'", TextView.class);
    target.tv_createtime = Utils.findRequiredViewAsType(source, R.id.tv_createtime, "field 'tv_createtime'", TextView.class);
    target.tvfoot = Utils.findRequiredViewAsType(source, R.id.tvfoot, "field 'tvfoot'", TextView.class);
    target.tvfoot1 = Utils.findRequiredViewAsType(source, R.id.tvfoot1, "field 'tvfoot1'", TextView.class);
    target.tvfoot2 = Utils.findRequiredViewAsType(source, R.id.tvfoot2, "field 'tvfoot2'", TextView.class);
    // tvfoot3 is both a field and a click target, so the view is fetched untyped, cast for the
    // field, and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.tvfoot3, "field 'tvfoot3' and method 'onVievClick'");
    target.tvfoot3 = Utils.castView(view, R.id.tvfoot3, "field 'tvfoot3'", TextView.class);
    tvfoot3View = view;
    // The debouncing listener drops further clicks until the main thread has run the re-enable
    // step posted by the previous click, so a rapid double tap reaches onVievClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVievClick(p0);
      }
    });
    target.tv_logistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tv_logistics'", TextView.class);
    target.tv_receive_tip = Utils.findRequiredViewAsType(source, R.id.tv_receive_tip, "field 'tv_receive_tip'", TextView.class);
    // rl_address is bound only for its click and has no field. The clicked view is passed along,
    // so one handler can serve both views.
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onVievClick'");
    rlAddressView = view;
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
    DingdanxiangqingActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tv_order_id = null;
    target.tv_state = null;
    target.tv_express_name = null;
    target.tv_express_phone = null;
    target.tv_express_address = null;
    target.iv_goods = null;
    target.tv_goods_name = null;
    target.tv_goods_spec = null;
    target.tv_goods_price = null;
    target.tv_goods_num = null;
    target.tv_zuqi = null;
    target.fapiao = null;
    target.tv_zujin = null;
    target.fuwufei = null;
    target.yajin = null;
    target.jifen = null;
    target.shifukuan = null;
    target.tv_createtime = null;
    target.tvfoot = null;
    target.tvfoot1 = null;
    target.tvfoot2 = null;
    target.tvfoot3 = null;
    target.tv_logistics = null;
    target.tv_receive_tip = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that point back to the activity.
    tvfoot3View.setOnClickListener(null);
    tvfoot3View = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
  }
}
