package jalvalix.angelshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import jalvalix.angelshop.app.App;
import jalvalix.angelshop.data.entity.OrderOperation;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.LoginTipActivity;
import jalvalix.angelshop.ui.activity.MainActivity;
import jalvalix.angelshop.ui.activity.WelcomeActivity;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.util.MD5Utils;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.util.pre.PreUtils;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import standin.ShopBackend;

/** Runs the app in Robolectric against the stand-in backend at the base URL (127.0.0.1:8787). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public abstract class AppTest {
    protected static ShopBackend backend;

    /** Starts the backend at the app's base URL, and lets the user allow what the app asks for. */
    @Before
    public void startBackendAndGrantPermissions() throws Exception {
        // a fresh process: no subscriber of an earlier test's screens stays on the event bus
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        new File("data/data").mkdirs();
        if (backend == null) {
            backend = ShopBackend.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Lets this test's late replies arrive while its app is still up, not in the next test. */
    @After
    public void drainReplies() throws InterruptedException {
        Dispatcher calls = App.getInstance().getAppComponent().getOkHttpClient().dispatcher();
        for (int i = 0; i < 100 && (i < 10 || calls.runningCallsCount() > 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (replies arrive from the io threads). */
    protected static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The activity the app started last, as a controller (so it can be paused and resumed like the real one); fails if it is not of the given class. */
    protected static <T extends Activity> ActivityController<T> open(Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** The activity the app started last, started in turn; fails if it is not of the given class. */
    protected static <T extends Activity> T next(Class<T> cls) {
        return open(cls).get();
    }

    /** The screen the activity started to get a result back from (a request code of 0 or more). */
    protected static <T extends Activity> T nextForResult(Activity from, Class<T> cls) {
        assertTrue("not started for a result", shadowOf(from).peekNextStartedActivityForResult().requestCode >= 0);
        return next(cls);
    }

    /** Forgets the activities started so far. */
    protected static void drain() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    protected static void click(View v) {
        assertTrue(v.performClick());
        ShadowLooper.idleMainLooper();
    }

    /** Taps the activity's view once what is due has run. */
    protected static void click(Activity a, int id) {
        ShadowLooper.idleMainLooper();
        click(a.findViewById(id));
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static void type(View parent, int id, String text) {
        ((EditText) parent.findViewById(id)).setText(text);
    }

    protected static void type(Activity a, int id, String text) {
        type(a.getWindow().getDecorView(), id, text);
    }

    /** Waits for the toast, then forgets it (so the same text can be waited for again). */
    protected static void idleUntilToast(String text) {
        idleUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** Row i of a list, once its frames have run. */
    protected static View row(RecyclerView rv, int i) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    protected static View row(Activity a, int rvId, int i) {
        return row((RecyclerView) a.findViewById(rvId), i);
    }

    /** A new small PNG file in the app's cache. */
    protected static File png(Context c) throws IOException {
        File f = new File(c.getCacheDir(), "img" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Answers the system pick intent the image picker sent with a small PNG. */
    protected static void pickImage(Activity a) throws IOException {
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(a))));
        ShadowLooper.idleMainLooper();
    }

    /** Taps the photo grid's add cell, then answers the image selector's system pick with a small PNG. */
    protected static void addImage(Activity host, RecyclerView grid) throws IOException {
        click(row(grid, grid.getAdapter().getItemCount() - 1).findViewById(R.id.rl_root));
        ShadowActivity.IntentForResult sel = shadowOf(host).getNextStartedActivityForResult();
        MultiImageSelectorActivity selector = Robolectric.buildActivity(MultiImageSelectorActivity.class, sel.intent).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(selector).getNextStartedActivityForResult();
        shadowOf(selector).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(host))));
        shadowOf(host).receiveResult(sel.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        ShadowLooper.idleMainLooper();
        drain();
    }

    /** Starts the app as a returning user does (guide seen) and waits for its device session. */
    protected static MainActivity startMain() {
        PreUtils.setGuide(RuntimeEnvironment.getApplication(), false);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        MainActivity main = next(MainActivity.class);
        idleUntil("device session", () -> StringUtil.isNotEmpty(PreUtils.getSessionId(main)));
        return main;
    }

    protected static ApiService api() {
        return App.getInstance().getAppComponent().getApiService();
    }

    /** A request of these keys and values. */
    protected static RsaJsonUtil q(Object... kv) {
        RsaJsonUtil r = new RsaJsonUtil();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    /** Posts the request to the backend over plain HTTP on the device session; the answer's q, which must be a success. */
    protected static JsonObject call(String path, Object... kv) throws IOException {
        String url = RuntimeEnvironment.getApplication().getString(R.string.base_url) + path;
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).post(q(kv).getRequestBody(path, "")).build()).execute()) {
            JsonObject q = new JsonParser().parse(r.body().string()).getAsJsonObject().getAsJsonObject("q");
            assertEquals(path + ": " + q.get("d"), "0", q.get("s").getAsString());
            return q;
        }
    }

    /** Signs a new user up on this device session with an SMS code, as the register screen does. */
    protected static void signUp(String mobile, String password) {
        signUp(mobile, password, null, "");
    }

    /** Signs a new user up with an SMS code on the session ("" for the device's), naming who recommended the app (or none). */
    protected static void signUp(String mobile, String password, String recommender, String session) {
        assertEquals("0", api().getSMSCode(q("a", "1", "type", "1", "mobile", mobile).getRequestBody("SMSCode", session))
                .toBlocking().first().getQ().getS());
        RsaJsonUtil rsa = q("a", "2", "type", "1", "mobile", mobile, "code", backend.lastCode(mobile), "password", MD5Utils.md5(password));
        if (recommender != null) rsa.put("recommendMobile", recommender);
        assertEquals("0", api().getSMSCode(rsa.getRequestBody("SMSCode", session)).toBlocking().first().getQ().getS());
    }

    /** The signed-in user saves an address and orders one of the sub-spec there, as the order screen sends a lease (no points); returns the order id. */
    protected static int placeOrder(int sonSpecId) {
        Map<String, Object> address = new HashMap<>();
        address.put("consignee", "张三");
        address.put("mobile", "13900000000");
        address.put("regionId", 110105);
        address.put("street", "建国路1号");
        address.put("isDefault", 1);
        assertEquals("0", api().submitAddress(q("address", address).getRequestBody("AddressSubmit", "")).toBlocking().first().getQ().getS());
        int addressId = api().getAddressList(q().getRequestBody("AddressList", "")).toBlocking().first().getQ().getAddresses().get(0).getId();
        Map<String, Object> order = new HashMap<>();
        order.put("sonSpecId", sonSpecId);
        order.put("quantity", 1);
        order.put("isUseIntegral", 2);
        order.put("addressId", addressId);
        return Integer.parseInt(api().submitOrder(q("a", 1, "order", order).getRequestBody("OrderSubmit", "")).toBlocking().first().getQ().getId());
    }

    /** An OrderUpdate as the order screens send it. */
    protected static void update(String a, OrderOperation op) {
        assertEquals("0", api().orderUpdate(q("a", a, "order", op).getRequestBody("OrderUpdate", "")).toBlocking().first().getQ().getS());
    }

    /** Orders the sub-spec, has it paid and shipped, then receives, books and confirms the installation: the order is then leasing (8). */
    protected static int leasingOrder(int sonSpecId) {
        return installed(placeOrder(sonSpecId));
    }

    /** Has the order paid and shipped, then receives, books and confirms the installation; returns its id. */
    protected static int installed(int id) {
        backend.markPaid(id);
        backend.ship(id);
        OrderOperation op = new OrderOperation();
        op.setOrderId(id);
        update("2", op);
        op.setInstallTime("2030-01-01 10:00:00");
        op.setCode("FW123");
        update("3", op);
        update("6", op);
        return id;
    }

    /** Whether an image view shows a picture; lets the clock run, as the picture loader hands over in timed batches. */
    protected static boolean shown(View image) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return ((ImageView) image).getDrawable() != null;
    }

    /** A time put in the item of the list's row 0 shows on the 24-hour clock (put again until shown, as a late reload replaces
     *  the rows): 18:09 is shown as 06:09 by a 12-hour format, 12:30 is read as 00:30 by one. */
    protected static void clockTime(RecyclerView list, String time) {
        idleUntil(time, () -> {
            Object item = ((CommonRecyclerAdapter<?>) list.getAdapter()).getmData().get(0);
            try {
                Field addTime = item.getClass().getDeclaredField("addTime");
                addTime.setAccessible(true);
                addTime.set(item, "2024-03-01 " + time + ":00");
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            list.getAdapter().notifyItemChanged(0);
            return ("03-01 " + time).equals(text(row(list, 0), R.id.tv_time));
        });
    }

    /** The page the activity's web view loaded last, fetched from its address. */
    protected static String page(Activity a) throws IOException {
        String url = shadowOf((WebView) a.findViewById(R.id.wv_contact)).getLastLoadedUrl();
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().string();
        }
    }

    /** Signs up, then logs in on the password login screen; waits until Main has the user's details. */
    protected static void signIn(MainActivity main, String mobile) {
        signUp(mobile, "abc12345");
        LoginTipActivity login = Robolectric.buildActivity(LoginTipActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_email)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText("abc12345");
        login.findViewById(R.id.tv_login).performClick();
        idleUntil("login", () -> PreUtils.isLogin(main) && PreUtils.getUserInfo(main) != null);
    }

    /** Draws the window into target/screens/NAME.png. */
    protected static void snapshot(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("../screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + name + " (" + activity.getClass().getSimpleName() + ")");
    }
}
