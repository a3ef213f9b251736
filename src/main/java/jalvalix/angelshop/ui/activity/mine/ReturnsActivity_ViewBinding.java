/*
 * Connects the view fields of ReturnsActivity to views in a layout and routes its two buttons to
 * click(). The constructor looks up each id under the given root, checks its type and stores it on
 * the target. The service and withdraw buttons also get debouncing click listeners that call
 * target.click with the clicked view. unbind() undoes this once: it nulls every field, removes
 * both listeners and forgets the target, so a second call throws.
 */
package jalvalix.angelshop.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jalvalix.angelshop.R;
import jalvalix.angelshop.widget.CustomTitleView;

public class ReturnsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which is how a repeated unbind is detected.
   */
  private ReturnsActivity target;

  /**
   * The service and withdraw buttons are kept in these two fields so that unbind can remove their
   * listeners.
   */
  private View view2131755599;

  private View view2131755600;

  @UiThread
  public ReturnsActivity_ViewBinding(ReturnsActivity target) {
    // Binding to an activity uses its window's decor view as the root, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnsActivity_ViewBinding(final ReturnsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException that names the field from the
    // description text when the id is missing or the view has another type, so a layout that drops
    // any of these ids fails at bind time.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", CustomTitleView.class);
    target.tvType1 = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'tvType1'", TextView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    // vType1 to vType3 and view are plain View fields, so they need no type check.
    target.vType1 = Utils.findRequiredView(source, R.id.v_type1, "field 'vType1'");
    target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tvType2'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.vType2 = Utils.findRequiredView(source, R.id.v_type2, "field 'vType2'");
    target.tvType3 = Utils.findRequiredViewAsType(source, R.id.tv_type3, "field 'tvType3'", TextView.class);
    target.tvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'tvTime3'", TextView.class);
    target.vType3 = Utils.findRequiredView(source, R.id.v_type3, "field 'vType3'");
    target.tvType4 = Utils.findRequiredViewAsType(source, R.id.tv_type4, "field 'tvType4'", TextView.class);
    target.tvTime4 = Utils.findRequiredViewAsType(source, R.id.tv_time4, "field 'tvTime4'", TextView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvSoldNum = Utils.findRequiredViewAsType(source, R.id.tv_sold_num, "field 'tvSoldNum'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvPayTpe = Utils.findRequiredViewAsType(source, R.id.tv_pay_tpe, "field 'tvPayTpe'", TextView.class);
    target.tvBankUser = Utils.findRequiredViewAsType(source, R.id.tv_bank_user, "field 'tvBankUser'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'tvBankNum'", TextView.class);
    target.llBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
    target.tvAlipayAccount = Utils.findRequiredViewAsType(source, R.id.tv_alipay_account, "field 'tvAlipayAccount'", TextView.class);
    target.llAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    target.tvWechatAccount = Utils.findRequiredViewAsType(source, R.id.tv_wechat_account, "field 'tvWechatAccount'", TextView.class);
    target.llWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.llRefundInfo = Utils.findRequiredViewAsType(source, R.id.ll_refund_info, "field 'llRefundInfo'", LinearLayout.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    target.tvReturnMomey = Utils.findRequiredViewAsType(source, R.id.tv_return_momey, "field 'tvReturnMomey'", TextView.class);
    target.tvReturnReason = Utils.findRequiredViewAsType(source, R.id.tv_return_reason, "field 'tvReturnReason'", TextView.class);
    // The local view is reused for each button: it is found once, cast for the field, kept for
    // unbind and given its listener.
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'click'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    view2131755599 = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted reset runs on the main
    // thread, so a quick double tap calls click() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_revocation, "field 'tvRevocation' and method 'click'");
    target.tvRevocation = Utils.castView(view, R.id.tv_revocation, "field 'tvRevocation'", TextView.class);
    view2131755600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnsActivity target = this.target;
    // target is cleared first, so a second call to unbind throws instead of touching the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor goes back to null, so activity code that uses a view
    // after unbind gets null.
    target.titleView = null;
    target.tvType1 = null;
    target.tvTime1 = null;
    target.vType1 = null;
    target.tvType2 = null;
    target.tvTime2 = null;
    target.vType2 = null;
    target.tvType3 = null;
    target.tvTime3 = null;
    target.vType3 = null;
    target.tvType4 = null;
    target.tvTime4 = null;
    target.ivGoods = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.tvSoldNum = null;
    target.rlTop = null;
    target.tvPayTpe = null;
    target.tvBankUser = null;
    target.tvBankName = null;
    target.tvBankNum = null;
    target.llBank = null;
    target.tvAlipayAccount = null;
    target.llAlipay = null;
    target.tvWechatAccount = null;
    target.llWechat = null;
    target.tvReason = null;
    target.view = null;
    target.llRefundInfo = null;
    target.tvDeposit = null;
    target.tvReturnMomey = null;
    target.tvReturnReason = null;
    target.tvService = null;
    target.tvRevocation = null;
    target.llBottom = null;

    // Removing the listeners drops the buttons' hold on target, which each listener keeps for its
    // click() call.
    view2131755599.setOnClickListener(null);
    view2131755599 = null;
    view2131755600.setOnClickListener(null);
    view2131755600 = null;
  }
}
