/*
 * Starts screens directly through Robolectric instead of through the app. The old keyword search
 * filters goods as the text changes and opens a goods detail with the tapped goods' id. The
 * booking-date screen gets an order id, takes a date from a dialog and returns it as its result.
 * The old notifications list shows an order's payment and shipping messages and opens that order's
 * detail.
 */
package jalvalix.angelshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import jalvalix.angelshop.ui.activity.GoodsDetailActivity;
import jalvalix.angelshop.ui.activity.index.DingdanxiangqingActivity;
import jalvalix.angelshop.ui.activity.index.NotificationActivity;
import jalvalix.angelshop.ui.activity.index.SearchKeyActivity;
import jalvalix.angelshop.ui.activity.index.YuYueActivity;

/** J22 the old keyword search, J27 the old notifications: orphan screens nothing starts, started plainly; and the booking-date screen, started as the order detail's footer does. */
@Config(qualifiers = "zh-rCN-w360dp-h640dp")
public class OldListJobsTest extends AppTest {

    @Test
    public void searchGoodsByKeywordAndOpenOne() throws Exception {
        // The main screen is started first even though no user signs in.
        startMain();
        SearchKeyActivity s = Robolectric.buildActivity(SearchKeyActivity.class).setup().get();
        RecyclerView rv = s.findViewById(R.id.rv_data);
        // Before any keyword is typed the list holds all three goods.
        idleUntil("all goods", () -> rv.getAdapter().getItemCount() == 3);
        ((EditText) s.findViewById(R.id.et_reach)).setText("净水器");
        idleUntil("matching goods", () -> rv.getAdapter().getItemCount() == 1);
        View r = row(s, R.id.rv_data, 0);
        assertEquals("家用RO反渗透净水器 A5", text(r, R.id.tv_goods_name));
        snapshot(s, "search_key");
        click(r);
        // The goods detail is started with the tapped goods' id, here 1.
        assertEquals(1, next(GoodsDetailActivity.class).getIntent().getIntExtra("id", 0));
    }

    @Test
    public void bookingADateReturnsItOnConfirm() {
        // The order id goes in as the "id" extra, as the order detail's footer passes it.
        YuYueActivity y = Robolectric.buildActivity(YuYueActivity.class, new Intent().putExtra("id", 1)).setup().get();
        click(y.findViewById(R.id.tv_date));
        ArrayList<View> sure = new ArrayList<>();
        // The date dialog's confirm button is found by its text "确定" in the dialog window.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(sure, "确定", View.FIND_VIEWS_WITH_TEXT);
        click(sure.get(0));
        click(y.findViewById(R.id.tv_ok));
        assertTrue(y.isFinishing());
        // On confirm, the screen finishes and returns the date it shows as the "date" result
        // extra.
        assertEquals(text(y, R.id.tv_date), shadowOf(y).getResultIntent().getStringExtra("date"));
    }

    @Test
    public void notificationsListTheOrdersMessages() throws Exception {
        signIn(startMain(), "13800062701");
        int order = placeOrder(111);
        backend.markPaid(order);
        backend.ship(order);
        NotificationActivity n = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView rv = n.findViewById(R.id.rv_news);
        // Paying and shipping the order produce two notifications, newest first.
        idleUntil("notifications", () -> rv.getAdapter().getItemCount() == 2);
        assertEquals("订单已发货", text(row(n, R.id.rv_news, 0), R.id.tv_title));
        assertEquals("支付成功", text(row(n, R.id.rv_news, 1), R.id.tv_title));
        assertTrue(text(row(n, R.id.rv_news, 1), R.id.tv_content).endsWith("已支付，等待发货"));
        // The row's time field carries the order number after a full-width colon prefix, which is
        // removed here.
        String number = text(row(n, R.id.rv_news, 1), R.id.tv_time).replace("订单号：", "");
        snapshot(n, "notifications");
        click(row(n, R.id.rv_news, 0));
        DingdanxiangqingActivity d = next(DingdanxiangqingActivity.class);
        assertEquals(order, d.getIntent().getIntExtra("id", 0));
        // The order screen shows the same number after an ASCII colon, so both prefix forms are
        // spelled out.
        idleUntil("the number the order screen shows", () -> ("订单号:" + number).equals(text(d, R.id.tv_order_id)));
    }
}
