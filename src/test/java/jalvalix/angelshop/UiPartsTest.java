/*
 * Checks three list adapters and the city picker by driving real views under Robolectric. The
 * adapter tests build a bare Activity, and list() puts the adapter in a RecyclerView and lays it
 * out through layout(). They then read a row's views with text() and shown(), click rows or
 * buttons, and check either the started intent or what a callback recorded. The city test seeds a
 * stored location first, then opens the screen and presses its letter bar through touchLetter().
 * It also searches the list and picks a row, checking the result the screen sets.
 */
package jalvalix.angelshop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import jalvalix.angelshop.data.entity.CityBean;
import jalvalix.angelshop.data.entity.Goods;
import jalvalix.angelshop.data.entity.MyLocation;
import jalvalix.angelshop.data.entity.OrderListBean;
import jalvalix.angelshop.ui.activity.SelectCityActivity;
import jalvalix.angelshop.ui.activity.index.DingdanxiangqingActivity;
import jalvalix.angelshop.ui.adapter.MayLikeAdapter;
import jalvalix.angelshop.ui.adapter.MyBoughtAdapter;
import jalvalix.angelshop.ui.adapter.SelectCityAdapter;
import jalvalix.angelshop.util.JSONUtil;
import jalvalix.angelshop.util.pre.PreUtils;

/** How the ui parts that screens rest on show an entity and hand a choice on. */
public class UiPartsTest extends AppTest {

    /** A list of the adapter's rows, laid out in an activity as the list screens lay them out. */
    private static RecyclerView list(Activity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        // Both -1 values are MATCH_PARENT, so the RecyclerView fills the window rather than
        // wrapping its rows.
        activity.setContentView(rv, new ViewGroup.LayoutParams(-1, -1));
        return layout(rv);
    }

    private static RecyclerView layout(RecyclerView rv) {
        // The exact 1080 by 20000 size makes the list tall enough that every row of these short
        // lists is bound. Without that, findViewHolderForAdapterPosition would return null for an
        // off-screen row, and text() or shown() would throw a NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        // Layout has to follow measure before any holder exists. It is called again after
        // notifyItemChanged so the changed row is bound anew.
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    private static String text(RecyclerView rv, int row, int id) {
        // Casts the found view to TextView, so an id that names some other kind of view fails with
        // a ClassCastException.
        return ((TextView) rv.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    private static int shown(RecyclerView rv, int row, int id) {
        // Returns one of View.VISIBLE, View.INVISIBLE or View.GONE, compared against those
        // constants in the tests.
        return rv.findViewHolderForAdapterPosition(row).itemView.findViewById(id).getVisibility();
    }

    @Test
    public void goodsCardShowsPriceAndReviewsAndOpensTheGoods() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MayLikeAdapter adapter = new MayLikeAdapter(activity);
        // The JSON gives the price as a string and the review count and praise rate as separate
        // fields. Each of these feeds its own label in the bound row.
        adapter.setData(JSONUtil.json2List("[{\"id\":3,\"name\":\"滤芯套装 F1\",\"price\":\"199.5\",\"statReview\":12,\"praiseRate\":\"98\"}]",
                Goods.class));
        RecyclerView rv = list(activity, adapter);
        assertEquals("滤芯套装 F1", text(rv, 0, R.id.tv_goods_name));
        assertEquals("￥199.5", text(rv, 0, R.id.tv_goods_price));
        assertEquals("12条评论", text(rv, 0, R.id.tv_store_num));
        assertEquals("98%好评", text(rv, 0, R.id.tv_sold_num));
        // A click on the whole row, not on a child view, is what starts the goods screen.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The goods id 3 from the JSON must arrive as the int extra "id"; the default 0 would show
        // that it was missing.
        assertEquals(3, shadowOf(activity).getNextStartedActivity().getIntExtra("id", 0));
    }

    private static OrderListBean.QBean.OrdersBean order(String status) {
        // The status is spliced into both the id and the order number, so status "2" gives id 52
        // and "NO2". Only digit strings keep the id a valid JSON number.
        return JSONUtil.fromJson("{\"id\":5" + status + ",\"orderNo\":\"NO" + status + "\",\"status\":\"" + status
                + "\",\"quantity\":2,\"totalPrice\":\"2080\",\"expireTime\":\"2027-05-01\","
                + "\"goods\":{\"name\":\"A5\",\"specName\":\"标准版400G 1年\",\"price\":980}}", OrderListBean.QBean.OrdersBean.class);
    }

    @Test
    public void orderRowShowsTheActionsOfItsStatus() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<OrderListBean.QBean.OrdersBean> orders = new ArrayList<>();
        // Rows 0 to 3 hold statuses 3, 8, 2 and 9, in that order.
        for (String status : new String[]{"3", "8", "2", "9"}) {
            orders.add(order(status));
        }
        List<String> taps = new ArrayList<>();
        // Each callback records which button was pressed, the row position and the order number,
        // so one list shows both the routing and the order of taps.
        MyBoughtAdapter adapter = new MyBoughtAdapter(activity, orders, new MyBoughtAdapter.Callback() {
            @Override
            public void onclick(int position, OrderListBean.QBean.OrdersBean order) {
                taps.add("tv1 " + position + " " + order.getOrderNo());
            }

            @Override
            public void onclick2(int position, OrderListBean.QBean.OrdersBean order) {
                taps.add("tv2 " + position + " " + order.getOrderNo());
            }
        });
        RecyclerView rv = list(activity, adapter);
        assertEquals("待收货", text(rv, 0, R.id.tv_status));
        assertEquals("查看物流", text(rv, 0, R.id.tv1));
        assertEquals("确认收货", text(rv, 0, R.id.tv2));
        // The rent-time line is hidden for status 3 but shown with the expiry for status 8 on the
        // next row.
        assertEquals(View.GONE, shown(rv, 0, R.id.tv_rent_time));
        assertEquals("租期:2027-05-01", text(rv, 1, R.id.tv_rent_time));
        assertEquals("续租", text(rv, 1, R.id.tv1));
        assertEquals("买断", text(rv, 1, R.id.tv2));
        // Status 2 hides the whole button footer, while status 9 keeps the footer and hides only
        // tv2.
        assertEquals(View.GONE, shown(rv, 2, R.id.foot));
        assertEquals(View.GONE, shown(rv, 3, R.id.tv2));
        assertEquals(View.VISIBLE, shown(rv, 3, R.id.foot));

        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv2).performClick();
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv1).performClick();
        // Taps are recorded in click order, so tv2 of row 1 comes before tv1 of row 0.
        assertEquals("[tv2 1 NO8, tv1 0 NO3]", taps.toString());
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The row click at position 2 goes to the order detail screen, not to the callback.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DingdanxiangqingActivity.class.getName(), detail.getComponent().getClassName());
        // 52 is "5" joined with status "2" by order(), which shows that the intent carries the
        // order's own id.
        assertEquals(52, detail.getIntExtra("id", 0));
        // The row position travels as an extra too; -1 as the default would show that it was
        // missing.
        assertEquals(2, detail.getIntExtra("position", -1));

        // A recycled row takes the next status' own buttons back.
        orders.set(3, order("1"));
        // Row 3 moves from status 9, which hid tv2, to status 1.
        adapter.notifyItemChanged(3);
        // Lays the list out again so the changed row is rebound before its views are read.
        layout(rv);
        // tv2 must be visible again, so binding has to set each button's visibility every time
        // rather than only hiding it for some statuses.
        assertEquals(View.VISIBLE, shown(rv, 3, R.id.tv2));
        assertEquals(View.INVISIBLE, shown(rv, 3, R.id.tv1));
        assertEquals("立刻支付", text(rv, 3, R.id.tv2));
    }

    /** Presses the letter bar on a letter, as a finger does. */
    private static void touchLetter(View bar, char letter) {
        // Splits the bar's height into 26 equal slots and aims at the middle of the letter's slot.
        // For 'G' (index 6) on a bar 520 pixels high, y = 6.5 × 520 / 26 = 130.
        float y = (letter - 'A' + 0.5f) * bar.getHeight() / 26;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, both with the same timestamp, make one tap on the
        // bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, y, 0));
        // Runs the work the touch posted to the main looper before the list is checked.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void letterBarJumpsToTheFirstCityOfTheLetterInTheShownList() {
        MyLocation here = new MyLocation();
        here.setCity("杭州市");
        // The stored location is what the screen shows as row 0, ahead of the lettered cities.
        PreUtils.setLocation(RuntimeEnvironment.getApplication(), here);
        SelectCityActivity screen = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        ListView cities = screen.findViewById(R.id.city_list);
        View bar = screen.findViewById(R.id.llv_letter);
        // Row 0 is the located city; then 北京 成都 佛山 广州 杭州 绵阳 南京 宁波 …, a letter heading each first row.
        touchLetter(bar, 'G');
        // 'G' lands on 广州 at position 4, after the located row and 北京, 成都 and 佛山.
        assertEquals(4, cities.getFirstVisiblePosition());
        // The first visible child is now the 广州 row, which shows the G heading.
        assertEquals("G", ((TextView) cities.getChildAt(0).findViewById(R.id.tv_letter)).getText().toString());
        // The child four rows below the first visible one is not the first city of its letter, so
        // its heading is hidden.
        assertEquals(View.GONE, cities.getChildAt(4).findViewById(R.id.tv_letter).getVisibility());
        touchLetter(bar, 'A');
        // No city starts with A, so the press leaves the list where it was.
        assertEquals(4, cities.getFirstVisiblePosition());

        // Searching "州" shows 杭州(located) 广州 杭州 苏州 温州; the letter index follows the shown list.
        ((EditText) screen.findViewById(R.id.et_reach)).setText("州");
        // Lets the text watcher's filtering run before the adapter is read.
        ShadowLooper.idleMainLooper();
        // The letter map is rebuilt from the filtered list, where 苏州 is at position 3, not from
        // the full list.
        assertEquals(Integer.valueOf(3), ((SelectCityAdapter) cities.getAdapter()).getCityMap().get("S"));
        // Position 3 in the filtered list is 苏州, picked as if the row were tapped.
        cities.performItemClick(null, 3, 3);
        // The pick finishes the screen with result code 2000 and the chosen city as the parcelable
        // "citybean".
        assertEquals(2000, shadowOf(screen).getResultCode());
        assertEquals("苏州市", ((CityBean) shadowOf(screen).getResultIntent().getParcelableExtra("citybean")).getName());
    }
}
