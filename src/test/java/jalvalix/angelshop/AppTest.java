package jalvalix.angelshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import jalvalix.angelshop.app.App;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.LoginTipActivity;
import jalvalix.angelshop.ui.activity.MainActivity;
import jalvalix.angelshop.ui.activity.WelcomeActivity;
import jalvalix.angelshop.util.MD5Utils;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.util.pre.PreUtils;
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
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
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

    /** The activity the app started last, started in turn; fails if it is not of the given class. */
    protected static <T extends Activity> T next(Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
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

    /** Signs a new user up on this device session with an SMS code, as the register screen does. */
    protected static void signUp(String mobile, String password) {
        ApiService api = App.getInstance().getAppComponent().getApiService();
        RsaJsonUtil rsa = new RsaJsonUtil();
        rsa.put("a", "1");
        rsa.put("type", "1");
        rsa.put("mobile", mobile);
        assertEquals("0", api.getSMSCode(rsa.getRequestBody("SMSCode", "")).toBlocking().first().getQ().getS());
        rsa.put("a", "2");
        rsa.put("type", "1");
        rsa.put("mobile", mobile);
        rsa.put("code", backend.lastCode(mobile));
        rsa.put("password", MD5Utils.md5(password));
        assertEquals("0", api.getSMSCode(rsa.getRequestBody("SMSCode", "")).toBlocking().first().getQ().getS());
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
