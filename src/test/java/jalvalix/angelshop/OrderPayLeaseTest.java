/*
 * Robolectric tests that drive the shop's screens from goods detail through spec and lease choice,
 * agreement, order form, payment and lease renewal or buy-out. Helpers from AppTest and
 * AccountJobsTest do the sign-in, waiting, clicking and reading of view text. Tests that sign in
 * each use their own mobile number. Payment is completed through backend.markPaid, not through a
 * payment screen. Each expected total is worked out in a comment beside its assertion, so a
 * pricing change shows up as a mismatch between those sums and the screen.
 */
package jalvalix.angelshop;

import static jalvalix.angelshop.AccountJobsTest.mine;
import static jalvalix.angelshop.AccountJobsTest.pullMe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jalvalix.angelshop.data.entity.Good;
import jalvalix.angelshop.ui.activity.BuyoutActivity;
import jalvalix.angelshop.ui.activity.FapiaoActivity;
import jalvalix.angelshop.ui.activity.GoodsDetailActivity;
import jalvalix.angelshop.ui.activity.MainActivity;
import jalvalix.angelshop.ui.activity.OrderSubmitActivity;
import jalvalix.angelshop.ui.activity.PayOrderActivity;
import jalvalix.angelshop.ui.activity.discovery.PaySucActivity;
import jalvalix.angelshop.ui.activity.index.DingdanxiangqingActivity;
import jalvalix.angelshop.ui.activity.login.LoginActivity;
import jalvalix.angelshop.ui.activity.mine.setting.AddressListActivity;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.pre.PreUtils;

/** J6 order from the goods detail, J7 pay an order, J10 renew or buy out a lease. */
public class OrderPayLeaseTest extends AppTest {

    /** Saves an address for the signed-in user (the first one is the default). */
    private static void addAddress(String consignee, String mobile) {
        // The street is built from the consignee's name, so the address line that the order screen
        // shows later ends in that name. Every address gets the same region id, so one fixed
        // region prefix is expected in front of it.
        Map<String, Object> a = new HashMap<>();
        a.put("consignee", consignee);
        a.put("mobile", mobile);
        a.put("regionId", 110105);
        a.put("street", consignee + "路1号");
        // The save goes straight to the API, not through the address screens, and the test stops
        // here unless the reply status string is "0".
        assertEquals("0", api().submitAddress(q("address", a).getRequestBody("AddressSubmit", "")).toBlocking().first().getQ().getS());
    }

    /**
     * Opens the order-detail screen for an order id passed as the "id" extra. It waits until the
     * state view has text, so callers can read any field of the loaded order right away.
     */
    private static DingdanxiangqingActivity detail(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DingdanxiangqingActivity.class).putExtra("id", id);
        DingdanxiangqingActivity d = Robolectric.buildActivity(DingdanxiangqingActivity.class, intent).setup().get();
        idleUntil("order detail", () -> !text(d, R.id.tv_state).isEmpty());
        return d;
    }

    /** Signs in with an order of the sub-spec that is leasing (received and installed through the API); its detail screen. */
    private static DingdanxiangqingActivity leasing(String mobile, int sonSpecId) {
        // The main screen is needed only to sign in. leasingOrder supplies the order id, and the
        // state assertion below turns "the order is leasing" into a checked precondition for every
        // caller.
        signIn(startMain(), mobile);
        DingdanxiangqingActivity d = detail(leasingOrder(sonSpecId));
        assertEquals("租赁中", text(d, R.id.tv_state));
        return d;
    }

    /**
     * This test covers the full order form: choosing spec, lease and quantity, going through the
     * agreement, then picking another address, adding a company invoice, switching to a
     * self-maintained buy-out and placing the order.
     */
    @Test
    public void chooseSpecLeaseAndQuantityThenOrderWithPickedAddressAndInvoice() throws Exception {
        MainActivity main = startMain();
        signIn(main, "13900020001");
        addAddress("默认人", "13900020001");
        addAddress("李四", "13900020009");
        click(main.findViewById(R.id.tv_discovery));
        RecyclerView rv = main.findViewById(R.id.recyclerView);
        idleUntil("goods list", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // A RecyclerView only creates view holders during layout. Without measure and layout here,
        // findViewHolderForAdapterPosition returns null and the click below throws.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        click(rv.findViewHolderForAdapterPosition(0).itemView);
        GoodsDetailActivity goods = next(GoodsDetailActivity.class);
        idleUntil("goods detail", () -> !text(goods, R.id.tv_name).isEmpty());
        click(goods.findViewById(R.id.tv_buy1));
        Dialog pick = ShadowDialog.getLatestDialog();
        ViewGroup specs = pick.findViewById(R.id.fl_layout), leases = pick.findViewById(R.id.fl_layout1);
        TextView chosen = pick.findViewById(R.id.tv_speci_money);
        // When the dialog opens, the first spec tag is already checked and the summary names it
        // with its first lease term.
        assertTrue(((Checkable) specs.getChildAt(0)).isChecked());
        assertEquals("已选：标准版400G、1年", chosen.getText().toString());
        click(specs.getChildAt(1));
        assertEquals(3, leases.getChildCount());
        assertEquals("已选：大通量600G、1年", chosen.getText().toString());
        assertFalse(((Checkable) specs.getChildAt(0)).isChecked());
        assertTrue(((Checkable) specs.getChildAt(1)).isChecked());
        // The checked tag looks checked: its text takes the selector's checked colour.
        TextView tag = (TextView) ((ViewGroup) specs.getChildAt(1)).getChildAt(0);
        assertNotEquals(((TextView) ((ViewGroup) specs.getChildAt(0)).getChildAt(0)).getCurrentTextColor(), tag.getCurrentTextColor());
        click(leases.getChildAt(1));
        ((EditText) pick.findViewById(R.id.tv_count)).setText("3");
        click(pick.findViewById(R.id.tv_plus));
        assertEquals("已选：大通量600G、3年", chosen.getText().toString());
        click(pick.findViewById(R.id.tv_buy));
        Dialog agree = ShadowDialog.getLatestDialog();
        View ok = agree.findViewById(R.id.tv_ok);
        // The agreement's confirm button stays disabled at first and only becomes enabled after a
        // countdown. idleUntil lets the scheduler run until that happens.
        assertFalse(ok.isEnabled());
        idleUntil("agreement countdown", ok::isEnabled);
        click(ok);
        OrderSubmitActivity submit = next(OrderSubmitActivity.class);
        // The order screen gets the chosen sub-spec, no maintenance mode (a lease) and the quantity.
        assertEquals(122, ((Good.SpecsBean.SonSpecsBean) submit.getIntent().getSerializableExtra("sonSpecs")).getId());
        assertEquals(0, submit.getIntent().getIntExtra("maintenance", -1));
        assertEquals(4, submit.getIntent().getIntExtra("quantity", 0));
        // The first saved address is the default, so the order screen fills in its consignee
        // without any picking.
        idleUntil("default address", () -> "默认人".equals(text(submit, R.id.tv_man)));
        // (3380 rent + 120 fee × 3 years + 800 deposit) × 4
        assertEquals("实付款:￥18160", text(submit, R.id.tv_all_money));

        click(submit.findViewById(R.id.rl_address));
        AddressListActivity addresses = nextForResult(submit, AddressListActivity.class);
        RecyclerView list = addresses.findViewById(R.id.rv);
        idleUntil("addresses", () -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The row is chosen by its consignee text rather than by position, so the test does not
        // depend on the order of the list.
        for (int i = 0; i < 2; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if ("李四".equals(((TextView) row.findViewById(R.id.tv)).getText().toString())) click(row);
        }
        idleUntil("address picked", addresses::isFinishing);
        // The address list finishes with a result, but the result is only delivered once it is
        // handed back to the order screen here. Until then the consignee stays on the default
        // address.
        shadowOf(submit).receiveResult(new Intent(submit, AddressListActivity.class), shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("李四", text(submit, R.id.tv_man));
        // The region prefix comes from the fixed region id, and it is followed by the street that
        // addAddress built.
        assertEquals("北京市北京市朝阳区李四路1号", text(submit, R.id.tv_address));

        click(submit.findViewById(R.id.rv_fapiao));
        FapiaoActivity fapiao = next(FapiaoActivity.class);
        // Picking the first radio button shows the company fields that are filled next. The label
        // the order screen shows for this choice differs from the one the order detail shows
        // later.
        fapiao.findViewById(R.id.rb1).performClick();
        ((EditText) fapiao.findViewById(R.id.et_company)).setText("某某净水公司");
        ((EditText) fapiao.findViewById(R.id.et1)).setText("91110000XXXX");
        click(fapiao.findViewById(R.id.tv));
        shadowOf(submit).receiveResult(new Intent(submit, FapiaoActivity.class), shadowOf(fapiao).getResultCode(), shadowOf(fapiao).getResultIntent());
        assertEquals("企业", text(submit, R.id.fapiao));
        snapshot(submit, "j6_order_submit");

        // The lease changed here to a buy-out that the buyer maintains.
        click(submit.findViewById(R.id.rl_lease));
        // The lease options open in a popup window, not a dialog, so they are found through the
        // application's latest popup.
        View lease = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(((ViewGroup) lease.findViewById(R.id.fl_layout1)).getChildAt(2));
        click(((ViewGroup) lease.findViewById(R.id.fl_layout2)).getChildAt(1));
        click(lease.findViewById(R.id.tv_buy));
        // 4280 × 4, with no fee or deposit
        assertEquals("实付款:￥17120", text(submit, R.id.tv_all_money));
        click(submit.findViewById(R.id.tv_pay));
        // Placing the order is asynchronous. The test waits until the order screen has started its
        // next activity before it takes the payment screen.
        idleUntil("order placed", () -> shadowOf(submit).peekNextStartedActivity() != null);
        PayOrderActivity pay = next(PayOrderActivity.class);
        assertEquals("￥17120", text(pay, R.id.tv_money));
        // The payment screen gets the order id as a String extra, so it is parsed before reopening
        // the detail.
        int id = Integer.parseInt(pay.getIntent().getStringExtra("orderId"));
        DingdanxiangqingActivity d = detail(id);
        assertEquals("待付款", text(d, R.id.tv_state));
        assertEquals("李四", text(d, R.id.tv_express_name));
        assertEquals("规格:大通量600G 买断", text(d, R.id.tv_goods_spec));
        assertEquals("公司", text(d, R.id.fapiao));
        assertEquals("￥17120", text(d, R.id.shifukuan));
        // Installed, a self-maintained buy-out offers no repair.
        d = detail(installed(id));
        assertEquals("已买断", text(d, R.id.tv_state));
        assertEquals(View.INVISIBLE, d.findViewById(R.id.tvfoot3).getVisibility());
    }

    /**
     * This test covers the quantity check, which runs before the agreement step.
     */
    @Test
    public void aQuantityBelowOneIsRefused() {
        signIn(startMain(), "13900020401");
        addAddress("王五", "13900020401");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", 1);
        GoodsDetailActivity goods = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        idleUntil("goods detail", () -> !text(goods, R.id.tv_name).isEmpty());
        click(goods.findViewById(R.id.tv_buy1));
        Dialog pick = ShadowDialog.getLatestDialog();
        ((EditText) pick.findViewById(R.id.tv_count)).setText("0");
        click(pick.findViewById(R.id.tv_buy));
        assertEquals("请输入购买数量", ShadowToast.getTextOfLatestToast());
        // The latest dialog is still the spec picker, so no agreement dialog was opened. With no
        // started activity, the order form was not opened either.
        assertTrue("no agreement", pick == ShadowDialog.getLatestDialog());
        assertNull("no order form", shadowOf(goods).peekNextStartedActivity());
    }

    /**
     * This test keeps the payable amount from going below zero when the point discount is larger
     * than the order total.
     */
    @Test
    public void pointsCheckedThenQuantityReducedNeverMakeThePayableNegative() {
        MainActivity main = startMain();
        String inviter = "13900020501";
        // seven friends' first paid orders earn the inviter 7 × 100 points, more than one F1 (659) costs
        int[] friendOrders = new int[7];
        for (int i = 0; i < 7; i++) {
            // Each friend's mobile is the shared prefix plus the loop index, so the seven accounts
            // are distinct. Each one names the inviter.
            signUp("1390002051" + i, "abc12345", inviter, "");
            friendOrders[i] = placeOrder(111);
        }
        signIn(main, inviter);
        addAddress("王五", inviter);
        // The friends' orders are marked paid only after the inviter signs in. The inviter's
        // points are then refreshed from the mine tab and read from the stored user info.
        for (int id : friendOrders) backend.markPaid(id);
        mine(main);
        pullMe(main);
        idleUntil("700 points", () -> PreUtils.getUserInfo(main).getTotalIntegral() == 700);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", 3);
        GoodsDetailActivity goods = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        idleUntil("goods detail", () -> !text(goods, R.id.tv_name).isEmpty());
        click(goods.findViewById(R.id.tv_buy1));
        Dialog pick = ShadowDialog.getLatestDialog();
        // Goods 3 opens with its standard model and a two-year term. One press of plus makes the
        // quantity 2, which the 1318 total assumes.
        assertEquals("已选：标准款、2年", ((TextView) pick.findViewById(R.id.tv_speci_money)).getText().toString());
        click(pick.findViewById(R.id.tv_plus));
        click(pick.findViewById(R.id.tv_buy));
        View ok = ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok);
        idleUntil("agreement countdown", ok::isEnabled);
        click(ok);
        OrderSubmitActivity submit = next(OrderSubmitActivity.class);
        idleUntil("default address", () -> "王五".equals(text(submit, R.id.tv_man)));
        // (399 rent + 30 fee × 2 years + 200 deposit) × 2
        assertEquals("实付款:￥1318", text(submit, R.id.tv_all_money));
        submit.findViewById(R.id.cb_jifen).performClick(); // 700 points off (a check box's performClick answers false)
        // 1318 − 700 points = 618.
        assertEquals("实付款:￥618", text(submit, R.id.tv_all_money));
        // One left costs 659: the points cover it all, and no more
        click(submit.findViewById(R.id.tv_reduce));
        // At quantity 1 the total is 659 − 700 = −41, and the form shows 0 instead of a negative
        // amount. The payment screen then receives 0 as well.
        assertEquals("实付款:￥0", text(submit, R.id.tv_all_money));
        click(submit.findViewById(R.id.tv_pay));
        idleUntil("order placed", () -> shadowOf(submit).peekNextStartedActivity() != null);
        assertEquals("￥0", text(next(PayOrderActivity.class), R.id.tv_money));
    }

    /**
     * This test runs with no user signed in. The buy-out entry opens the picker with the buy-out
     * tag checked, and leaving the buy-out hides the maintenance row again.
     */
    @Test
    public void buyoutTagAsksMaintenanceAndSignedOutBuyerIsSentToLogin() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", 1);
        GoodsDetailActivity goods = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        idleUntil("goods detail", () -> !text(goods, R.id.tv_name).isEmpty());
        click(goods.findViewById(R.id.tv_buy));
        Dialog pick = ShadowDialog.getLatestDialog();
        ViewGroup leases = pick.findViewById(R.id.fl_layout1), upkeep = pick.findViewById(R.id.fl_layout2);
        // The buy-out is the fourth lease tag, and while it is checked the maintenance choices are
        // visible.
        assertTrue(((Checkable) leases.getChildAt(3)).isChecked());
        assertEquals(View.VISIBLE, upkeep.getVisibility());
        click(upkeep.getChildAt(1));
        assertEquals("已选：标准版400G、买断、自维护", ((TextView) pick.findViewById(R.id.tv_speci_money)).getText().toString());
        assertEquals("免费赠送2年服务费", ((TextView) pick.findViewById(R.id.tv1)).getText().toString());
        click(leases.getChildAt(0));
        assertEquals(View.GONE, upkeep.getVisibility());
        click(pick.findViewById(R.id.tv_buy));
        // Without a signed-in user, pressing buy closes the picker and sends the buyer to the
        // login screen instead of the agreement.
        assertFalse(pick.isShowing());
        next(LoginActivity.class);
    }

    /**
     * This test checks that the order screen's lease popup starts from the buy-out chosen on the
     * detail screen.
     */
    @Test
    public void leasePopupOnTheOrderScreenStartsAtThePassedBuyOutAndBuysIt() {
        signIn(startMain(), "13900020601");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", 1);
        GoodsDetailActivity goods = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        idleUntil("goods detail", () -> !text(goods, R.id.tv_name).isEmpty());
        click(goods.findViewById(R.id.tv_buy));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy));
        View ok = ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok);
        idleUntil("agreement countdown", ok::isEnabled);
        click(ok);
        // The order screen gets its extras as a device hands them over: unparcelled copies of the detail screen's.
        Parcel parcel = Parcel.obtain();
        // getNextStartedActivity takes the intent off the started-activity queue. Writing it to a
        // parcel and reading it back gives the order screen copies of the Serializable extras, as
        // a real launch would.
        shadowOf(goods).getNextStartedActivity().writeToParcel(parcel, 0);
        // The parcel is rewound after writing, because createFromParcel reads from the current
        // position.
        parcel.setDataPosition(0);
        OrderSubmitActivity submit = Robolectric.buildActivity(OrderSubmitActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        // Taking the buy-out path on goods 1 passes sub-spec 114, while the first test's larger
        // spec passed 122.
        assertEquals(114, ((Good.SpecsBean.SonSpecsBean) submit.getIntent().getSerializableExtra("sonSpecs")).getId());
        click(submit.findViewById(R.id.rl_lease));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup leases = popup.getContentView().findViewById(R.id.fl_layout1);
        assertTrue("the passed buy-out is the checked tag", ((Checkable) leases.getChildAt(3)).isChecked());
        assertFalse(((Checkable) leases.getChildAt(0)).isChecked());
        assertEquals(View.VISIBLE, popup.getContentView().findViewById(R.id.fl_layout2).getVisibility());
        // Earlier toasts are cleared, so a null below can only mean that the buy click raised no
        // toast.
        ShadowToast.reset();
        click(popup.getContentView().findViewById(R.id.tv_buy));
        assertNull("buy refused", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());
        // One unit bought out at 3280, with no fee or deposit. This is the same figure the
        // first-year buy-out test halves.
        assertEquals("实付款:￥3280", text(submit, R.id.tv_all_money));
    }

    /**
     * This test covers payment from the order detail when neither payment host confirms.
     */
    @Test
    public void payingFromTheOrderDetailLeavesTheOrderUnpaidWhenNeitherHostConfirms() {
        signIn(startMain(), "13900020101");
        int id = placeOrder(111);
        click(detail(id).findViewById(R.id.tvfoot3));
        PayOrderActivity pay = next(PayOrderActivity.class);
        // 980 rent + 120 fee + 500 deposit
        assertEquals("￥1600", text(pay, R.id.tv_money));
        click(pay.findViewById(R.id.rl_paypal));
        // Under test the Alipay call ends in the failure toast.
        idleUntil("alipay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        click(pay.findViewById(R.id.rl_balance));
        // Choosing the WeChat row sends a request that changes the order's transfer way on the
        // server. The test waits for the value "1" that transferWay reads back.
        idleUntil("wechat request", () -> transferWay(id).equals("1"));
        // With no confirmation, the payment screen starts nothing and stays open, and the order
        // stays unpaid.
        assertNull(shadowOf(pay).peekNextStartedActivity());
        assertFalse(pay.isFinishing());
        DingdanxiangqingActivity d = detail(id);
        assertEquals("待付款", text(d, R.id.tv_state));
        assertTrue(text(d, R.id.tv_createtime).startsWith("支付方式:微信支付"));
    }

    /**
     * Reads the order's transfer way straight from the order-details API, bypassing the screens,
     * so the test can see what the payment request stored.
     */
    private static String transferWay(int id) {
        RsaJsonUtil rsa = new RsaJsonUtil();
        rsa.put("id", id);
        return api().getOrderDetails(rsa.getRequestBody("OrderDetails", "")).toBlocking().first().getQ().getOrder().getTransferWay();
    }

    @Test
    public void renewingALeaseIsPaidThenBuyingOutAfterTwoYearsIsFree() {
        MainActivity main = startMain();
        // a friend's first paid order earns the buyer 100 points
        signUp("13900020211", "abc12345", "13900020201", "");
        int friend = placeOrder(111);
        signIn(main, "13900020201");
        backend.markPaid(friend);
        mine(main);
        pullMe(main);
        idleUntil("100 points", () -> PreUtils.getUserInfo(main).getTotalIntegral() == 100);
        DingdanxiangqingActivity d = detail(leasingOrder(111));
        assertTrue(text(d, R.id.tv_zuqi).endsWith("(1年)"));
        click(d.findViewById(R.id.tvfoot2));
        BuyoutActivity renew = next(BuyoutActivity.class);
        idleUntil("renew price", () -> !text(renew, R.id.tv_all_money).isEmpty());
        // 1年: 980 rent + 120 fee
        assertEquals("实付款: ￥1100", text(renew, R.id.tv_all_money));
        click(renew.findViewById(R.id.tv_pay));
        idleUntil("renewal order", () -> shadowOf(renew).peekNextStartedActivity() != null);
        PayOrderActivity pay = next(PayOrderActivity.class);
        assertEquals("￥1100", text(pay, R.id.tv_money));
        backend.markPaid(Integer.parseInt(pay.getIntent().getStringExtra("orderId")));
        // A fresh detail screen is opened from the same order id, because the first one still
        // shows the lease term it loaded before the renewal.
        DingdanxiangqingActivity d2 = detail(d.getIntent().getIntExtra("id", 0));
        assertTrue(text(d2, R.id.tv_zuqi).endsWith("(2年)"));

        click(d2.findViewById(R.id.tvfoot3));
        BuyoutActivity buyout = next(BuyoutActivity.class);
        idleUntil("buyout price", () -> !text(buyout, R.id.tv_all_money).isEmpty());
        // After two years the buy-out price is 0.
        assertEquals("实付款: ￥0", text(buyout, R.id.tv_all_money));
        // Points ticked against the free buy-out, then 1年: 980 rent + 120 fee less all 100 points
        buyout.findViewById(R.id.cb_jifen).performClick();
        ViewGroup leases = buyout.findViewById(R.id.fl_layout1);
        click(leases.getChildAt(0));
        // 980 rent + 120 fee − 100 points = 1000. Ticking the points while the total was 0 still
        // applies them once a priced term is chosen.
        assertEquals("实付款: ￥1000", text(buyout, R.id.tv_all_money));
        assertEquals("可用100积分抵扣租金100元", text(buyout, R.id.tv_jifen));
        click(leases.getChildAt(3));
        // The free buy-out is picked again before paying. At 0 the buy-out finishes and goes
        // straight to the success screen, with no payment screen in between.
        click(buyout.findViewById(R.id.tv_pay));
        idleUntil("bought out", buyout::isFinishing);
        PaySucActivity done = next(PaySucActivity.class);
        click(done.findViewById(R.id.contact_b));
        Intent home = shadowOf(done).getNextStartedActivity();
        // The success screen's button starts an intent carrying chooseFlag 3 and the order id, and
        // that order now shows as bought out.
        assertEquals(3, home.getIntExtra("chooseFlag", 0));
        assertEquals("已买断", text(detail(home.getIntExtra("id", 0)), R.id.tv_state));
    }

    @Test
    public void buyingOutInTheFirstYearCostsHalfAndSelfMaintenanceDropsRepair() {
        DingdanxiangqingActivity d = leasing("13900020301", 111);
        click(d.findViewById(R.id.tvfoot3));
        BuyoutActivity buyout = next(BuyoutActivity.class);
        idleUntil("buyout price", () -> !text(buyout, R.id.tv_all_money).isEmpty());
        // 买断 3280 × 1 / 2 while the lease is under two years
        assertEquals("实付款: ￥1640", text(buyout, R.id.tv_all_money));
        // The second maintenance tag is self-maintenance. It leaves the price at 1640, as the
        // payment screen confirms.
        click(((ViewGroup) buyout.findViewById(R.id.fl_layout2)).getChildAt(1));
        click(buyout.findViewById(R.id.tv_pay));
        idleUntil("buyout order", () -> shadowOf(buyout).peekNextStartedActivity() != null);
        PayOrderActivity pay = next(PayOrderActivity.class);
        assertEquals("￥1640", text(pay, R.id.tv_money));
        backend.markPaid(Integer.parseInt(pay.getIntent().getStringExtra("orderId")));
        DingdanxiangqingActivity d2 = detail(d.getIntent().getIntExtra("id", 0));
        assertEquals("已买断", text(d2, R.id.tv_state));
        // Once a self-maintained buy-out is paid, the repair button is hidden but still takes its
        // space in the layout (INVISIBLE, not GONE).
        assertEquals(View.INVISIBLE, d2.findViewById(R.id.tvfoot3).getVisibility());
    }
}
