/*
 * Covers the launch path: the welcome screen's timed fade, the guide on a first run, and the main
 * screen opening its four tabs. Each screen is drawn to a PNG once its replies and pictures have
 * had time to arrive. The second test restarts the app after a sign-in. It then checks through the
 * API that the renewed session still belongs to the same user.
 */
package jalvalix.angelshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import jalvalix.angelshop.data.entity.UserDetailsBean;
import jalvalix.angelshop.ui.activity.GuideActivity;
import jalvalix.angelshop.ui.activity.MainActivity;
import jalvalix.angelshop.ui.activity.WelcomeActivity;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.util.pre.PreUtils;

/** The start: launcher → guide (first run) → main with its four tabs; device session and settings. */
public class AppStartTest extends AppTest {

    @Test
    public void launcherLeadsToMainWithSessionAndSettings() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // 1.5 s of looper clock runs the welcome fade before the snapshot.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // the fade has run on the clock; a direct draw would start it again, so draw its end state
        welcome.findViewById(R.id.iv_welcome).clearAnimation();
        snapshot(welcome, "welcome");
        // Two more seconds reach the point where welcome starts the next screen, which in a fresh
        // app is the guide.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        GuideActivity guide = next(GuideActivity.class);
        snapshot(guide, "guide");
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        // Jumps straight to the third page, index 2, without scrolling.
        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        // The last child is taken as the third page. Its image must have a click listener, which
        // leads on to MainActivity.
        assertTrue(pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.iv_guide).performClick());
        MainActivity main = next(MainActivity.class);
        idleUntil("session and settings", () -> StringUtil.isNotEmpty(PreUtils.getSessionId(main))
                && PreUtils.getSetting(main) != null);
        for (int id : new int[]{R.id.tv_index, R.id.tv_discovery, R.id.tv_want_buy, R.id.tv_mine}) {
            main.findViewById(id).performClick();
            // Each tab gets 20 rounds of 25 ms real sleep and 100 ms of looper clock. That is 2 s
            // on the clock and about half a second of real time for the io threads to answer.
            for (int i = 0; i < 20; i++) { // replies and pictures arrive while the clock runs
                Thread.sleep(25);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            snapshot(main, "main_" + main.getResources().getResourceEntryName(id));
        }
        // Passing through the guide clears the first-run flag.
        assertFalse(PreUtils.isGuide(main));
    }

    @Test
    public void restartRenewsTheSessionAndKeepsTheUserSignedIn() {
        MainActivity first = startMain();
        signIn(first, "13800000009");
        String oldSession = PreUtils.getSessionId(first);
        MainActivity again = startMain();
        // A second launch gets a new session id from the server.
        idleUntil("renewed session", () -> !oldSession.equals(PreUtils.getSessionId(again)));
        // This call goes out on the new session, so a success naming the same mobile shows the
        // user is still signed in.
        UserDetailsBean details = api().getUserDetails(new RsaJsonUtil().getRequestBody("UserDetails", "")).toBlocking().first();
        assertEquals("0", details.getQ().getS());
        assertEquals("13800000009", details.getQ().getUser().getMobile());
    }
}
