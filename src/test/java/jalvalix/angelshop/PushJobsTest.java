/*
 * Imitates the push service's broadcasts to drive the app's receiver, and checks the results on
 * screen: notification counts on the home and Me badges, and an opened notification that shows its
 * order detail both with processes running and with the process list emptied. It also checks that
 * goods links open the goods detail when MainActivity starts and when it already runs. Every
 * broadcast goes through the application with the package as category and target, and the main
 * looper is idled straight after, so the receiver's work is done before any assert.
 */
package jalvalix.angelshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import jalvalix.angelshop.ui.activity.GoodsDetailActivity;
import jalvalix.angelshop.ui.activity.MainActivity;
import jalvalix.angelshop.ui.activity.WelcomeActivity;
import jalvalix.angelshop.ui.activity.index.DingdanxiangqingActivity;
import jalvalix.angelshop.ui.activity.index.NotificationActivity;

/** J1's push entry (widget/MyReceiver, the push service's broadcasts) and MainActivity's goods link. */
public class PushJobsTest extends AppTest {
    /**
     * Used both as the broadcast's category and as its target package.
     */
    private static final String PKG = "jalvalix.angelshop";

    /** Sends what the push service broadcasts: its action and extras, under the keys the receiver reads. */
    private static void push(String action, String key, Object value) {
        Bundle extras = new Bundle();
        // Integers go in with putInt and everything else is cast to String, so any other type
        // throws ClassCastException.
        if (value instanceof Integer) {
            extras.putInt(key, (Integer) value);
        } else {
            extras.putString(key, (String) value);
        }
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action).addCategory(PKG).setPackage(PKG).putExtras(extras));
        ShadowLooper.idleMainLooper();
    }

    private static void assertOrderShown(DingdanxiangqingActivity detail) {
        TextView name = detail.findViewById(R.id.tv_goods_name);
        // The detail fills in asynchronously, so the test waits for a non-empty goods name before
        // comparing.
        idleUntil("order detail", () -> name.getText().length() > 0);
        assertEquals("台式即热净饮机 T3", name.getText().toString());
        assertEquals("待付款", ((TextView) detail.findViewById(R.id.tv_state)).getText().toString());
    }

    @Test
    public void notificationsCountOnTheHomeAndMeBadges() {
        MainActivity main = startMain();
        TextView dot = main.findViewById(R.id.tv_new_dot);
        click(main, R.id.tv_mine);
        // The Me fragment's dot is reachable only after the Me tab is shown, under the tag
        // "mineFragment".
        TextView me = main.getSupportFragmentManager().findFragmentByTag("mineFragment").getView().findViewById(R.id.tv_new_dot);
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "cn.jpush.android.NOTIFICATION_ID", 7);
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "cn.jpush.android.NOTIFICATION_ID", 8);
        assertEquals(View.VISIBLE, dot.getVisibility());
        // Two received notifications (ids 7 and 8) give "2" on each badge.
        assertEquals("2", dot.getText().toString());
        assertEquals(View.VISIBLE, me.getVisibility());
        assertEquals("2", me.getText().toString());
        // the notifications read, both dots go
        signIn(main, "13700000611");
        Robolectric.buildActivity(NotificationActivity.class).setup();
        // Opening the notification screen while signed in clears both dots to INVISIBLE, not GONE.
        idleUntil("notifications read", () -> dot.getVisibility() == View.INVISIBLE);
        assertEquals("Me dot", View.INVISIBLE, me.getVisibility());
    }

    @Test
    public void openedNotificationShowsTheOrderWhetherTheAppRunsOrNot() {
        MainActivity main = startMain();
        // The push service registers the device; with its id stored, a new Main keeps the signed-in session.
        push("cn.jpush.android.intent.REGISTRATION", "cn.jpush.android.REGISTRATION_ID", "1a0018970a4b3c2d");
        signIn(main, "13700000601");
        int id = placeOrder(211);
        // The EXTRA is a JSON object whose "id" is the placed order's id.
        String extra = "{\"id\":" + id + "}";

        // Running: Main, with the order detail on top.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", extra);
        // With the app running, the detail screen is started first and Main after it, as the order
        // of next() calls checks.
        assertOrderShown(next(DingdanxiangqingActivity.class));
        next(MainActivity.class);

        // Not running: the launch intent carries type 1 and the id through Welcome and Main.
        ActivityManager am = (ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE);
        // An empty process list stands for the app not running, which sends the open through
        // WelcomeActivity.
        shadowOf(am).setProcesses(Collections.emptyList());
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", extra);
        next(WelcomeActivity.class);
        // Three seconds of main-looper time pass before Main is expected to follow Welcome.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        next(MainActivity.class);
        assertOrderShown(next(DingdanxiangqingActivity.class));

        // An EXTRA without JSON opens nothing.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", "");
        // An empty EXTRA can't be parsed as JSON, so no screen is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void goodsLinkOpensTheGoodsOnStartAndWhileRunning() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("angelshop://goods?goodsId=2"), RuntimeEnvironment.getApplication(), MainActivity.class);
        // A cold start with the link as its launch intent opens goods 2 at once.
        Robolectric.buildActivity(MainActivity.class, link).setup();
        GoodsDetailActivity detail = next(GoodsDetailActivity.class);
        TextView name = detail.findViewById(R.id.tv_name);
        idleUntil("goods", () -> name.getText().length() > 0);
        assertEquals("台式即热净饮机 T3", name.getText().toString());

        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class).setup();
        // The same intent object is reused with new data and delivered to the running Main through
        // newIntent. The started detail carries the parsed goods id as its "id" extra.
        running.newIntent(link.setData(Uri.parse("angelshop://goods?goodsId=1")));
        assertEquals(1, next(GoodsDetailActivity.class).getIntent().getIntExtra("id", 0));
        // A link without a number opens nothing.
        running.newIntent(link.setData(Uri.parse("angelshop://goods?goodsId=")));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
