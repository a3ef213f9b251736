/*
 * Robolectric tests for screens started directly: e-mail verification leading on to a transaction
 * password reset, an e-mail change or a forgotten login password, plus the language setting screen
 * and the single and multiple language pickers. Static helpers sign in, refresh the Me page so the
 * app stores the account e-mail, pass the verification screen with a wrong code and then the right
 * one, and call the API directly to check what changed on the server. The pickers report through
 * EventBus, and the Picked subscriber records those events in the order they arrive.
 */
package jalvalix.angelshop;

import static jalvalix.angelshop.AccountJobsTest.mine;
import static jalvalix.angelshop.AccountJobsTest.pullMe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import jalvalix.angelshop.data.entity.Language;
import jalvalix.angelshop.data.event.LanguageChooseEvent;
import jalvalix.angelshop.data.event.LanguageListChooseEvent;
import jalvalix.angelshop.ui.activity.CodeSettingActivity;
import jalvalix.angelshop.ui.activity.LanguageActivity;
import jalvalix.angelshop.ui.activity.MainActivity;
import jalvalix.angelshop.ui.activity.MineLanguageActivity;
import jalvalix.angelshop.ui.activity.login.LoginActivity;
import jalvalix.angelshop.ui.activity.mine.setting.ChangeEmailActivity;
import jalvalix.angelshop.ui.activity.mine.setting.EmailVerificationActivity;
import jalvalix.angelshop.ui.activity.mine.setting.LanguageSettingActivity;
import jalvalix.angelshop.ui.activity.mine.setting.PasswordActivity;
import jalvalix.angelshop.ui.activity.mine.setting.ResetTransPdActivity;
import jalvalix.angelshop.ui.activity.mine.setting.VerifyMethodActivity;
import jalvalix.angelshop.util.MD5Utils;
import jalvalix.angelshop.util.pre.PreUtils;

/** J26 (orphan chains): e-mail verification → transaction password / new e-mail / forgotten password; language setting and pickers. */
public class EmailPasswordJobsTest extends AppTest {

    /**
     * Integer values go in as int extras and any other value is cast to String, so only those two
     * types may be passed.
     */
    static <T extends Activity> T start(Class<T> cls, String key, Object value) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (value instanceof Integer) i.putExtra(key, (Integer) value); else i.putExtra(key, (String) value);
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** Signs in a user whose account has an e-mail on file; the Me page's pull brings it to the app. */
    static MainActivity signInWithEmail(MainActivity main, String mobile, String email) {
        // Order matters: the e-mail is set on the backend after sign-in, then the Me page and its
        // pull fetch it, and the wait holds until PreUtils has stored it.
        signIn(main, mobile);
        backend.setEmail(mobile, email);
        mine(main);
        pullMe(main);
        idleUntil("e-mail known", () -> email.equals(PreUtils.getUserEmail(main)));
        return main;
    }

    /** Asks for the e-mail code and confirms it on the verification screen. */
    static void verify(EmailVerificationActivity v, String email) {
        click(v, R.id.tv_get_code);
        idleUntilToast("验证码已发送至" + email);
        // Picks a code that cannot match the issued one: if the backend issued 000000, 111111 is
        // typed instead.
        type(v, R.id.et_code, "000000".equals(backend.lastCode(email)) ? "111111" : "000000");
        click(v, R.id.btn_confirm);
        // A wrong code only shows a toast, and the screen stays open for the real code.
        idleUntilToast("验证码错误");
        type(v, R.id.et_code, backend.lastCode(email));
        click(v, R.id.btn_confirm);
        idleUntil("code accepted", v::isFinishing);
    }

    /** The class of the screen the app started last (taken in turn, not started here). */
    static String started() {
        // Each call takes the next entry from Robolectric's queue of started activities, so
        // successive calls return them in start order.
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    static String financeSubmit(String password) {
        Map<String, Object> f = new HashMap<>();
        f.put("amount", "1");
        f.put("password", password);
        // Submits an amount of 1 with the given password and returns the reply's message field,
        // blocking for the first reply.
        return api().financeSubmit(q("a", "1", "finance", f).getRequestBody("FinanceSubmit", "")).toBlocking().first().getQ().getD();
    }

    @Test
    public void transactionPasswordResetAfterTheEmailCode() {
        signInWithEmail(startMain(), "17640060001", "pay60001@example.com");
        CodeSettingActivity codes = Robolectric.buildActivity(CodeSettingActivity.class).setup().get();
        click(codes, R.id.item2_rl);
        PasswordActivity pwd = next(PasswordActivity.class);
        // The row label shows which password this screen resets: transaction here, login in the
        // logged-out test.
        assertEquals(pwd.getString(R.string.reset_transaction_password), text(pwd, R.id.item2));
        click(pwd, R.id.rl_reset);
        EmailVerificationActivity v = next(EmailVerificationActivity.class);
        assertEquals("pay60001@example.com", text(v, R.id.tv_email));
        verify(v, "pay60001@example.com");
        ResetTransPdActivity reset = next(ResetTransPdActivity.class);
        type(reset, R.id.et_enter_new, "123456");
        type(reset, R.id.et_confirm_new, "123457");
        click(reset, R.id.btn_confirm);
        // Mismatched entries are stopped on screen with a toast before anything is sent.
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_confirm_new, "123456");
        click(reset, R.id.btn_confirm);
        idleUntil("pay password set", reset::isFinishing);
        assertEquals("交易密码已设置", ShadowToast.getTextOfLatestToast());
        // A wrong password is refused, while the right one gets past the password check and fails
        // on the bank-card rule, which proves the new password took effect.
        assertEquals("交易密码错误", financeSubmit("654321"));
        assertEquals("请先绑定银行卡", financeSubmit("123456"));
    }

    @Test
    public void newEmailBoundThroughTheVerifyMethodScreen() {
        MainActivity main = signInWithEmail(startMain(), "17640060004", "old60004@example.com");
        // The formwhere extra of 1 sends this screen to the e-mail change path after verification.
        VerifyMethodActivity method = start(VerifyMethodActivity.class, "formwhere", 1);
        click(method, R.id.rl_email_verify);
        EmailVerificationActivity v = next(EmailVerificationActivity.class);
        verify(v, "old60004@example.com");
        ChangeEmailActivity change = next(ChangeEmailActivity.class);
        type(change, R.id.et_email, "new60004@example.com");
        click(change, R.id.tv_get_code);
        // Waits until the backend has recorded a code for the new address before typing it.
        idleUntil("code sent", () -> backend.lastCode("new60004@example.com") != null);
        type(change, R.id.et_code, backend.lastCode("new60004@example.com"));
        click(change, R.id.btn_confirm);
        idleUntil("e-mail changed", change::isFinishing);
        pullMe(main);
        idleUntil("new e-mail known", () -> "new60004@example.com".equals(PreUtils.getUserEmail(main)));
    }

    @Test
    public void forgottenLoginPasswordResetByEmailWhileLoggedOut() {
        startMain();
        signUp("17640060005", "abc12345");
        backend.setEmail("17640060005", "lost60005@example.com");
        CodeSettingActivity codes = Robolectric.buildActivity(CodeSettingActivity.class).setup().get();
        click(codes, R.id.item1_rl);
        PasswordActivity pwd = next(PasswordActivity.class);
        assertEquals(pwd.getString(R.string.reset_login_password), text(pwd, R.id.item2));
        click(pwd, R.id.rl_reset);
        EmailVerificationActivity v = next(EmailVerificationActivity.class);
        // When logged out, the e-mail field is shown, and asking for a code while it is blank only
        // toasts a prompt.
        assertEquals(View.VISIBLE, v.findViewById(R.id.et_email).getVisibility());
        click(v, R.id.tv_get_code);
        assertEquals(v.getString(R.string.please_enter_your_email_address), ShadowToast.getTextOfLatestToast());
        type(v, R.id.et_email, "lost60005@example.com");
        verify(v, "lost60005@example.com");
        ResetTransPdActivity reset = next(ResetTransPdActivity.class);
        type(reset, R.id.et_enter_new, "new60005x");
        type(reset, R.id.et_confirm_new, "new60005y");
        click(reset, R.id.btn_confirm);
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());
        Map<String, Object> user = new HashMap<>();
        user.put("mobile", "17640060005");
        user.put("password", MD5Utils.md5("abc12345"));
        // the old password still signs in
        assertEquals("0", api().userLogin(q("user", user).getRequestBody("UserLogin", "")).toBlocking().first().getQ().getS());
        type(reset, R.id.et_confirm_new, "new60005x");
        click(reset, R.id.btn_confirm);
        idleUntil("password reset", reset::isFinishing);
        assertEquals(reset.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        // After a reset, Login is started first and then Main, and each call to started takes one
        // of them in that order.
        assertEquals(LoginActivity.class.getName(), started());
        assertEquals(MainActivity.class.getName(), started());
        user.put("password", MD5Utils.md5("new60005x"));
        assertEquals("0", api().userLogin(q("user", user).getRequestBody("UserLogin", "")).toBlocking().first().getQ().getS());
    }

    @Test
    public void languageSavedLocallyThenToTheAccount() {
        MainActivity main = startMain();
        LanguageSettingActivity lang = Robolectric.buildActivity(LanguageSettingActivity.class).setup().get();
        click(lang, R.id.rl_chinese);
        click(lang, R.id.view_save);
        // Without sign-in, saving stores the language locally and the screen stays open.
        assertEquals("zh", PreUtils.getLanguage(main));
        assertFalse(lang.isFinishing());

        signIn(main, "17640060006");
        LanguageSettingActivity again = Robolectric.buildActivity(LanguageSettingActivity.class).setup().get();
        // The language saved earlier is shown as chosen when the screen opens again.
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_choose_chinese).getVisibility());
        click(again, R.id.rl_english);
        click(again, R.id.view_save);
        // When signed in, the screen finishes only after the save, so finishing shows the account
        // accepted it.
        idleUntil("saved to the account", again::isFinishing);
        assertEquals("en", PreUtils.getLanguage(main));
    }

    /**
     * EventBus subscriber that keeps both picker event types in one list, in arrival order, so
     * tests can index into it.
     */
    public static class Picked {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(LanguageChooseEvent e) {
            events.add(e);
        }

        @Subscribe
        public void on(LanguageListChooseEvent e) {
            events.add(e);
        }
    }

    @Test
    public void languagePickersHandOnTheChosenLanguages() {
        startMain();
        Picked picked = new Picked();
        EventBus.getDefault().register(picked);
        // The current language id is passed as a String extra.
        LanguageActivity one = start(LanguageActivity.class, "languageId", "2");
        RecyclerView rv = one.findViewById(R.id.rv_language);
        idleUntil("languages listed", () -> rv.getAdapter().getItemCount() > 3);
        // Row 3 carries id 4; a tap on a row sends the event and closes the single picker.
        row(rv, 3).performClick();
        assertTrue(one.isFinishing());
        Language chosen = ((LanguageChooseEvent) picked.events.get(0)).getLanguage();
        assertEquals("4", chosen.getId());

        MineLanguageActivity many = Robolectric.buildActivity(MineLanguageActivity.class).setup().get();
        RecyclerView all = many.findViewById(R.id.rv_language), mine = many.findViewById(R.id.rv_choose);
        idleUntil("languages listed", () -> all.getAdapter().getItemCount() > 3);
        // OK with nothing chosen only toasts a prompt, and the picker stays open.
        click(many, R.id.btn_ok);
        assertEquals(many.getString(R.string.choose_language), ShadowToast.getTextOfLatestToast());
        // Taps rows 1, 1, 3, 2: the repeated tap on row 1 adds nothing, so three languages are
        // chosen, in tap order.
        row(all, 1).performClick();
        row(all, 1).performClick();
        row(all, 3).performClick();
        row(all, 2).performClick();
        assertEquals(3, mine.getAdapter().getItemCount());
        // Tapping row 2 of the chosen list removes the last one added (all-list row 2), leaving
        // ids 2 and 4 in the event.
        row(mine, 2).performClick();
        click(many, R.id.btn_ok);
        assertTrue(many.isFinishing());
        List<Language> list = ((LanguageListChooseEvent) picked.events.get(1)).getLanguages();
        assertEquals("2,4", list.get(0).getId() + "," + list.get(1).getId());
    }
}
