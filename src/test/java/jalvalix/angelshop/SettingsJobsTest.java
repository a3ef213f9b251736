/*
 * Drives the account settings flows from the Me tab: changing the login password, changing the
 * phone number with codes to the old and then the new number, opening the about and terms pages,
 * clearing the cache, logging out, and being signed out when the same account logs in on another
 * device. Flows that end the session finish in loginAgain, which checks that Main was brought up
 * with isLogin, that the stored login flag is off, and that a password login through
 * LoginTipActivity turns it back on. mine, pullMe and toMain come from AccountJobsTest.
 */
package jalvalix.angelshop;

import static jalvalix.angelshop.AccountJobsTest.mine;
import static jalvalix.angelshop.AccountJobsTest.pullMe;
import static jalvalix.angelshop.AccountJobsTest.toMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import jalvalix.angelshop.ui.activity.AgreementActivity;
import jalvalix.angelshop.ui.activity.LoginTipActivity;
import jalvalix.angelshop.ui.activity.MainActivity;
import jalvalix.angelshop.ui.activity.login.LoginActivity;
import jalvalix.angelshop.ui.activity.mine.ChangePhoneNumberActivity;
import jalvalix.angelshop.ui.activity.mine.SettingActivity;
import jalvalix.angelshop.ui.activity.mine.setting.ChangePdActivity;
import jalvalix.angelshop.ui.activity.mine.setting.SecurityActivity;
import jalvalix.angelshop.util.MD5Utils;
import jalvalix.angelshop.util.pre.PreUtils;

/** J16: settings → security → change login password / phone number; clear cache; logout; logged in elsewhere (1107). */
public class SettingsJobsTest extends AppTest {

    private static SecurityActivity security(MainActivity main) {
        // The path runs from the Me tab to settings, then to security. Each step's screen is taken
        // from next() before its item is tapped.
        mine(main);
        click(main, R.id.rl_setting);
        SettingActivity settings = next(SettingActivity.class);
        click(settings, R.id.ll_security);
        return next(SecurityActivity.class);
    }

    /** After "please log in again": Main opens the login screen; log in with a password there. */
    private static void loginAgain(MainActivity main, String mobile, String password) {
        // toMain yields the intent that brought up Main, whose isLogin extra must be true after a
        // forced sign-out.
        assertTrue(toMain(main).getBooleanExtra("isLogin", false));
        assertFalse(PreUtils.isLogin(main));
        LoginActivity login = next(LoginActivity.class);
        click(login, R.id.tv_login);
        LoginTipActivity tip = next(LoginTipActivity.class);
        type(tip, R.id.et_email, mobile);
        type(tip, R.id.et_password, password);
        click(tip, R.id.tv_login);
        // Both conditions are required: the tip screen closing alone doesn't prove that the
        // session was stored.
        idleUntil("logged in again", () -> tip.isFinishing() && PreUtils.isLogin(main));
    }

    @Test
    public void changeLoginPasswordThenLogInWithTheNewOne() {
        MainActivity main = startMain();
        signIn(main, "17640040201");
        click(security(main), R.id.rl_password_setting);
        ChangePdActivity pd = next(ChangePdActivity.class);
        type(pd, R.id.et_original, "abc12345");
        type(pd, R.id.et_enter_new, "new12345");
        type(pd, R.id.et_confirm_new, "new54321");
        click(pd, R.id.btn_confirm);
        // The mismatch toast is read straight after the click, while the wrong-original toast
        // below has to be waited for.
        assertEquals("新密码不一致", ShadowToast.getTextOfLatestToast());
        type(pd, R.id.et_original, "bad12345");
        // The confirmation now matches, so the wrong original password is the only error left.
        type(pd, R.id.et_confirm_new, "new12345");
        click(pd, R.id.btn_confirm);
        idleUntilToast("原密码错误");
        type(pd, R.id.et_original, "abc12345");
        click(pd, R.id.btn_confirm);
        idleUntil("password changed", pd::isFinishing);
        assertEquals("密码修改成功,请重新登录", ShadowToast.getTextOfLatestToast());
        // Only the new password is tried, which proves the change took effect.
        loginAgain(main, "17640040201", "new12345");
    }

    @Test
    public void changePhoneNumberWithCodesToTheOldThenTheNewNumber() {
        MainActivity main = startMain();
        // The target number is registered first, so the first attempt to move to it is refused.
        signUp("17640040203", "abc12345");
        signIn(main, "17640040202");
        click(security(main), R.id.rl_new_email);
        ChangePhoneNumberActivity phone = next(ChangePhoneNumberActivity.class);
        click(phone, R.id.tv_get_code1);
        idleUntil("old code sent", () -> text(phone, R.id.tv_code_tip1).endsWith("17640040202"));
        // The code is read back from the test backend for the old number.
        type(phone, R.id.et_code1, backend.lastCode("17640040202"));
        click(phone, R.id.tv_next);
        // Step two shows only after the old number's code is accepted.
        idleUntil("step two", () -> phone.findViewById(R.id.ll_step_two).getVisibility() == View.VISIBLE);
        type(phone, R.id.et_mobile, "17640040203");
        click(phone, R.id.tv_get_code2);
        idleUntilToast("该手机号已注册");
        type(phone, R.id.et_mobile, "17640040204");
        click(phone, R.id.tv_get_code2);
        idleUntil("new code sent", () -> text(phone, R.id.tv_code_tip2).endsWith("17640040204"));
        type(phone, R.id.et_code2, backend.lastCode("17640040204"));
        click(phone, R.id.tv_finish);
        idleUntil("number changed", phone::isFinishing);
        assertEquals("号码更换成功,请重新登录", ShadowToast.getTextOfLatestToast());
        // The password is unchanged, so the new number logs in with the old one.
        loginAgain(main, "17640040204", "abc12345");
    }

    @Test
    public void clearCacheThenLogOut() throws Exception {
        MainActivity main = startMain();
        signIn(main, "17640040205");
        try (FileOutputStream out = new FileOutputStream(new File(main.getCacheDir(), "cached.bin"))) {
            // A 64 KiB file in the cache directory gives the clear action something to remove, and
            // the shown size something to change.
            out.write(new byte[64 * 1024]);
        }
        mine(main);
        click(main, R.id.rl_setting);
        SettingActivity settings = next(SettingActivity.class);
        click(settings, R.id.ll_about_us);
        // About and terms both open AgreementActivity, and each page must contain its own phrase.
        assertTrue(page(next(AgreementActivity.class)).contains("下单、安装、换芯、维修一站完成"));
        click(settings, R.id.ll_terms);
        assertTrue(page(next(AgreementActivity.class)).contains("买断后可选平台维护或自维护"));
        String before = text(settings, R.id.tv_clear);
        click(settings, R.id.ll_clear);
        // Clearing asks for confirmation in a popup window, taken as the latest one Robolectric
        // recorded.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_ok).performClick();
        assertFalse(pop.isShowing());
        // The size label changing and the file being gone together show that the cache was
        // cleared.
        assertNotEquals(before, text(settings, R.id.tv_clear));
        assertFalse(new File(main.getCacheDir(), "cached.bin").exists());

        click(settings, R.id.btn_out);
        idleUntil("logged out", settings::isFinishing);
        assertFalse(PreUtils.isLogin(main));
        // After logout, Main shows the ll_logged_in view and hides ll_on_logged.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_logged_in).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_on_logged).getVisibility());
    }

    @Test
    public void loginOnAnotherDeviceSendsThisOneToLogin() {
        MainActivity main = startMain();
        signIn(main, "17640040206");
        // A second session is opened with the model "other", so its id must differ from this
        // device's.
        String other = api().deviceLogin(q("model", "other").getRequestBody("Session", "")).toBlocking().first().getS();
        assertNotEquals(PreUtils.getSessionId(main), other);
        Map<String, Object> user = new HashMap<>();
        user.put("mobile", "17640040206");
        user.put("password", MD5Utils.md5("abc12345"));
        // The same user logs in under the other session, which displaces this device's session.
        assertEquals("0", api().userLogin(q("user", user).getRequestBody("UserLogin", other)).toBlocking().first().getQ().getS());
        mine(main);
        // Refreshing the Me page sends a request with the old session, and the answer signs this
        // device out with the toast checked below.
        pullMe(main);
        idleUntil("kicked out", () -> !PreUtils.isLogin(main));
        assertEquals("用户在其他设备登录了，请重新登录.", ShadowToast.getTextOfLatestToast());
        loginAgain(main, "17640040206", "abc12345");
    }
}
