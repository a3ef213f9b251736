/*
 * Runs the feedback screen through its checks in order. Submitting with nothing typed asks for a
 * suggestion, and submitting text alone asks for pictures. Two pictures are then added and one is
 * deleted, and the last submit closes the screen with a success toast.
 */
package jalvalix.angelshop;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import jalvalix.angelshop.ui.activity.MainActivity;
import jalvalix.angelshop.ui.activity.mine.FeedbackActivity;

/** J25 feedback with pictures (an orphan screen, started as its own). */
public class FeedbackJobsTest extends AppTest {

    @Test
    public void feedbackSentWithAPicture() throws Exception {
        MainActivity main = startMain();
        signIn(main, "17640070001");
        // The screen is built directly by Robolectric rather than reached by a tap, but the user
        // must be signed in first, which is why the main screen is started.
        FeedbackActivity fb = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        RecyclerView grid = fb.findViewById(R.id.recyview);
        click(fb, R.id.btn_commit);
        assertEquals(fb.getString(R.string.you_sugguest), ShadowToast.getTextOfLatestToast());
        type(fb, R.id.et_content, "净水器出水慢，希望增加进度提醒");
        click(fb, R.id.btn_commit);
        assertEquals(fb.getString(R.string.please_upload_images), ShadowToast.getTextOfLatestToast());
        addImage(fb, grid);
        addImage(fb, grid);
        // Two added pictures give three grid items, so the grid holds one item beyond the pictures
        // themselves.
        assertEquals(3, grid.getAdapter().getItemCount());
        // Deleting row 1 removes one of the pictures, so the count drops from 3 to 2.
        row(grid, 1).findViewById(R.id.iv_delete).performClick();
        assertEquals(2, grid.getAdapter().getItemCount());
        click(fb, R.id.btn_commit);
        // The submit replies asynchronously; the test idles until the screen finishes, and only
        // then checks the toast.
        idleUntil("feedback sent", fb::isFinishing);
        assertEquals(fb.getString(R.string.feed_back_success), ShadowToast.getTextOfLatestToast());
    }
}
