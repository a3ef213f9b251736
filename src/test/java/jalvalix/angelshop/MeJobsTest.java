/*
 * Drives the Me tab and the screens it opens. It covers order counts shown after a
 * pull-to-refresh, profile edits (nickname, sex, avatar) saved and reloaded, a save refused after
 * the same account signs in elsewhere, the invite reward in the points list, and unread markers in
 * the message list. Each test starts the main screen, signs in a fresh mobile number and moves the
 * backend state forward with placeOrder or backend calls. Screens opened for a result are then
 * closed with returnResult so that the calling screen sees the edit.
 */
package jalvalix.angelshop;

import static jalvalix.angelshop.AccountJobsTest.mine;
import static jalvalix.angelshop.AccountJobsTest.pullMe;
import static jalvalix.angelshop.AccountJobsTest.returnResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jalvalix.angelshop.ui.activity.MainActivity;
import jalvalix.angelshop.ui.activity.ModifyNickname;
import jalvalix.angelshop.ui.activity.ModifySexActivity;
import jalvalix.angelshop.ui.activity.index.MessageListActivity;
import jalvalix.angelshop.ui.activity.mine.ScoresActivity;
import jalvalix.angelshop.ui.activity.mine.UserProfileActivity;
import jalvalix.angelshop.util.MD5Utils;
import jalvalix.angelshop.util.pre.PreUtils;

/** J14: the Me page with order counts and pull-to-refresh, edit profile, points, messages. */
public class MeJobsTest extends AppTest {

    /**
     * Counts only the rows the list has laid out as children, not every adapter item, so callers
     * must wait until the expected rows are on screen.
     */
    private static int rowsWith(RecyclerView rv, int id, int visibility) {
        int n = 0;
        for (int i = 0; i < rv.getChildCount(); i++) if (rv.getChildAt(i).findViewById(id).getVisibility() == visibility) n++;
        return n;
    }

    @Test
    public void mePageShowsUserAndOrderCountsAfterPullToRefresh() {
        MainActivity main = startMain();
        signIn(main, "17640040101");
        mine(main);
        assertEquals("用户0101", text(main, R.id.tv_name));
        // With no orders yet, the to-pay badge is hidden rather than showing 0.
        assertEquals(View.GONE, main.findViewById(R.id.tv_obligation_num).getVisibility());
        placeOrder(111);
        placeOrder(111);
        // Orders placed through the backend do not reach the page until a refresh, so the badge is
        // awaited after the pull.
        pullMe(main);
        idleUntil("to-pay count", () -> main.findViewById(R.id.tv_obligation_num).getVisibility() == View.VISIBLE);
        // Two orders placed and neither paid, so the to-pay badge reads 2 while the to-ship badge
        // stays hidden.
        assertEquals("2", text(main, R.id.tv_obligation_num));
        assertEquals(View.GONE, main.findViewById(R.id.tv_pending_send_num).getVisibility());
    }

    @Test
    public void editProfileSavesNicknameSexAndAvatar() throws Exception {
        MainActivity main = startMain();
        signIn(main, "17640040102");
        mine(main);
        click(main, R.id.ll_on_logged);
        UserProfileActivity profile = next(UserProfileActivity.class);
        // The details arrive asynchronously; the nickname field is empty until the reply fills it.
        idleUntil("details", () -> "用户0102".equals(text(profile, R.id.tv_nickname)));
        click(profile, R.id.rl_nickname);
        ModifyNickname nick = nextForResult(profile, ModifyNickname.class);
        assertEquals("用户0102", text(nick, R.id.et_nickname));
        // An empty nickname is rejected with a toast before anything is saved.
        type(nick, R.id.et_nickname, "");
        click(nick, R.id.btn_save);
        idleUntilToast("请输入昵称");
        type(nick, R.id.et_nickname, "安安");
        click(nick, R.id.btn_save);
        // Hands the editor's result back to the profile screen, which is how the new nickname
        // reaches tv_nickname.
        returnResult(nick, profile);
        assertEquals("安安", text(profile, R.id.tv_nickname));
        click(profile, R.id.rl_gender);
        ModifySexActivity sex = nextForResult(profile, ModifySexActivity.class);
        sex.findViewById(R.id.rb_woman).performClick();
        click(sex, R.id.btn_save);
        returnResult(sex, profile);
        assertEquals("女", text(profile, R.id.tv_sex));
        click(profile, R.id.iv_avatar);
        pickImage(profile);
        // The upload shows a dialog; it is done once that dialog has closed and the avatar view is
        // shown.
        idleUntil("avatar uploaded", () -> !ShadowDialog.getLatestDialog().isShowing() && shown(profile.findViewById(R.id.iv_avatar)));
        click(profile, R.id.btn_save);
        idleUntil("saved", profile::isFinishing);

        click(main, R.id.ll_on_logged);
        UserProfileActivity again = next(UserProfileActivity.class);
        idleUntil("saved details", () -> "安安".equals(text(again, R.id.tv_nickname)));
        assertEquals("女", text(again, R.id.tv_sex));
        idleUntil("saved avatar", () -> shown(again.findViewById(R.id.iv_avatar)));
        // After the save, the cached user's image path is the one the upload stored; only its
        // leading "20" is checked.
        assertTrue(PreUtils.getUserInfo(main).getImagePath().startsWith("20"));

        // Signed in on another device meanwhile, the next save is refused (1107): the screen stays open
        // and the cached user keeps the saved nickname.
        click(again, R.id.rl_nickname);
        ModifyNickname rename = nextForResult(again, ModifyNickname.class);
        type(rename, R.id.et_nickname, "别名");
        click(rename, R.id.btn_save);
        returnResult(rename, again);
        // Opens a new device session as another model; its session string is then used to sign the
        // same account in again.
        String other = api().deviceLogin(q("model", "other").getRequestBody("Session", "")).toBlocking().first().getS();
        Map<String, Object> user = new HashMap<>();
        user.put("mobile", "17640040102");
        user.put("password", MD5Utils.md5("abc12345"));
        // Status "0" means the second sign-in succeeded, so the session this screen holds is no
        // longer current.
        assertEquals("0", api().userLogin(q("user", user).getRequestBody("UserLogin", other)).toBlocking().first().getQ().getS());
        click(again, R.id.btn_save);
        // Waits for either outcome, so that a wrongly accepted save fails the next assertion
        // instead of stalling here.
        idleUntil("refusal", () -> again.isFinishing() || "出错了，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse("refused save closed the screen as if saved", again.isFinishing());
        assertEquals("安安", PreUtils.getUserInfo(main).getNickname());
    }

    @Test
    public void pointsListShowsTheInviteRewardForAFriendsFirstOrder() {
        MainActivity main = startMain();
        String inviter = "17640040103";
        // A new user signs up naming the inviter's number; the order placed next belongs to that
        // new user, whose first order earns the inviter the reward.
        signUp("17640040104", "abc12345", inviter, "");
        int order = placeOrder(111);
        signIn(main, inviter);
        // Paying the friend's order is what credits the inviter, so it happens before the Me page
        // is refreshed.
        backend.markPaid(order);
        mine(main);
        pullMe(main);
        // The total is read from the cached user, which the pull refresh updates; 100 points is
        // the invite reward.
        idleUntil("points", () -> PreUtils.getUserInfo(main).getTotalIntegral() == 100);
        click(main, R.id.rl_my1);
        ScoresActivity scores = next(ScoresActivity.class);
        // The total is shown as a decimal, so 100 points reads "100.0".
        assertEquals("100.0", text(scores, R.id.tv_scores));
        RecyclerView rv = scores.findViewById(R.id.rv);
        idleUntil("points list", () -> rv.getChildCount() == 1);
        assertEquals("邀请好友下单", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("+100", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_scores)).getText().toString());
    }

    @Test
    public void messagesListMarksATappedUnreadMessageRead() throws Exception {
        MainActivity main = startMain();
        signIn(main, "17640040105");
        int order = placeOrder(111);
        backend.markPaid(order);
        backend.ship(order);
        mine(main);
        click(main, R.id.rl_news);
        MessageListActivity messages = next(MessageListActivity.class);
        RecyclerView rv = messages.findViewById(R.id.rv);
        // Paying and shipping the order produce one message each, hence two rows.
        idleUntil("messages", () -> rv.getChildCount() == 2);
        snapshot(messages, "messages");
        // Both messages start unread, so both rows show their unread marker.
        assertEquals(2, rowsWith(rv, R.id.v_unread, View.VISIBLE));
        // The newest message, the shipment, is listed first.
        assertEquals("订单已发货", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        rv.getChildAt(0).performClick();
        idleUntil("one read", () -> rv.getChildCount() == 2 && rowsWith(rv, R.id.v_unread, View.VISIBLE) == 1);
        // After the tap, row 0's marker is gone and only the other row still counts as unread.
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.v_unread).getVisibility());
    }
}
