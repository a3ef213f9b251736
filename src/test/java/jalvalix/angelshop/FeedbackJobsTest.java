package jalvalix.angelshop;

import static jalvalix.angelshop.AccountJobsTest.click;
import static jalvalix.angelshop.AccountJobsTest.type;
import static jalvalix.angelshop.WalletJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import jalvalix.angelshop.ui.activity.MainActivity;
import jalvalix.angelshop.ui.activity.mine.FeedbackActivity;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/** J25 feedback with pictures (an orphan screen, started as its own). */
public class FeedbackJobsTest extends AppTest {

    /** Taps the grid's add cell, then answers the image selector's system pick with a small PNG. */
    static void addImage(Activity host, RecyclerView grid) throws Exception {
        row(grid, grid.getAdapter().getItemCount() - 1).findViewById(R.id.rl_root).performClick();
        ShadowActivity.IntentForResult sel = shadowOf(host).getNextStartedActivityForResult();
        MultiImageSelectorActivity selector = Robolectric.buildActivity(MultiImageSelectorActivity.class, sel.intent).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(selector).getNextStartedActivityForResult();
        File png = new File(host.getCacheDir(), "img" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(selector).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        shadowOf(host).receiveResult(sel.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void feedbackSentWithAPicture() throws Exception {
        MainActivity main = startMain();
        signIn(main, "17640070001");
        FeedbackActivity fb = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        RecyclerView grid = fb.findViewById(R.id.recyview);
        click(fb, R.id.btn_commit);
        assertEquals(fb.getString(R.string.you_sugguest), ShadowToast.getTextOfLatestToast());
        type(fb, R.id.et_content, "净水器出水慢，希望增加进度提醒");
        click(fb, R.id.btn_commit);
        assertEquals(fb.getString(R.string.please_upload_images), ShadowToast.getTextOfLatestToast());
        addImage(fb, grid);
        addImage(fb, grid);
        assertEquals(3, grid.getAdapter().getItemCount());
        row(grid, 1).findViewById(R.id.iv_delete).performClick();
        assertEquals(2, grid.getAdapter().getItemCount());
        click(fb, R.id.btn_commit);
        idleUntil("feedback sent", fb::isFinishing);
        assertEquals(fb.getString(R.string.feed_back_success), ShadowToast.getTextOfLatestToast());
    }
}
