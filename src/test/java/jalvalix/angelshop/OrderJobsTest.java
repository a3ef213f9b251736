/*
 * Tests the order screens by driving the app from the Mine tab's shortcuts. The helpers share one
 * started MainActivity, set by signedInWithOrder or signedInLeasing. orders() opens
 * MyBoughtActivity on a tab and waits for its list to show an exact row count, and detail() opens
 * that tab's first order. The backend moves an order through paid, shipped and leasing. Each test
 * checks what the list, detail, logistics, comment, return, repair and pay screens show at each
 * step, and that each action's request took effect.
 */
package jalvalix.angelshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import jalvalix.angelshop.data.entity.CommentListBean;
import jalvalix.angelshop.data.entity.OrderDetailsBean;
import jalvalix.angelshop.ui.activity.BookSetupActivity;
import jalvalix.angelshop.ui.activity.LogisticsDetailActivity;
import jalvalix.angelshop.ui.activity.PayOrderActivity;
import jalvalix.angelshop.ui.activity.ReturnedGoodsListActivity;
import jalvalix.angelshop.ui.activity.MainActivity;
import jalvalix.angelshop.ui.activity.discovery.ContactActivity;
import jalvalix.angelshop.ui.activity.index.DingdanxiangqingActivity;
import jalvalix.angelshop.ui.activity.index.PingLun;
import jalvalix.angelshop.ui.activity.index.RepairActivity;
import jalvalix.angelshop.ui.activity.index.ReturnActivity;
import jalvalix.angelshop.ui.activity.mine.MyBoughtActivity;
import jalvalix.angelshop.ui.activity.mine.ReturnsActivity;
import jalvalix.angelshop.ui.adapter.FragPagerAdapter;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.widget.CustomTitleView;
import jalvalix.angelshop.widget.NoScrollViewPager;
import jalvalix.angelshop.widget.RatingBar;

/** J8 my orders and their status actions, J9 comment, J11 end a lease and after-sale, J12 report a fault. */
public class OrderJobsTest extends AppTest {
    /** The Mine tab's order shortcuts, by MyBoughtActivity tab: all, to pay, to ship, to receive, leasing. */
    private static final int[] SHORTCUTS = {R.id.rl_my_orders, R.id.rl_obligation, R.id.rl_pending_send,
            R.id.rl_pending_receive, R.id.rl_lease};
    /**
     * Set by either signed-in helper and used by orders() and later clicks, so each test calls one
     * of those helpers first.
     */
    private MainActivity main;

    /** Starts the app and signs a new user in, who orders a 1-year lease. */
    private int signedInWithOrder(String mobile) {
        main = startMain();
        signIn(main, mobile);
        // Returns the new order's id, which the tests hand to backend calls and compare against
        // intent extras.
        return placeOrder(111);
    }

    /** The same, with the order paid, shipped, received and installed: then leasing (8). */
    private void signedInLeasing(String mobile) {
        main = startMain();
        signIn(main, mobile);
        // The order ends in the leasing state, so it appears in the leasing tab (4).
        leasingOrder(111);
    }

    /** A list once it shows n rows (frames run as the clock moves). */
    private static RecyclerView rows(RecyclerView rv, int n) {
        idleUntil(n + " rows", () -> {
            // Each poll moves the clock 20 ms so that frames run; the list must have both n
            // adapter items and n laid-out children.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return rv.getAdapter() != null && rv.getAdapter().getItemCount() == n && rv.getChildCount() == n;
        });
        return rv;
    }

    /** Mine tab → an order shortcut → my orders; the list of the tab it opened. */
    private RecyclerView orders(int tab, int n) {
        drain();
        click(main, R.id.tv_mine);
        click(main, SHORTCUTS[tab]);
        MyBoughtActivity bought = next(MyBoughtActivity.class);
        NoScrollViewPager pager = bought.findViewById(R.id.vp_viewpager);
        // Each shortcut's index in SHORTCUTS must equal the pager tab it opens; for example,
        // rl_pending_send is index 2, the to-ship tab.
        assertEquals(tab, pager.getCurrentItem());
        // Reads the list from the fragment the adapter returns for that tab, which must be the
        // fragment the pager shows.
        return rows(((FragPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.recyclerView), n);
    }

    /** The first order of a tab's list, opened by tapping its row. */
    private DingdanxiangqingActivity detail(int tab) {
        // Expects exactly one order on the tab, then opens it.
        View row = orders(tab, 1).getChildAt(0);
        drain();
        row.performClick();
        DingdanxiangqingActivity d = next(DingdanxiangqingActivity.class);
        // The state text is empty until the detail reply arrives, so non-empty means loaded.
        idleUntil("order detail", () -> text(d, R.id.tv_state).length() > 0);
        return d;
    }

    // ---- J8 ----

    @Test
    public void myOrdersFollowAnOrderFromShippedToLeasing() throws Exception {
        int id = signedInWithOrder("13900030001");
        // The unpaid order is not yet to ship, so this list starts empty; it is checked again at
        // the end of the test.
        RecyclerView toShip = orders(2, 0);
        backend.markPaid(id);
        backend.ship(id);
        // Once paid and shipped, the order is on the to-receive tab (3).
        DingdanxiangqingActivity d = detail(3);
        snapshot(d, "order_to_receive");
        assertEquals("待收货", text(d, R.id.tv_state));
        assertEquals("联系客服", text(d, R.id.tvfoot));
        drain();
        click(d, R.id.rl_address);
        LogisticsDetailActivity logistics = next(LogisticsDetailActivity.class);
        idleUntil("logistics", () -> text(logistics, R.id.tv_company).length() > 0);
        assertEquals("揽件", text(logistics, R.id.tv_status));
        rows(logistics.findViewById(R.id.recyclerView), 1);
        click(d, R.id.tvfoot);
        ContactActivity contact = next(ContactActivity.class);
        click(contact, R.id.contact_a);
        // No QQ client is installed under test, so the contact screen shows a toast instead.
        idleUntilToast("请先安装QQ客户端");
        click(contact, R.id.tv_tel1);
        // The first phone number opens the dialer with a tel: URI and does not call directly.
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + contact.getString(R.string.contact_tel1), dial.getDataString());
        // Confirming receipt closes the detail screen.
        click(d, R.id.tvfoot3);
        idleUntilToast("确认收货成功");
        assertTrue(d.isFinishing());

        // Received but not installed, the order now shows as awaiting install on the all tab.
        d = detail(0);
        assertEquals("待安装", text(d, R.id.tv_state));
        assertEquals("预约安装", text(d, R.id.tvfoot3));
        drain();
        click(d, R.id.tvfoot3);
        BookSetupActivity book = next(BookSetupActivity.class);
        click(book, R.id.tv_ok);
        // Booking checks the time first, then the anti-counterfeit code.
        idleUntilToast("请选择安装时间");
        click(book, R.id.rl_date);
        // Confirming the picker without changing it takes its default time.
        ShadowDialog.getLatestDialog().findViewById(R.id.dp_submit).performClick();
        // The earliest time offered is two days after receipt (received just now).
        Calendar earliest = Calendar.getInstance();
        // For example, a receipt made on the 10th gives the 12th, formatted as yyyy-MM-dd.
        earliest.add(Calendar.DAY_OF_MONTH, 2);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(earliest.getTime()), text(book, R.id.tv_date));
        click(book, R.id.tv_ok);
        idleUntilToast("请输入防伪码");
        ((EditText) book.findViewById(R.id.et_code)).setText("FW0001");
        click(book, R.id.tv_ok);
        idleUntilToast("预约安装成功");
        assertTrue(book.isFinishing());

        d = detail(0);
        assertEquals("已预约", text(d, R.id.tv_state));
        // Once booked, the first two footer buttons are hidden but keep their space.
        assertEquals(View.INVISIBLE, d.findViewById(R.id.tvfoot1).getVisibility());
        assertEquals(View.INVISIBLE, d.findViewById(R.id.tvfoot2).getVisibility());
        View comment = d.findViewById(R.id.tv_right);
        idleUntil("title laid out", () -> comment.getWidth() > 0);
        // The comment title button must sit in the right half of the window once laid out.
        assertTrue("评论 on the right", comment.getLeft() > d.getWindow().getDecorView().getWidth() / 2);
        click(d, R.id.tvfoot3);
        idleUntilToast("确认安装成功");
        DingdanxiangqingActivity leasing = d;
        // Confirming the install turns the order to leasing, and the lease term shows the 1-year
        // plan.
        idleUntil("leasing", () -> "租赁中".equals(text(leasing, R.id.tv_state)));
        assertTrue(text(d, R.id.tv_zuqi).endsWith("(1年)"));
        // The to-ship list opened at the start has emptied by now.
        assertEquals(0, toShip.getAdapter().getItemCount());
    }

    @Test
    public void anUnpaidOrderIsCancelledThenDeleted() {
        signedInWithOrder("13900030002");
        RecyclerView toPay = orders(1, 1);
        assertEquals("待付款", ((TextView) toPay.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        drain();
        // The pay button on the row only starts PayOrderActivity; the intent is checked rather
        // than the screen being run.
        toPay.getChildAt(0).findViewById(R.id.tv2).performClick();
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        DingdanxiangqingActivity d = detail(1);
        assertEquals("取消订单", text(d, R.id.tvfoot));
        // Cancelling an unpaid order answers with the same "删除成功" toast and closes the detail.
        click(d, R.id.tvfoot);
        idleUntilToast("删除成功");
        assertTrue(d.isFinishing());
        orders(1, 0);
        RecyclerView all = orders(0, 1);
        TextView delete = all.getChildAt(0).findViewById(R.id.tv2);
        // The cancelled order leaves the to-pay tab but stays on the all tab, now offering
        // deletion.
        assertEquals("已取消", ((TextView) all.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        assertEquals("删除订单", delete.getText().toString());
        // Deleting removes the order from the all list, both in place and when the tab is opened
        // again.
        delete.performClick();
        idleUntilToast("删除成功");
        rows(all, 0);
        orders(0, 0);
    }

    @Test
    public void listRowsShowLogisticsAndConfirmReceipt() {
        int id = signedInWithOrder("13900030003");
        backend.markPaid(id);
        backend.ship(id);
        RecyclerView toReceive = orders(3, 1);
        View row = toReceive.getChildAt(0);
        drain();
        // tv1 opens logistics with the order id as "orderId"; tv2 confirms receipt and the order
        // leaves the to-receive list.
        row.findViewById(R.id.tv1).performClick();
        assertEquals(id, next(LogisticsDetailActivity.class).getIntent().getIntExtra("orderId", 0));
        row.findViewById(R.id.tv2).performClick();
        rows(toReceive, 0);
        orders(3, 0);
    }

    // ---- J9 ----

    @Test
    public void commentOnAnOrderWithAPhoto() throws Exception {
        signedInLeasing("13900030004");
        // The leasing order is on tab 4.
        DingdanxiangqingActivity d = detail(4);
        // The comment action is the title bar's right text, which is blank once a comment is made.
        TextView comment = ((CustomTitleView) d.findViewById(R.id.v_bar)).getRightTextView();
        assertEquals("评论", comment.getText().toString());
        // a look at the logistics first, then back to comment: the comment is still on this order
        drain();
        click(d, R.id.rl_address);
        next(LogisticsDetailActivity.class);
        comment.performClick();
        PingLun pingLun = next(PingLun.class);
        // The comment screen gets the same order id even after the logistics screen was opened in
        // between.
        assertEquals(d.getIntent().getIntExtra("id", -1), pingLun.getIntent().getIntExtra("id", 0));
        click(pingLun, R.id.tv_ok);
        idleUntilToast("请输入评论内容");
        ((EditText) pingLun.findViewById(R.id.et)).setText("出水很干净");
        RatingBar grade = pingLun.findViewById(R.id.rb_grade);
        ((ViewGroup) grade).getChildAt(3).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0xFFFFB400, color(grade, 4));
        assertEquals(0xFFDDDDDD, color(grade, 5));
        // The photo grid starts with one item; tapping it picks an image, after which the grid
        // holds two.
        RecyclerView grid = rows(pingLun.findViewById(R.id.recyclerView), 1);
        grid.getChildAt(0).findViewById(R.id.rl_root).performClick();
        pickImage(pingLun);
        rows(grid, 2);
        snapshot(pingLun, "comment");
        click(pingLun, R.id.tv_ok);
        idleUntilToast("评论成功！");
        idleUntil("comment button gone", () -> comment.getText().length() == 0);
        RsaJsonUtil rsa = new RsaJsonUtil();
        // Fetches the comment list with id 1 and a 0 and checks that its first entry is the
        // comment just sent.
        rsa.put("id", 1);
        rsa.put("a", 0);
        List<CommentListBean.QBean.CommentsBean> list = api().getCommentDate(rsa.getRequestBody("CommentList", "")).toBlocking().first().getQ().getComments();
        assertEquals("出水很干净", list.get(0).getContent());
        assertEquals(1, list.get(0).getImages().size());
        // starRating comes back as a string; parsed, it must equal 4 exactly.
        assertEquals(4, Float.parseFloat(list.get(0).getStarRating()), 0);
    }

    /** The colour at the middle of the bar's star. */
    private static int color(RatingBar bar, int star) {
        // Draws the laid-out bar into a bitmap of its own size, so it needs a width and height
        // above 0.
        Bitmap bitmap = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bitmap));
        View s = bar.getChildAt(star - 1);
        // Stars are 1-based, so star 4 is child 3; the pixel is sampled at that child's centre.
        return bitmap.getPixel(s.getLeft() + s.getWidth() / 2, s.getTop() + s.getHeight() / 2);
    }

    // ---- J11 ----

    @Test
    public void endALeaseThenRevokeItFromAfterSales() throws Exception {
        signedInLeasing("13900030005");
        DingdanxiangqingActivity d = detail(4);
        assertEquals("退租", text(d, R.id.tvfoot));
        drain();
        click(d, R.id.tvfoot);
        ReturnActivity ret = next(ReturnActivity.class);
        // The return screen shows the order's deposit of ￥500.
        assertEquals("￥500", text(ret, R.id.tv_deposit));
        ((EditText) ret.findViewById(R.id.et_name)).setText("张三");
        ((EditText) ret.findViewById(R.id.et_bank_num)).setText("6222000011112222");
        ((EditText) ret.findViewById(R.id.et_lease_reason)).setText("搬家");
        click(ret, R.id.tv_ok);
        // With name, card and reason filled in, the bank name is still required.
        idleUntilToast("请选择银行名称");
        click(ret, R.id.rl_bank_name);
        AlertDialog banks = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the bank list is 中国建设银行.
        shadowOf(banks).clickOnItem(1);
        assertEquals("中国建设银行", text(ret, R.id.tv_bank_name));
        click(ret, R.id.tv_ok);
        idleUntilToast("提交成功");
        assertTrue(ret.isFinishing());

        // A second request while the first is pending is refused with the server's reason.
        assertTrue(d.isFinishing());
        // The detail closed after the first request, so it is reopened from the leasing tab.
        d = detail(4);
        drain();
        click(d, R.id.tvfoot);
        ret = next(ReturnActivity.class);
        click(ret, R.id.rl_lease_type);
        // Choosing item 1 of the return type shows the Alipay row in place of the bank fields.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(View.VISIBLE, ret.findViewById(R.id.rl_alipay).getVisibility());
        ((EditText) ret.findViewById(R.id.et_alipay_name)).setText("zs@example.com");
        ((EditText) ret.findViewById(R.id.et_lease_reason)).setText("搬家");
        click(ret, R.id.tv_ok);
        idleUntilToast("退租申请已在处理中");
        // The refused request keeps the return screen open.
        assertFalse(ret.isFinishing());

        drain();
        // The after-sale entry is on the Mine tab of the shared main screen.
        click(main, R.id.rl_aftet_sale);
        ReturnedGoodsListActivity list = next(ReturnedGoodsListActivity.class);
        View row = rows(list.findViewById(R.id.recyclerView), 1).getChildAt(0);
        assertEquals("待审核", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        // The list shows the deposit with two decimals, ￥500.00, where the return form showed
        // ￥500.
        assertEquals("￥500.00", ((TextView) row.findViewById(R.id.tv_total)).getText().toString());
        row.performClick();
        ReturnsActivity detail = next(ReturnsActivity.class);
        idleUntil("after-sale detail", () -> text(detail, R.id.tv_bank_name).length() > 0);
        snapshot(detail, "after_sale");
        assertEquals("中国建设银行", text(detail, R.id.tv_bank_name));
        assertEquals("6222000011112222", text(detail, R.id.tv_bank_num));
        assertEquals("搬家", text(detail, R.id.tv_reason));
        click(detail, R.id.tv_revocation);
        // Revoking turns the revocation button's text to 已取消.
        idleUntil("revoked", () -> "已取消".equals(text(detail, R.id.tv_revocation)));
    }

    // ---- J12 ----

    @Test
    public void reportAFaultWithAPhotoThenSeeTheReport() throws Exception {
        signedInLeasing("13900030006");
        DingdanxiangqingActivity d = detail(4);
        assertEquals("故障报修", text(d, R.id.tvfoot1));
        drain();
        click(d, R.id.tvfoot1);
        RepairActivity repair = next(RepairActivity.class);
        click(repair, R.id.tv_submit);
        idleUntilToast("请选择故障原因");
        click(repair, R.id.tv_reason);
        // Item 4 of the fault reasons is 漏水.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        assertEquals("漏水", text(repair, R.id.tv_reason));
        ((EditText) repair.findViewById(R.id.et_security)).setText("FW777");
        ((EditText) repair.findViewById(R.id.et_explain)).setText("底部滴水");
        click(repair, R.id.tv_submit);
        // With reason, code and explanation filled in, a picture is still required.
        idleUntilToast("请上传图片");
        click(repair, R.id.iv_camera);
        pickImage(repair);
        click(repair, R.id.tv_submit);
        idleUntilToast("提交成功");
        assertTrue(repair.isFinishing());

        // The detail reloads on the report's event; its repair button now opens the report.
        idleUntil("maintain id", () -> !"0".equals(orderOf(d).getMaintainId()));
        drain();
        click(d, R.id.tvfoot1);
        RepairActivity report = next(RepairActivity.class);
        // The repair button now opens the saved report, whose submit button shows 待审核 and is
        // disabled.
        idleUntil("report", () -> "待审核".equals(text(report, R.id.tv_submit)));
        assertEquals("漏水", text(report, R.id.tv_reason));
        assertEquals("FW777", text(report, R.id.et_security));
        assertEquals(1, rows(report.findViewById(R.id.recyclerView), 1).getChildCount());
        assertFalse(report.findViewById(R.id.tv_submit).isEnabled());

        int maintainId = Integer.parseInt(orderOf(d).getMaintainId());
        // Setting the after-sale status to 3 turns the report's button into a payment for the
        // repair.
        backend.setAfterSaleStatus(maintainId, 3);
        click(d, R.id.tvfoot1);
        RepairActivity pay = next(RepairActivity.class);
        idleUntil("deposit to pay", () -> text(pay, R.id.tv_submit).startsWith("支付"));
        drain();
        click(pay, R.id.tv_submit);
        Intent payIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), payIntent.getComponent().getClassName());
        // The pay screen gets action 2 and the report's id as a string orderId.
        assertEquals(2, payIntent.getIntExtra("action", 0));
        assertEquals("" + maintainId, payIntent.getStringExtra("orderId"));
    }

    /** The order the detail's repair button hands on. */
    private static OrderDetailsBean.QBean.OrderBean orderOf(DingdanxiangqingActivity d) {
        // Tapping the button starts the next screen; its intent is taken from the application's
        // started activities and read for the order it carries.
        d.findViewById(R.id.tvfoot1).performClick();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ShadowLooper.idleMainLooper();
        return (OrderDetailsBean.QBean.OrderBean) i.getSerializableExtra("order");
    }
}
