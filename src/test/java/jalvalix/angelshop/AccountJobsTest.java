/*
 * Drives the account screens end to end in Robolectric. Each test starts MainActivity, reaches the
 * login gate from the Me tab, and then steps through register and profile, password reset, or
 * third-party login by tapping views and typing. Replies arrive from the backend on io threads, so
 * every check that depends on one waits with idleUntil or idleUntilToast instead of asserting at
 * once. The static helpers are package-visible so other test classes reuse them. toMain and
 * returnResult deliver by hand the intents and results that Robolectric does not route to the
 * running activities.
 */
package jalvalix.angelshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import jalvalix.angelshop.ui.activity.AgreementActivity;
import jalvalix.angelshop.ui.activity.LoginTipActivity;
import jalvalix.angelshop.ui.activity.MainActivity;
import jalvalix.angelshop.ui.activity.login.ForgetCodeActivity;
import jalvalix.angelshop.ui.activity.login.LoginActivity;
import jalvalix.angelshop.ui.activity.login.PerfectInformationActivity;
import jalvalix.angelshop.ui.activity.login.RegisterActivity;
import jalvalix.angelshop.util.pre.PreUtils;

/** J13: SMS sign-up from the login gate and complete profile; password login and forgotten password; WeChat/QQ login. */
public class AccountJobsTest extends AppTest {

    // ---- helpers shared by the account, Me and settings tests ----

    /** Opens the Me tab. */
    static void mine(MainActivity main) {
        click(main, R.id.tv_mine);
    }

    /** Pulls the Me page down as a finger would (the home tab has a refresh layout of the same id). */
    static void pullMe(MainActivity main) {
        pull(main.getSupportFragmentManager().findFragmentByTag("mineFragment").getView().findViewById(R.id.refreshLayout));
    }

    static void pull(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        // A down at y 50, then 19 moves from 80 to 800 in steps of 40, and an up at 800. That is a
        // 750 px drag in small steps, so the layout sees a continuous pull. All events share one
        // timestamp.
        for (int y = 80; y <= 800; y += 40) v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 800, 0));
        // Runs what the release posted, such as the refresh callback and its request.
        ShadowLooper.idleMainLooper();
    }

    /** The app started MainActivity again (singleTask): the running one gets the intent. */
    static Intent toMain(MainActivity main) {
        // Pops the newest started intent from the queue, so a later open or next does not see it
        // again.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        // onNewIntent is protected, so it is called by reflection. Robolectric does not hand a
        // restart of the singleTask activity to the running instance by itself.
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent", ClassParameter.from(Intent.class, i));
        ShadowLooper.idleMainLooper();
        return i;
    }

    /** Hands the finished activity's result to the activity that started it. */
    static void returnResult(Activity from, Activity to) {
        assertTrue(from.isFinishing());
        // Calls the caller's onActivityResult with the finished screen's result code and data,
        // keyed by the intent it was started with.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    // ---- J13 ----

    @Test
    public void signUpFromTheLoginGateThenCompleteProfile() throws Exception {
        MainActivity main = startMain();
        mine(main);
        // Logged out, tapping rl_news opens LoginActivity.
        click(main, R.id.rl_news);
        LoginActivity login = next(LoginActivity.class);
        click(login, R.id.tv_register);
        RegisterActivity reg = next(RegisterActivity.class);
        click(reg, R.id.tv_agreement);
        assertTrue(page(next(AgreementActivity.class)).contains("注册即表示您同意本平台的用户协议"));
        // Registers this number through the API first, so the register screen's code request for
        // it below must answer that it is already registered.
        signUp("17640040000", "abc12345");
        type(reg, R.id.et_email, "17640040000");
        click(reg, R.id.tv_get_code);
        idleUntilToast("该手机号已注册");
        String mobile = "17640040001";
        type(reg, R.id.et_email, mobile);
        click(reg, R.id.tv_get_code);
        idleUntilToast("验证码已发送");
        // A wrong code: the server refuses it with the code-error toast, and nobody is signed in.
        type(reg, R.id.et_verification, "1");
        type(reg, R.id.et_password, "abc12345");
        click(reg, R.id.btn_login);
        idleUntilToast("验证码错误");
        assertFalse(PreUtils.isLogin(main));
        // lastCode returns the code the backend issued for this number, the one the user would
        // read from the SMS.
        type(reg, R.id.et_verification, backend.lastCode(mobile));
        click(reg, R.id.btn_login);
        // A successful sign-up signs the user in and closes both the register and the login
        // screens before the profile screen opens.
        idleUntil("registered", () -> PreUtils.isLogin(main) && reg.isFinishing() && login.isFinishing());
        PerfectInformationActivity info = next(PerfectInformationActivity.class);
        snapshot(info, "perfect_information");
        click(info, R.id.iv_avatar);
        pickImage(info);
        type(info, R.id.et, "小安");
        click(info, R.id.rb2);
        // Waits for the upload dialog to close, so the avatar has been uploaded before the profile
        // is saved.
        idleUntil("avatar uploaded", () -> !ShadowDialog.getLatestDialog().isShowing());
        click(info, R.id.btn);
        idleUntilToast("保存成功");
        // Saving restarts MainActivity, and the test expects that intent to carry chooseFlag 3.
        assertEquals(3, toMain(main).getIntExtra("chooseFlag", -1));
        // Pulls to reload, so the Me page reads the saved profile.
        pullMe(main);
        idleUntil("profile on Me", () -> "小安".equals(text(main, R.id.tv_name)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_gender).getVisibility());
        View avatar = main.getSupportFragmentManager().findFragmentByTag("mineFragment").getView().findViewById(R.id.iv_avatar);
        // shown advances the clock on each poll, so the image loader's timed batches can land.
        idleUntil("avatar on Me", () -> shown(avatar));
        assertTrue(PreUtils.getUserInfo(main).getImagePath().startsWith("20"));
    }

    @Test
    public void forgottenPasswordIsResetThenPasswordLoginWorks() {
        MainActivity main = startMain();
        String mobile = "17640040002";
        // The user exists before the UI starts, created through the API with the first password.
        signUp(mobile, "abc12345");
        mine(main);
        click(main, R.id.ll_logged_in);
        LoginActivity login = next(LoginActivity.class);
        click(login, R.id.tv_login);
        // nextForResult also asserts that LoginActivity started this screen for a result, which
        // returnResult relies on below.
        LoginTipActivity tip = nextForResult(login, LoginTipActivity.class);
        click(tip, R.id.tv_forget);
        ForgetCodeActivity forget = next(ForgetCodeActivity.class);
        type(forget, R.id.et_email, mobile);
        click(forget, R.id.tv_get_code1);
        // The code button is disabled once a code has been sent, which is what this wait watches.
        idleUntil("code sent", () -> !forget.findViewById(R.id.tv_get_code1).isEnabled());
        type(forget, R.id.et_verification, backend.lastCode(mobile));
        click(forget, R.id.tv_next);
        idleUntil("step two", () -> forget.findViewById(R.id.ll_step_two).getVisibility() == View.VISIBLE);
        type(forget, R.id.et_password, "new12345");
        click(forget, R.id.tv_finish);
        // Setting the new password finishes the reset screen, leaving the password login screen
        // beneath it.
        idleUntil("password reset", forget::isFinishing);
        assertEquals("修改密码成功！", ShadowToast.getTextOfLatestToast());

        type(tip, R.id.et_email, mobile);
        // The old password must now fail.
        type(tip, R.id.et_password, "abc12345");
        click(tip, R.id.tv_login);
        idleUntilToast("账号或密码错误");
        assertFalse(PreUtils.isLogin(main));
        type(tip, R.id.et_password, "new12345");
        click(tip, R.id.tv_login);
        idleUntil("logged in", () -> tip.isFinishing() && PreUtils.isLogin(main));
        // Passing the login screen's result back makes LoginActivity finish as well.
        returnResult(tip, login);
        assertTrue(login.isFinishing());
        // A new user's shown name is 用户 plus the number from index 7. For 17640040002 that is
        // 用户0002.
        idleUntil("user on Me", () -> ("用户" + mobile.substring(7)).equals(text(main, R.id.tv_name)));
    }

    @Test
    public void weChatAndQqLoginFailWithoutSigningAnyoneIn() {
        MainActivity main = startMain();
        mine(main);
        click(main, R.id.ll_logged_in);
        LoginActivity login = next(LoginActivity.class);
        click(login, R.id.wechat);
        // With no client package installed, each button only shows a toast asking for it to be
        // installed.
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        click(login, R.id.qq);
        assertEquals("请先安装QQ客户端", ShadowToast.getTextOfLatestToast());
        for (String pkg : new String[]{"com.tencent.mm", "com.tencent.mobileqq"}) {
            PackageInfo pi = new PackageInfo();
            pi.packageName = pkg;
            pi.applicationInfo = new ApplicationInfo();
            pi.applicationInfo.packageName = pkg;
            // Registers the two packages with the shadow package manager, so the install checks
            // pass.
            shadowOf(main.getPackageManager()).installPackage(pi);
        }
        // Clears the earlier toasts, so the null check below only sees what the next taps show.
        ShadowToast.reset();
        click(login, R.id.wechat);
        click(login, R.id.qq);
        ShadowLooper.idleMainLooper();
        // With the packages present no toast shows, no screen starts, login stays open and no one
        // is signed in.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(PreUtils.isLogin(main));
    }
}
