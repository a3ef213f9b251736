/*
 * Runs the want-buy tab's journeys end to end against the backend. postWantBuy() posts as a second
 * user on its own device session, and the app then signs in as someone else, or as nobody, to
 * browse, quote, edit, close and report. acceptedQuote() goes further: it has the backend accept a
 * quote, and the resulting order is followed from the seller's lists and then from the buyer's,
 * through payment, shipping, messages, receipt and cancellation. Helpers read rows, quote-screen
 * pages and order screens, and several assertions poll until late replies have landed.
 */
package jalvalix.angelshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import jalvalix.angelshop.data.entity.Goods;
import jalvalix.angelshop.data.entity.WantBuy;
import jalvalix.angelshop.data.entity.WantBuyUpdate;
import jalvalix.angelshop.ui.activity.ChildWantBuyDetaiActivity;
import jalvalix.angelshop.ui.activity.ShoppingListActivity;
import jalvalix.angelshop.ui.activity.EditQuoteActivity;
import jalvalix.angelshop.ui.activity.EvaluateActivity;
import jalvalix.angelshop.ui.activity.LoginTipActivity;
import jalvalix.angelshop.ui.activity.LogisticsActivity;
import jalvalix.angelshop.ui.activity.MainActivity;
import jalvalix.angelshop.ui.activity.MessageActivity;
import jalvalix.angelshop.ui.activity.OfferDetailActivity;
import jalvalix.angelshop.ui.activity.OrderCancelActivity;
import jalvalix.angelshop.ui.activity.OrderDetailsActivity;
import jalvalix.angelshop.ui.activity.PayOrderActivity;
import jalvalix.angelshop.ui.activity.ReportActivity;
import jalvalix.angelshop.ui.activity.login.LoginActivity;
import jalvalix.angelshop.ui.activity.mine.MyOffersActivity;
import jalvalix.angelshop.ui.activity.mine.MyShoppingListActivity;
import jalvalix.angelshop.ui.activity.mine.MySoldActivity;
import jalvalix.angelshop.ui.fragment.GoodsQuoteFragment;
import jalvalix.angelshop.ui.fragment.WantBuyFragment;
import jalvalix.angelshop.util.pre.PreUtils;

/** J17–J19 as far as the want-buy tab (MainActivity tab 3) leads: browse, detail, quote, edit/close a quote, report, and the
 *  marketplace order an accepted quote becomes. */
@Config(qualifiers = "zh-rCN-w360dp-h640dp")
public class WantBuyJobsTest extends AppTest {

    /** A second user posts a want-buy (two of each goods) on their own device session, with the fields PostShoppingListActivity
     *  sends; returns that session. */
    private static String postWantBuy(String mobile, String... goodsNames) {
        // A fresh device session keeps the poster apart from whoever the app signs in as; every
        // later call here passes this session.
        String session = api().deviceLogin(q("deviceType", 2).getRequestBody("Session", "")).toBlocking().first().getS();
        signUp(mobile, "123456", null, session);
        // Gives the poster an avatar image path, which the browse test later waits to see shown.
        api().setUserUpdata(q("a", 1, "user", Map.of("imagePath", "seed/a5.jpg")).getRequestBody("UserUpdate", session)).toBlocking().first();
        List<Goods> goodses = new ArrayList<>();
        for (String n : goodsNames) {
            Goods g = new Goods();
            g.setName(n);
            // Each description is the goods name followed by 要原装, which the goods detail later
            // shows.
            g.setDescription(n + "要原装");
            // Every goods item is wanted twice, so quote totals are each unit price times 2, plus
            // shipping.
            g.setQuantity(2);
            goodses.add(g);
        }
        WantBuyUpdate w = new WantBuyUpdate();
        w.setGoodses(goodses);
        w.setLanguageId(1);
        // The receiving region's names are what the list row shows as the shipping location.
        w.setReceivingRegionId(440100);
        w.setPurchasingRegionId(392);
        // The post has to succeed before any screen can list it.
        assertTrue(api().submitWantBuy(q("wantBuy", w).getRequestBody("WantBuySubmit", session)).toBlocking().first().getQ().isSucceed());
        return session;
    }

    /** The want-buy tab; row 0 is the newest want-buy. */
    private static View wantBuyTab(MainActivity main) {
        // Switches MainActivity to the want-buy tab, then finds that tab's fragment among the
        // attached ones.
        click(main.findViewById(R.id.tv_want_buy));
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof WantBuyFragment) return f.getView();
        throw new AssertionError("no want-buy tab");
    }

    private static View firstRow(View tab) {
        // The list view may not exist yet, so the condition checks for it before reading its
        // adapter.
        idleUntil("want-buys listed", () -> tab.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) tab.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        // The tab's context is taken to be its hosting Activity, where row() looks up the list.
        return row((Activity) tab.getContext(), R.id.recyclerView, 0);
    }

    /** The goods pages of the quote screen, once there are n of them. */
    private static List<View> pages(EditQuoteActivity edit, int n) {
        List<View> pages = new ArrayList<>();
        idleUntil("quote pages", () -> {
            // Clearing on each poll stops pages from earlier polls being counted twice.
            pages.clear();
            for (Fragment f : edit.getSupportFragmentManager().getFragments())
                if (f instanceof GoodsQuoteFragment && f.getView() != null) pages.add(f.getView());
            return pages.size() == n;
        });
        return pages;
    }

    /** Fills each goods page of the quote screen and submits; waits until the screen closes. */
    private static void quote(EditQuoteActivity edit, String total, String remark, String shipping, String... prices) throws Exception {
        // One page per price, in order, so the number of prices must match the number of goods in
        // the want-buy.
        List<View> pages = pages(edit, prices.length);
        for (int i = 0; i < prices.length; i++) {
            View p = pages.get(i);
            type(p, R.id.et_single_price, prices[i]);
            type(p, R.id.et_goods_from, "东京银座店");
            type(p, R.id.et_description, "全新正品，含小票");
            // Each page gets a photo before the quote is submitted.
            addImage(edit, p.findViewById(R.id.recyclerView));
        }
        type(edit.getWindow().getDecorView(), R.id.et_self, remark);
        type(edit.getWindow().getDecorView(), R.id.et_shipping_fee, shipping);
        commit(edit, total);
    }

    private static void commit(EditQuoteActivity edit, String total) {
        // For example, prices 10 and 20 with shipping 5 give 10×2 + 20×2 + 5 = 65, shown as
        // "$65.00".
        assertEquals("unit prices times the quantities wanted, plus shipping", total, text(edit.getWindow().getDecorView(), R.id.tv_price));
        click(edit.findViewById(R.id.btn_commit));
        idleUntil("quote sent", edit::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void browseWantBuysAndTheirGoods() throws Exception {
        // Nobody is signed in for this test.
        postWantBuy("13800051710", "保温杯", "电饭煲");
        MainActivity main = startMain();
        View tab = wantBuyTab(main), r = firstRow(tab);
        // The poster's nickname ends with the last four digits of their mobile number.
        assertEquals("用户1710", text(r, R.id.tv_name));
        idleUntil("avatar", () -> shown(r.findViewById(R.id.iv_avatar)));
        assertEquals("共2件宝贝", text(r, R.id.tv_count));
        assertEquals("广东省,广州市", text(r, R.id.tv_shipping_location));
        assertEquals("0 个报价", text(r, R.id.tv_quote_num));
        snapshot(main, "want_buy_tab");
        click(r.findViewById(R.id.btn_add_quote));
        // Quoting without a login starts the login screen instead.
        assertEquals("quoting needs a login", LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        click(r);
        OfferDetailActivity detail = open(OfferDetailActivity.class).get();
        View head = row(detail, R.id.recyclerView, 0);
        assertEquals("用户1710", text(head, R.id.tv_name));
        // Reads the newest want-buy back from the API to get its stored add time, which the detail
        // screen should show.
        WantBuy listed = api().wantBuyList(q("a", "1").getRequestBody("WantBuyList", "")).toBlocking().first().getQ().getWantBuys().get(0);
        String posted = listed.getAddTime();
        // The shown time is the add time with its first five characters dropped and the next
        // eleven kept.
        assertEquals("posted at, on the 24-hour clock", posted.substring(5, 16), text(head, R.id.tv_time));
        // Gives the nested goods list time to lay out before its second row is looked up.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        // Position 1 is the second goods item, 电饭煲.
        View goods = ((RecyclerView) head.findViewById(R.id.rv_goods)).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("电饭煲", text(goods, R.id.tv_goods_name));
        click(goods);
        ChildWantBuyDetaiActivity child = open(ChildWantBuyDetaiActivity.class).get();
        // One tab per goods item; the screen opens on the first of the two, 保温杯, not on the one
        // that was tapped.
        idleUntil("want-buy goods", () -> ((TabLayout) child.findViewById(R.id.tabLayout)).getTabCount() == 2);
        assertEquals(View.GONE, child.findViewById(R.id.ll_top).getVisibility());
        assertEquals("保温杯", text(child, R.id.tv_goods_name));
        assertEquals("保温杯要原装", text(child, R.id.tv_goods_description));
        assertEquals("共2件宝贝", text(child, R.id.tv_items));
        clockTime(tab.findViewById(R.id.recyclerView), "12:30");

        // ShoppingListActivity is built straight from the fetched WantBuy parcelable, with no list
        // screen in between.
        Intent shopping = new Intent(RuntimeEnvironment.getApplication(), ShoppingListActivity.class).putExtra("wantbuy", listed);
        assertEquals("保温杯", text(Robolectric.buildActivity(ShoppingListActivity.class, shopping).setup().get(), R.id.tv_goods_name));
    }

    @Test
    public void quoteOnAWantBuyThenEditAndCloseIt() throws Exception {
        postWantBuy("13800051720", "保温杯", "电饭煲");
        MainActivity main = startMain();
        signIn(main, "13800051721");
        View tab = wantBuyTab(main);
        View r = firstRow(tab);
        click(r.findViewById(R.id.btn_add_quote));
        EditQuoteActivity edit = open(EditQuoteActivity.class).get();
        // Committing an empty quote is refused with a request for a reason.
        click(edit.findViewById(R.id.btn_commit));
        assertEquals("请告诉买家推荐理由", ShadowToast.getTextOfLatestToast());
        // Unit prices 10 and 20, each times 2, plus shipping 5 total $65.00.
        quote(edit, "$65.00", "日本直邮，一周到货", "5", "10", "20");
        // Once the user has quoted, the count line notes that it includes their own quote.
        idleUntil("list refreshed", () -> "1 个报价（含我的报价）".equals(text(firstRow(tab), R.id.tv_quote_num)));
        // The button now offers to edit the quote rather than to quote.
        assertEquals("修改报价", text(firstRow(tab), R.id.btn_add_quote));

        click(firstRow(tab));
        OfferDetailActivity detail = open(OfferDetailActivity.class).get();
        // Two items: the want-buy header and this user's offer.
        idleUntil("offers", () -> ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        View offer = row(detail, R.id.recyclerView, 1);
        assertEquals("用户1721", text(offer, R.id.tv_name));
        assertEquals("日本直邮，一周到货", text(offer, R.id.tv_description));
        assertEquals("共2件宝贝", text(offer, R.id.tv_items));
        assertEquals("$65.00", text(offer, R.id.tv_total));
        snapshot(detail, "offer_detail");

        // The right-hand action opens the user's own offer for editing.
        click(detail.findViewById(R.id.tv_action_right));
        EditQuoteActivity again = open(EditQuoteActivity.class).get();
        // The remark is loaded last-in-first-checked: once it appears, the offer has been read
        // back.
        idleUntil("offer loaded", () -> "日本直邮，一周到货".equals(((EditText) again.findViewById(R.id.et_self)).getText().toString()));
        List<View> pages = pages(again, 2);
        assertEquals("东京银座店", text(pages.get(1), R.id.et_goods_from));
        assertEquals("全新正品，含小票", text(pages.get(1), R.id.et_description));
        // One stored photo plus the cell for adding more.
        assertEquals("its photo and the add cell", 2, ((RecyclerView) pages.get(1).findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        idleUntil("its photo shown", () -> shown(row((RecyclerView) pages.get(1).findViewById(R.id.recyclerView), 0).findViewById(R.id.iv_photo)));
        assertEquals("x2", text(pages.get(0), R.id.tv_goods_num));
        // Raising the first unit price to 15 makes the total 15×2 + 20×2 + 5 = 75.
        type(pages.get(0), R.id.et_single_price, "15");
        commit(again, "$75.00");
        click(firstRow(tab));
        OfferDetailActivity after = open(OfferDetailActivity.class).get();
        idleUntil("edited offer", () -> ((RecyclerView) after.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2
                && "$75.00".equals(text(row(after, R.id.recyclerView, 1), R.id.tv_total)));

        // The left-hand action closes the offer and finishes the detail screen.
        click(after.findViewById(R.id.tv_action_left));
        idleUntil("offer closed", after::isFinishing);
        idleUntil("list refreshed", () -> "0 个报价".equals(text(firstRow(tab), R.id.tv_quote_num)));
        // With the quote closed, the button offers a new quote again.
        assertEquals("报价", text(firstRow(tab), R.id.btn_add_quote));
        click(firstRow(tab));
        OfferDetailActivity closed = open(OfferDetailActivity.class).get();
        // A fixed pause lets the detail load before its header and count are read.
        Thread.sleep(300);
        assertEquals("the withdrawn offer is not listed", "0 个报价", text(row(closed, R.id.recyclerView, 0), R.id.tv_offer_num));
        // Only the header is left, so the closed offer no longer appears.
        assertEquals(1, ((RecyclerView) closed.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // quoted again, then closed from my quotes: the quote is withdrawn and leaves 报价中
        click(firstRow(tab).findViewById(R.id.btn_add_quote));
        quote(open(EditQuoteActivity.class).get(), "$65.00", "日本直邮", "5", "10", "20");
        MyOffersActivity offers = Robolectric.buildActivity(MyOffersActivity.class).setup().get();
        // Lets pending replies land before the list is searched.
        drainReplies();
        click(PostJobsTest.rowWith(offers, R.id.recyclerView, R.id.tv_left, "关闭报价").findViewById(R.id.tv_left));
        // The closed quote drops out of the list shown.
        idleUntil("quote closed", () -> PostJobsTest.count(offers, R.id.recyclerView) == 0);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        MyOffersActivity reopened = Robolectric.buildActivity(MyOffersActivity.class).setup().get();
        drainReplies();
        // A freshly opened list confirms the quote was withdrawn on the server.
        assertEquals("withdrawn, not only taken off the screen", 0, PostJobsTest.count(reopened, R.id.recyclerView));
    }

    @Test
    public void reportAWantBuy() throws Exception {
        postWantBuy("13800051730", "保温杯");
        MainActivity main = startMain();
        signIn(main, "13800051731");
        click(firstRow(wantBuyTab(main)).findViewById(R.id.tv_report));
        ReportActivity report = open(ReportActivity.class).get();
        click(report.findViewById(R.id.btn_commit));
        assertEquals("请详细描述您遇到的问题", ShadowToast.getTextOfLatestToast());
        type(report.getWindow().getDecorView(), R.id.et_content, "虚假求购，联系方式是广告");
        click(report.findViewById(R.id.btn_commit));
        assertEquals("请上传举报图片", ShadowToast.getTextOfLatestToast());
        addImage(report, report.findViewById(R.id.recyview));
        click(report.findViewById(R.id.btn_commit));
        idleUntil("report sent", report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    /** Leaves a message on the order through the screen's message pop-up; waits until the order shows it. */
    private static void message(OrderDetailsActivity order, String text, int count) {
        click(order.findViewById(R.id.tv_return_message));
        // The pop-up is found as the latest PopupWindow the app showed.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        type(pop, R.id.et_content, text);
        click(pop.findViewById(R.id.tv_push));
        // count is the total number of messages expected after this one, not how many to add.
        idleUntil("message " + text, () -> ((RecyclerView) order.findViewById(R.id.rv_message)).getAdapter().getItemCount() == count);
    }

    /** Taps 查看订单 on the list's row that reads the label; the order screen, once its order is shown. */
    private static ActivityController<OrderDetailsActivity> orderOf(Activity list, int textId, String label) {
        // The row is matched by its text label, and its right-hand button opens the order.
        click(PostJobsTest.rowWith(list, R.id.recyclerView, textId, label).findViewById(R.id.tv_right));
        ActivityController<OrderDetailsActivity> order = open(OrderDetailsActivity.class);
        // The order counts as loaded once its state text is not empty.
        idleUntil("order", () -> !text(order.get(), R.id.tv_order_state).isEmpty());
        return order;
    }

    /** The buyer signs in and opens the order from my want-buy lists, finished. */
    private ActivityController<OrderDetailsActivity> buyersOrder(String mobile, String nickname) throws Exception {
        LoginTipActivity login = Robolectric.buildActivity(LoginTipActivity.class).setup().get();
        type(login, R.id.et_email, mobile);
        type(login, R.id.et_password, "123456");
        click(login.findViewById(R.id.tv_login));
        // Sign-in is confirmed by the stored user info carrying the buyer's nickname.
        idleUntil("buyer signed in", () -> nickname.equals(PreUtils.getUserInfo(RuntimeEnvironment.getApplication()).getNickname()));
        drain();
        MyShoppingListActivity mine = Robolectric.buildActivity(MyShoppingListActivity.class).setup().get();
        // Lets pending list replies land before switching to the finished tab.
        drainReplies();
        click(mine.findViewById(R.id.ll_finished));
        return orderOf(mine, R.id.tv_quote_num, "已选定");
    }

    /** A want-buy of one 保温杯 x2 with the buyer's address, quoted at 10 plus 5 by the signed-in seller and accepted. */
    private int acceptedQuote(String buyerMobile, String sellerMobile) throws Exception {
        // The buyer is the poster, so the address below is saved on the poster's own session.
        String buyer = postWantBuy(buyerMobile, "保温杯");
        Map<String, Object> address = new HashMap<>();
        address.put("consignee", "李四");
        address.put("mobile", "13800051740");
        address.put("regionId", 440103);
        address.put("street", "中山路8号");
        // A reply whose s is "0" is taken as a saved address.
        assertEquals("0", api().submitAddress(q("address", address).getRequestBody("AddressSubmit", buyer)).toBlocking().first().getQ().getS());
        MainActivity main = startMain();
        signIn(main, sellerMobile);
        click(firstRow(wantBuyTab(main)).findViewById(R.id.btn_add_quote));
        // One item at 10, times 2, plus shipping 5 gives $25.00.
        quote(open(EditQuoteActivity.class).get(), "$25.00", "日本直邮", "5", "10");
        // Reads the offer id from the first want-buy the API lists for this query.
        String offerId = api().wantBuyList(q("a", "3", "offerStatus", 1).getRequestBody("WantBuyList", "")).toBlocking().first().getQ().getWantBuys().get(0).getOfferId();
        // The backend accepts the offer and returns the id of the order it becomes.
        return backend.acceptOffer(Integer.parseInt(offerId));
    }

    @Test
    public void anAcceptedQuoteIsAnOrderTheSellerShipsAndTheBuyerFollows() throws Exception {
        int orderId = acceptedQuote("13800051740", "13800051741");

        // the seller: my quotes, chosen, to the order
        MyOffersActivity offers = Robolectric.buildActivity(MyOffersActivity.class).setup().get();
        drainReplies(); // the first tab's late reply would replace the chosen tab's rows
        click(offers.findViewById(R.id.ll_picked));
        // The chosen tab's row opens the unpaid order.
        OrderDetailsActivity toPay = orderOf(offers, R.id.tv_quote_num, "已被选中").get();
        clockTime(offers.findViewById(R.id.recyclerView), "18:09");
        assertEquals("待付款", text(toPay, R.id.tv_order_state));
        // The seller sees the same count and total that the buyer sees later.
        assertEquals("the seller's side", "共2件宝贝,合计：$25.00", text(toPay, R.id.tv_goods_total));
        assertEquals(View.VISIBLE, toPay.findViewById(R.id.tv_close_order).getVisibility());
        // Marks the order paid on the backend, as the payment step would, so the seller can ship
        // it.
        backend.markPaid(orderId);

        // the seller ships it from what they sold, then leaves two messages on it
        MySoldActivity sold = Robolectric.buildActivity(MySoldActivity.class).setup().get();
        // Only a paid order reads as awaiting shipment, and its right-hand button starts the
        // shipping form.
        click(PostJobsTest.rowWith(sold, R.id.recyclerView, R.id.tv_status, "待发货").findViewById(R.id.tv_right));
        LogisticsActivity ship = next(LogisticsActivity.class);
        type(ship, R.id.et_company, "EMS");
        type(ship, R.id.et_no, "EA123456789JP");
        type(ship, R.id.tv_link, "https://www.ems.com.cn");
        click(ship.findViewById(R.id.btn_login));
        // The shipping form finishes once it is submitted.
        idleUntil("shipped", ship::isFinishing);
        // After shipping, the same order reads as awaiting receipt.
        click(PostJobsTest.rowWith(sold, R.id.recyclerView, R.id.tv_status, "待收货"));
        OrderDetailsActivity order = next(OrderDetailsActivity.class);
        // The order is loaded once the waybill number entered on the form appears.
        idleUntil("order", () -> "EA123456789JP".equals(text(order, R.id.tv_waybill_no)));
        assertEquals("共2件宝贝,合计：$25.00", text(order, R.id.tv_goods_total));
        message(order, "已发货，请注意查收", 1);
        message(order, "一周内到", 2);
        click(order.findViewById(R.id.tv_see_more));
        MessageActivity thread = next(MessageActivity.class);
        idleUntil("messages", () -> PostJobsTest.count(thread, R.id.recyclerView) == 2);
        // Messages are listed oldest first, so the second one left is at row 1.
        assertEquals("一周内到", text(row(thread, R.id.recyclerView, 1), R.id.tv_content));

        // the buyer: my want-buy lists, finished, to the same order, which they receive and go on to rate
        OrderDetailsActivity bought = buyersOrder("13800051740", "用户1740").get();
        // The buyer sees the seller's nickname on the order.
        assertEquals("用户1741", text(bought, R.id.tv_user_name));
        assertEquals("待收货", text(bought, R.id.tv_order_state));
        assertEquals("EMS", text(bought, R.id.tv_logistics_company));
        // The buyer sees both of the seller's messages.
        assertEquals(2, ((RecyclerView) bought.findViewById(R.id.rv_message)).getAdapter().getItemCount());
        assertEquals("the buyer's side", "共2件宝贝,合计：$25.00", text(bought, R.id.tv_goods_total));
        click(bought.findViewById(R.id.tv_confirm));
        // Confirming receipt finishes the order screen.
        idleUntil("received", bought::isFinishing);
        // A new screen built from the same intent shows the order's state after receipt.
        OrderDetailsActivity received = Robolectric.buildActivity(OrderDetailsActivity.class, bought.getIntent()).setup().get();
        idleUntil("to rate", () -> "待评价".equals(text(received, R.id.tv_order_state)));
        click(received.findViewById(R.id.tv_evaluate));
        next(EvaluateActivity.class);

        // ten more messages make a thread of two pages, ten to a page: swiping up past the end loads the rest,
        // pulling down past the top reloads the first page alone
        for (int i = 1; i <= 10; i++) call("MessageSubmit", "message", Map.of("orderId", orderId, "content", "留言" + i));
        click(received.findViewById(R.id.tv_see_more));
        MessageActivity pages = next(MessageActivity.class);
        // Of the twelve messages, two from the seller and ten added here, the first page holds
        // ten.
        idleUntil("first page", () -> PostJobsTest.count(pages, R.id.recyclerView) == 10);
        View swipe = pages.findViewById(R.id.refreshLayout);
        // Drags from y 400 up to -400 in steps of 40 and repeats until the swipe loads the other
        // two, for 12 in all.
        idleUntil("second page", () -> {
            long t = SystemClock.uptimeMillis();
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
            for (int y = 360; y >= -400; y -= 40) swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, -400, 0));
            return PostJobsTest.count(pages, R.id.recyclerView) == 12;
        });
        idleUntil("first page again", () -> {
            AccountJobsTest.pull(swipe);
            // A pull from the top reloads only the first page, back to ten.
            return PostJobsTest.count(pages, R.id.recyclerView) == 10;
        });
    }

    @Test
    public void theBuyerPaysAndTheOrderThenOffersOnlyWhatAPaidOrderCan() throws Exception {
        int orderId = acceptedQuote("13800051760", "13800051761");
        ActivityController<OrderDetailsActivity> screen = buyersOrder("13800051760", "用户1760");
        OrderDetailsActivity order = screen.get();
        // An unpaid order can still be cancelled.
        assertEquals(View.VISIBLE, order.findViewById(R.id.tv_cancel_order).getVisibility());
        click(order.findViewById(R.id.tv_go_pay));
        // The pay screen shows the order's 25 total.
        assertEquals("￥25", text(next(PayOrderActivity.class), R.id.tv_money));
        // the payment host confirms while the pay screen is up; back on the same order screen, it reloads as paid
        screen.pause();
        backend.markPaid(orderId);
        screen.resume();
        // Back from the pause, the screen reloads the order and shows it as paid, awaiting
        // shipment.
        idleUntil("paid", () -> "待发货".equals(text(order, R.id.tv_order_state)));
        // A paid order offers a refund.
        assertEquals(View.VISIBLE, order.findViewById(R.id.tv_refund).getVisibility());
        assertEquals("no paying a paid order", View.GONE, order.findViewById(R.id.tv_go_pay).getVisibility());
        assertEquals("no cancelling a paid order", View.GONE, order.findViewById(R.id.tv_cancel_order).getVisibility());
    }

    @Test
    public void theBuyerCancelsAnUnpaidMarketplaceOrder() throws Exception {
        acceptedQuote("13800051750", "13800051751");
        OrderDetailsActivity order = buyersOrder("13800051750", "用户1750").get();
        // An accepted quote that has not been paid is awaiting payment.
        assertEquals("待付款", text(order, R.id.tv_order_state));
        assertEquals(View.VISIBLE, order.findViewById(R.id.tv_go_pay).getVisibility());
        click(order.findViewById(R.id.tv_cancel_order));
        OrderCancelActivity cancel = next(OrderCancelActivity.class);
        // Picks the second reason on the list before confirming.
        click(row(cancel, R.id.recyclerView, 1));
        click(cancel.findViewById(R.id.confirm));
        // The cancel screen finishes once the cancellation is sent.
        idleUntil("cancelled", cancel::isFinishing);
        OrderDetailsActivity again = Robolectric.buildActivity(OrderDetailsActivity.class, order.getIntent()).setup().get();
        // A fresh screen for the same order shows it as closed.
        idleUntil("closed", () -> "已关闭".equals(text(again, R.id.tv_order_state)));
    }
}
