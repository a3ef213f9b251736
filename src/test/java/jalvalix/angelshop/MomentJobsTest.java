/*
 * Drives the discovery moment screens, which the tests start themselves because no screen in the
 * app starts them. A moment is posted either through the publish dialog or straight through the
 * API. DynamicDetailActivity is then opened on the newest moment from a MomentsList call and used
 * to like, collect, comment, add and delete usage tips, and report. tab and page reach into the
 * detail's fragments to find each page's list. The last test covers the collections screen and the
 * pages that MyCollectActivity and MyDiscoverActivity host.
 */
package jalvalix.angelshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import jalvalix.angelshop.data.entity.Moment;
import jalvalix.angelshop.data.entity.Path;
import jalvalix.angelshop.ui.activity.AddDiscoveryActivity;
import jalvalix.angelshop.ui.activity.DragPhotoActivity;
import jalvalix.angelshop.ui.activity.MainActivity;
import jalvalix.angelshop.ui.activity.MyLanguageActivity;
import jalvalix.angelshop.ui.activity.PublishUsageActivity;
import jalvalix.angelshop.ui.activity.ReportActivity;
import jalvalix.angelshop.ui.activity.discovery.DynamicDetailActivity;
import jalvalix.angelshop.ui.activity.mine.MyCollectActivity;
import jalvalix.angelshop.ui.activity.mine.MyDiscoverActivity;
import jalvalix.angelshop.ui.fragment.CollectDisFragment;
import jalvalix.angelshop.ui.fragment.CommentDisFragment;
import jalvalix.angelshop.ui.fragment.LikeByFriendDisFragment;
import jalvalix.angelshop.ui.fragment.MyDisFragment;
import jalvalix.angelshop.ui.fragment.UsageIdeaDisFragment;
import jalvalix.angelshop.ui.fragment.PublishFragment;
import jalvalix.angelshop.util.RsaJsonUtil;

/** J21 discovery moments (orphan chain): post, detail with likes, collects, comments, usage tips, report; collections. */
@Config(qualifiers = "zh-rCN-w360dp-h640dp")
public class MomentJobsTest extends AppTest {

    /** The moments a MomentsList call answers (a=2 collected, a=3 mine), as the list's JSON rows. */
    private static JsonArray moments(String a) throws Exception {
        // Sends a MomentsList request with parameter a and returns the "moments" array from the
        // reply object.
        return call("MomentsList", "a", a).getAsJsonArray("moments");
    }

    /** Opens the detail screen with the user's newest moment as its `moment` extra (nothing in the app starts it). */
    private static DynamicDetailActivity detail() throws Exception {
        // Row 0 of the "mine" list is parsed into a Moment and passed as the extra the detail
        // screen reads.
        Moment m = new Gson().fromJson(moments("3").get(0), Moment.class);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class).putExtra("moment", m);
        return Robolectric.buildActivity(DynamicDetailActivity.class, in).setup().get();
    }

    /** A signed-in user with a moment of their own, posted with the body AddDiscoveryActivity sends. */
    private static DynamicDetailActivity myMoment(String mobile) throws Exception {
        // The moment is submitted under the signed-in session, so the user must be signed in
        // before the request is built.
        signIn(startMain(), mobile);
        Moment m = new Moment();
        m.setContent("滤芯三个月一换，出水口感很好");
        m.setImages(Collections.singletonList(new Path("seed/a5.jpg")));
        m.setLanguageId("1");
        RsaJsonUtil rsa = new RsaJsonUtil();
        rsa.put("moment", m);
        // A reply status of "0" means the submit was accepted; the detail() call that follows then
        // finds this moment first in the "mine" list.
        assertEquals("0", api().submitMoments(rsa.getRequestBody("MomentsSubmit", "")).toBlocking().first().getQ().getS());
        return detail();
    }

    /** Taps tab i of the detail screen; the list of the page it shows. */
    private static RecyclerView tab(DynamicDetailActivity d, int i, Class<? extends Fragment> page) {
        // Taps the tab header view itself rather than calling the pager directly, so the tab
        // layout's own click handling switches the page.
        click(((SmartTabLayout) d.findViewById(R.id.stb_tab)).getTabAt(i));
        // Idles the main looper for a second so that the chosen page is created and has its views
        // before its list is looked up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return page(d, page);
    }

    /** The list of the screen's page of that class. */
    private static RecyclerView page(FragmentActivity a, Class<? extends Fragment> page) {
        // Takes the first fragment of the given class; a page whose view is not created yet would
        // fail on getView.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (page.isInstance(f)) return f.getView().findViewById(R.id.recyclerView);
        // Fails the test with the page's name when the screen has no fragment of that class.
        throw new AssertionError("no page " + page.getSimpleName());
    }

    @Test
    public void postAMomentFromThePublishDialog() throws Exception {
        MainActivity main = startMain();
        signIn(main, "13800062101");
        // Gives the user two languages, which is why the language picker below waits for exactly
        // two rows.
        PostJobsTest.myLanguages("中文", "日本語");
        new PublishFragment().show(main.getSupportFragmentManager(), "publish");
        // Idles so that the dialog fragment is added and has its view before it is looked up by
        // its tag.
        ShadowLooper.idleMainLooper();
        click(main.getSupportFragmentManager().findFragmentByTag("publish").getView().findViewById(R.id.tv_add_discovery));
        AddDiscoveryActivity add = next(AddDiscoveryActivity.class);
        // The post checks its fields in a fixed order: description, then picture, then language,
        // each with its own toast.
        click(add.findViewById(R.id.btn_post));
        assertEquals("请填写描述信息", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_description)).setText("新装的净水器，出水很快");
        click(add.findViewById(R.id.btn_post));
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        addImage(add, add.findViewById(R.id.recyclerView));
        click(add.findViewById(R.id.btn_post));
        assertEquals("请选择语言", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.rl_language));
        RecyclerView langs = next(MyLanguageActivity.class).findViewById(R.id.rv_language);
        idleUntil("my languages", () -> langs.getChildCount() == 2);
        // Tapping the first language picks 中文 and returns it to the add screen's language field.
        click(langs.getChildAt(0));
        assertEquals("中文", text(add, R.id.tv_language));
        ((CheckBox) add.findViewById(R.id.cb_suggestion)).setChecked(true);
        ((EditText) add.findViewById(R.id.et_usage)).setText("先冲洗五分钟再喝");
        click(add.findViewById(R.id.btn_post));
        idleUntil("posted", add::isFinishing);
        // After posting, the next started screen is the main screen.
        next(MainActivity.class);

        // Reloads the newest moment from the server, so these checks read what was stored, not
        // what the add screen held.
        DynamicDetailActivity d = detail();
        assertEquals("新装的净水器，出水很快", text(d, R.id.tv_content));
        assertEquals("用户2101", text(d, R.id.tv_name));
        // One picture was added, so the image count reads "1张".
        assertEquals("1张", text(d, R.id.tv_img_size));
        assertEquals("the usage tip sent with it", "1", text(d, R.id.tv_usage_method));
        snapshot(d, "moment_detail");
    }

    @Test
    public void likeCollectCommentAndReportAMoment() throws Exception {
        DynamicDetailActivity d = myMoment("13800062111");
        click(d.findViewById(R.id.tv_praise));
        idleUntil("liked", () -> "1".equals(text(d, R.id.tv_praise)));
        idleUntilToast("已点赞");
        // The fourth tab's title carries its count on a second line, here one like.
        assertEquals("好友点赞\n1", ((android.widget.TextView) ((SmartTabLayout) d.findViewById(R.id.stb_tab)).getTabAt(3)).getText().toString());
        RecyclerView likes = tab(d, 3, LikeByFriendDisFragment.class);
        idleUntil("who liked", () -> likes.getChildCount() == 1);
        // The like list shows the liking user, who is the moment's own author here.
        assertEquals("用户2111", text(likes.getChildAt(0), R.id.tv_name));
        // The time reads as two digits, dash, two digits, a space and hh:mm, for example "05-14
        // 18:09".
        assertTrue(text(likes.getChildAt(0), R.id.tv_time).matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        clockTime(likes, "18:09");
        // A second tap on the like button undoes the like and the count returns to 0.
        click(d.findViewById(R.id.tv_praise));
        idleUntil("unliked", () -> "0".equals(text(d, R.id.tv_praise)));
        idleUntilToast("已取消");

        click(d.findViewById(R.id.iv_collect));
        idleUntilToast("已收藏");
        // The collected moment now shows in the server's collected list (a=2).
        assertEquals(1, moments("2").size());

        RecyclerView comments = tab(d, 0, CommentDisFragment.class);
        click(d.findViewById(R.id.tv_comment));
        // The comment box opens in a popup window, found as the application's latest popup.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) pop.getContentView().findViewById(R.id.et_content)).setText("请问滤芯在哪买");
        click(pop.getContentView().findViewById(R.id.tv_push));
        idleUntil("commented", () -> "1".equals(text(d, R.id.tv_comment)));
        idleUntilToast("评论已发布");
        // The server's comment count for the moment matches the one shown on the detail screen.
        assertEquals(1, moments("3").get(0).getAsJsonObject().get("statComment").getAsInt());
        idleUntil("comments", () -> comments.getChildCount() == 1);
        assertEquals("请问滤芯在哪买", text(comments.getChildAt(0), R.id.tv_content));
        clockTime(comments, "18:09");
        // opened again, the comments show though their reply comes before the comments tab has its views
        ActivityController<DynamicDetailActivity> again = Robolectric.buildActivity(DynamicDetailActivity.class, d.getIntent()).create();
        drainReplies();
        RecyclerView reopened = page(again.start().postCreate(null).resume().visible().get(), CommentDisFragment.class);
        idleUntil("comments on opening", () -> reopened.getChildCount() == 1);

        click(d.findViewById(R.id.tv_report));
        ReportActivity report = next(ReportActivity.class);
        ((EditText) report.findViewById(R.id.et_content)).setText("广告内容");
        // The report is sent with text and one picture; on success the screen finishes with a
        // toast.
        addImage(report, report.findViewById(R.id.recyview));
        click(report.findViewById(R.id.btn_commit));
        idleUntil("reported", report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publishAUsageTipThenDeleteIt() throws Exception {
        DynamicDetailActivity d = myMoment("13800062121");
        click(d.findViewById(R.id.tv_usage_method));
        PublishUsageActivity pub = next(PublishUsageActivity.class);
        // Publishing with no text is refused with a toast asking for the user's experience.
        click(pub.findViewById(R.id.btn_publish));
        assertEquals("请告诉我们您的使用心得", ShadowToast.getTextOfLatestToast());
        ((EditText) pub.findViewById(R.id.et_content)).setText("先冲洗五分钟再喝");
        addImage(pub, pub.findViewById(R.id.recyview));
        click(pub.findViewById(R.id.btn_publish));
        idleUntil("published", pub::isFinishing);
        // The detail screen's usage count rises to 1 once the publish screen closes.
        idleUntil("usage count", () -> "1".equals(text(d, R.id.tv_usage_method)));
        RecyclerView tips = tab(d, 1, UsageIdeaDisFragment.class);
        idleUntil("usage tips", () -> tips.getChildCount() == 1);
        clockTime(tips, "18:09");
        View tip = row(tips, 0);
        assertEquals("先冲洗五分钟再喝", text(tip, R.id.tv_content));
        RecyclerView pics = tip.findViewById(R.id.rv_pic);
        assertEquals(1, pics.getAdapter().getItemCount());
        snapshot(d, "moment_usage_tips");
        click(row(pics, 0).findViewById(R.id.iv_pic));
        // Tapping the tip's only picture opens the photo viewer with a one-item photoList.
        assertEquals(1, ((List<?>) next(DragPhotoActivity.class).getIntent().getSerializableExtra("photoList")).size());

        // Deleting the tip updates three places: the count on the detail screen, the tips list,
        // and the server's statUsageMethod.
        click(tip.findViewById(R.id.tv_del));
        idleUntil("usage deleted", () -> "0".equals(text(d, R.id.tv_usage_method)));
        idleUntil("list emptied", () -> tips.getAdapter().getItemCount() == 0);
        assertEquals(0, moments("3").get(0).getAsJsonObject().get("statUsageMethod").getAsInt());
    }

    @Test
    public void collectedGoodsListedAndReleased() throws Exception {
        signIn(startMain(), "13800062131");
        // Collects goods 1 straight through SwitchAction (a=1, open=1) under the signed-in
        // session; status "0" means it was accepted.
        RsaJsonUtil rsa = new RsaJsonUtil();
        rsa.put("a", "1");
        rsa.put("id", "1");
        rsa.put("open", "1");
        assertEquals("0", api().switchAction(rsa.getRequestBody("SwitchAction", "")).toBlocking().first().getQ().getS());
        MyCollectActivity c = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        RecyclerView goods = c.findViewById(R.id.recyclerView);
        idleUntil("collected goods", () -> goods.getAdapter().getItemCount() == 1);
        View r = row(c, R.id.recyclerView, 0);
        assertEquals("家用RO反渗透净水器 A5", text(r, R.id.titleTv));
        snapshot(c, "my_collect");
        // Tapping the store button on the row releases the collection, and the list drops to no
        // items.
        click(r.findViewById(R.id.StoreTv));
        idleUntil("released", () -> goods.getAdapter().getItemCount() == 0);
        // A fresh screen checks that the release was stored on the server, not just removed from
        // the first screen's list.
        MyCollectActivity again = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        RecyclerView none = again.findViewById(R.id.recyclerView);
        // Waits for the adapter to be set, then sleeps and idles again so that a late reply would
        // have arrived; a count of 0 then means the list is really empty, not merely still
        // loading.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        idleUntil("reloaded", () -> none.getAdapter() != null);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(0, none.getAdapter().getItemCount());

        // the discovery pages show what their presenter loads (GoodsList) in goods cards
        RecyclerView dis = page(again, CollectDisFragment.class);
        // Each of these pages lists three items, the number of goods its presenter loads.
        idleUntil("discovery page", () -> dis.getAdapter().getItemCount() == 3);
        RecyclerView mine = page(Robolectric.buildActivity(MyDiscoverActivity.class).setup().get(), MyDisFragment.class);
        idleUntil("my discovery page", () -> mine.getAdapter().getItemCount() == 3);
    }
}
