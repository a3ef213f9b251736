/*
 * Follows a user from a credited balance to a withdrawal. It opens the balance screen and its
 * records list, then the withdraw screen, the bank-card form and the card-region list, and finally
 * the pay-password dialog. list() finds the balance screen's own records list. payPassword() types
 * into the dialog shown under the fragment tag "Pay", and setPayPassword() stores a hashed
 * password through the API before the dialog is used. balance() opens the balance screen with the
 * balance passed in its intent, as the screen receives it from its caller.
 */
package jalvalix.angelshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import jalvalix.angelshop.ui.activity.BankInfoActivity;
import jalvalix.angelshop.ui.activity.CardListActivity;
import jalvalix.angelshop.ui.activity.MainActivity;
import jalvalix.angelshop.ui.activity.mine.MyBalanceActivity;
import jalvalix.angelshop.ui.activity.mine.WithdrawActivity;
import jalvalix.angelshop.ui.pdview.PayFragment;
import jalvalix.angelshop.ui.pdview.PayPwdView;
import jalvalix.angelshop.util.MD5Utils;

/** J24 (orphan chain): my balance with its finance tabs → withdraw (pay password dialog) → bank card (card region list). */
public class WalletJobsTest extends AppTest {

    /** The balance screen's own list (below the pager, whose tab pages hold lists of the same id). */
    static RecyclerView list(MyBalanceActivity a) {
        View pager = a.findViewById(R.id.viewPager);
        ViewGroup parent = (ViewGroup) pager.getParent();
        // Takes the view that comes right after the pager in the same parent. If the layout order
        // changed, the cast would fail with a ClassCastException.
        return (RecyclerView) parent.getChildAt(parent.indexOfChild(pager) + 1);
    }

    /** Types the six digits into the pay password dialog as the soft keyboard does. */
    static void payPassword(FragmentActivity a, String digits) {
        // Idles first so the dialog fragment committed by the click is attached; otherwise
        // findFragmentByTag("Pay") returns null.
        ShadowLooper.idleMainLooper();
        PayFragment pay = (PayFragment) a.getSupportFragmentManager().findFragmentByTag("Pay");
        PayPwdView view = pay.getDialog().findViewById(R.id.pay_pwd_view);
        // Commits all six digits through the view's input connection in one call, as the
        // keyboard's commit would.
        view.onCreateInputConnection(new EditorInfo()).commitText(digits, 1);
        // Idles again so whatever the full password sets off gets to run.
        ShadowLooper.idleMainLooper();
    }

    static void setPayPassword(String digits) {
        Map<String, Object> user = new HashMap<>();
        // The update carries only the payPassword field, and it is sent as the MD5 hash of the
        // digits.
        user.put("payPassword", MD5Utils.md5(digits));
        // A reply whose s is "0" is taken as success, so a rejected update fails the test right
        // here.
        assertEquals("0", api().setUserUpdata(q("a", 4, "user", user).getRequestBody("UserUpdate", "")).toBlocking().first().getQ().getS());
    }

    static MyBalanceActivity balance(String balance) {
        // The screen shows the balance string it is given rather than loading the amount itself.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyBalanceActivity.class).putExtra("balance", balance);
        return Robolectric.buildActivity(MyBalanceActivity.class, i).setup().get();
    }

    @Test
    public void balanceListedThenWithdrawnToABoundCard() {
        MainActivity main = startMain();
        signIn(main, "17640050001");
        // The credit of 100 is the single income record the list is expected to show.
        backend.credit("17640050001", 100);
        // The password is set before the withdrawal so that later "123456" is accepted and
        // "111111" is not.
        setPayPassword("123456");
        MyBalanceActivity bal = balance("100.00");
        assertEquals("$100.00", text(bal, R.id.tv_money));
        idleUntil("income listed", () -> list(bal).getAdapter().getItemCount() == 1);
        assertEquals("+$100.00", text(row(list(bal), 0), R.id.amountTv));

        click(bal, R.id.btn_withdraw);
        ActivityController<WithdrawActivity> wc = open(WithdrawActivity.class);
        WithdrawActivity w = wc.get();
        assertEquals("100.00", w.getIntent().getStringExtra("balance"));
        click(w, R.id.tv_commit);
        // Committing with no amount is refused with the enter-amount message.
        assertEquals(w.getString(R.string.please_enter_money), ShadowToast.getTextOfLatestToast());
        click(w, R.id.tv_all);
        // tv_all fills in the whole balance exactly as it was passed in.
        assertEquals("100.00", text(w, R.id.et_money));
        type(w, R.id.et_money, "30");
        click(w, R.id.tv_commit);
        // With an amount but no card bound, the commit asks for bank details instead.
        assertEquals(w.getString(R.string.enter_bank_account_information), ShadowToast.getTextOfLatestToast());

        click(w, R.id.ll_card_container);
        BankInfoActivity bank = next(BankInfoActivity.class);
        click(bank, R.id.tv_card_type);
        CardListActivity cards = next(CardListActivity.class);
        // Row 6 is the region whose form asks for a SWIFT code and a bank name and address, which
        // the next checks confirm.
        row(cards.findViewById(R.id.recyclerView), 6).performClick(); // Canada: name, number, SWIFT code, bank name and address
        ShadowLooper.idleMainLooper();
        assertEquals("Canada", text(bank, R.id.tv_card_type));
        assertEquals("SWIFT/BIC Code", text(bank, R.id.tv_code_name));
        assertEquals(View.VISIBLE, bank.findViewById(R.id.ll_bank_name).getVisibility());
        type(bank, R.id.et_card_name, "Zhang San");
        type(bank, R.id.tv_card_no, "6222000011112222");
        type(bank, R.id.et_code, "BKCHCNBJ");
        click(bank, R.id.tv_commit);
        // The bank name is required for this region, so the form refuses the commit until it is
        // filled.
        assertEquals("请输入银行名称", ShadowToast.getTextOfLatestToast());
        type(bank, R.id.et_bank_name, "Bank of China");
        type(bank, R.id.et_bank_address, "Beijing");
        click(bank, R.id.tv_commit);
        // The form finishes once the card is saved.
        idleUntil("card saved", bank::isFinishing);

        // Pausing and resuming the withdraw screen is what makes it load and show the saved card.
        wc.pause().resume();
        idleUntil("card shown", () -> text(w, R.id.tv_card_no).equals("6222000011112222"));
        assertEquals("Zhang San", text(w, R.id.tv_card_type));
        click(w, R.id.tv_commit);
        // the dialog names the amount typed (30), not the balance
        PayFragment dialog = (PayFragment) w.getSupportFragmentManager().findFragmentByTag("Pay");
        assertEquals(w.getString(R.string.withdraw) + "：$ 30", text(dialog.getDialog().getWindow().getDecorView(), R.id.tv_content));
        payPassword(w, "111111");
        // A wrong password shows the error toast and leaves the screen open.
        idleUntilToast("交易密码错误");
        assertFalse(w.isFinishing());
        // The dialog has to be opened again with a new commit before the right password can be
        // typed.
        click(w, R.id.tv_commit);
        payPassword(w, "123456");
        idleUntil("withdrawn", w::isFinishing);
        assertEquals(w.getString(R.string.success), ShadowToast.getTextOfLatestToast());

        // 100 less the 30 withdrawn leaves 70.00, passed in as the caller would pass it.
        MyBalanceActivity after = balance("70.00");
        // The first tab lists both records, the credit and the withdrawal.
        idleUntil("all records on the first tab", () -> list(after).getAdapter().getItemCount() == 2);
        // Waiting a further 500 ms checks that a late reply does not change the count after it
        // first reached 2.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(2, list(after).getAdapter().getItemCount());
        ((android.support.v4.view.ViewPager) after.findViewById(R.id.viewPager)).setCurrentItem(3);
        // Tab 3 shows only the withdrawal, signed negative as -$30.00.
        idleUntil("withdrawal listed", () -> list(after).getAdapter().getItemCount() == 1
                && "-$30.00".equals(text(row(list(after), 0), R.id.amountTv)));
        assertEquals(after.getString(R.string.withdraw), text(row(list(after), 0), R.id.typeTv));
    }
}
