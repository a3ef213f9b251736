/*
 * Robolectric tests that drive the real activities and fragments through browsing: the home
 * fragment's banner, message strip, pull-to-refresh and the pages it opens; the city picker and
 * the stored city; the discovery tab's price sort and keyword search; and goods detail with its
 * reviews and share popup. Each test starts from startMain and moves from screen to screen by
 * clicking views and taking the started activity with next, so every step depends on the click
 * before it having started that activity. Conditions on views that fill in asynchronously are
 * passed as labelled lambdas to idleUntil. The private helpers read row texts from RecyclerViews
 * and from the discovery pager's current page.
 */
package jalvalix.angelshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import jalvalix.angelshop.ui.activity.AgreementActivity;
import jalvalix.angelshop.ui.activity.GoodsDetailActivity;
import jalvalix.angelshop.ui.activity.MainActivity;
import jalvalix.angelshop.ui.activity.SelectCityActivity;
import jalvalix.angelshop.ui.activity.index.CommentActivity;
import jalvalix.angelshop.ui.activity.index.GongsizixunActivity;
import jalvalix.angelshop.util.pre.PreUtils;

/** Browsing: home page (J2), city picker (J3), discovery and search (J4), goods detail with reviews and share (J5). */
public class BrowseJobsTest extends AppTest {

    @Test
    public void homeShowsBannerAndStripAndOpensPagesAndNews() throws Exception {
        MainActivity main = startMain();
        View home = fragmentView(main, "indexFragment");
        // v_banner's first child is the paging container whose children are banner pages;
        // bannerShown reads the same two-level path.
        ViewGroup banner = (ViewGroup) ((ViewGroup) home.findViewById(R.id.v_banner)).getChildAt(0);
        ViewFlipper strip = home.findViewById(R.id.vf_ad);
        // Both parts must be ready before the snapshot, and the strip count of 2 matches the two
        // messages asserted below.
        idleUntil("banner picture and message strip", () -> bannerShown(home) && strip.getChildCount() == 2);
        // Advances the main looper clock by 300 ms so delayed work posted by the views runs before
        // the screen is captured.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        snapshot(main, "t1_home");
        assertEquals("滤芯到期提醒已上线，租赁期内免费换芯", text(strip.getChildAt(0), R.id.tv_msg));
        assertEquals("邀请好友下单可得积分，积分可抵扣租金", text(strip.getChildAt(1), R.id.tv_msg));
        // Keeps the current first strip view so the reload can be detected by identity rather than
        // by text, which stays the same.
        View first = strip.getChildAt(0);
        AccountJobsTest.pull(home.findViewById(R.id.refreshLayout));
        // A reload shows either as a new first child or as extra children appended; the count
        // check after it then proves the pull replaced the two items instead of adding two more.
        idleUntil("strip reloaded", () -> strip.getChildAt(0) != first || strip.getChildCount() > 2);
        assertEquals(2, strip.getChildCount());

        // The first banner page opens AgreementActivity, with the page title in tv_center and the
        // web view loading a goods-details path.
        banner.getChildAt(0).performClick();
        AgreementActivity page = next(AgreementActivity.class);
        assertEquals("新用户租净水器首年立减", text(page.getWindow().getDecorView(), R.id.tv_center));
        assertTrue(shadowOf((WebView) page.findViewById(R.id.wv_contact)).getLastLoadedUrl().endsWith("/page/goods/1/details"));

        home.findViewById(R.id.gongsijieshao).performClick();
        AgreementActivity company = next(AgreementActivity.class);
        assertEquals("公司介绍", text(company.getWindow().getDecorView(), R.id.tv_center));
        assertTrue(page(company).contains("公司专注家用净水十余年"));
        // Runs pending main-looper work left by the opened page before the next click goes back to
        // the home view.
        ShadowLooper.idleMainLooper();

        home.findViewById(R.id.gongsizixun).performClick();
        GongsizixunActivity news = next(GongsizixunActivity.class);
        RecyclerView rv = news.findViewById(R.id.rv);
        // Waits for the second row's picture as well, so the snapshot shows loaded images and not
        // placeholders.
        idleUntil("company news", () -> rv.getChildCount() == 2 && shown(rv.getChildAt(1).findViewById(R.id.iv_goods)));
        snapshot(news, "t1_company_news");
        assertEquals(Arrays.asList("公司新增华南服务网点", "净水器租赁服务升级说明"), texts(rv, R.id.tv_goods_name));
        // Tapping the second row opens that article; the loaded URL ends with the article's id
        // query.
        rv.getChildAt(1).performClick();
        AgreementActivity article = next(AgreementActivity.class);
        assertEquals("净水器租赁服务升级说明", text(article.getWindow().getDecorView(), R.id.tv_center));
        assertTrue(shadowOf((WebView) article.findViewById(R.id.wv_contact)).getLastLoadedUrl().endsWith("aindex?id=302"));
        assertTrue(page(article).contains("租赁用户每年免费上门换芯一次"));
        ShadowLooper.idleMainLooper();

        // The same activity class serves industry news, so the title and the row names tell the
        // two lists apart.
        home.findViewById(R.id.hangyezixun).performClick();
        GongsizixunActivity industry = next(GongsizixunActivity.class);
        RecyclerView rv2 = industry.findViewById(R.id.rv);
        idleUntil("industry news", () -> rv2.getChildCount() == 2);
        assertEquals("行业资讯", text(industry.getWindow().getDecorView(), R.id.tv_center));
        assertEquals(Arrays.asList("家用净水器滤芯多久更换一次", "RO反渗透与超滤的区别"), texts(rv2, R.id.tv_goods_name));
    }

    @Test
    public void cityPickedOnHomeIsShownAndKeptAndBlankLocatedRowChangesNothing() throws Exception {
        MainActivity main = startMain();
        View home = fragmentView(main, "indexFragment");
        TextView label = home.findViewById(R.id.tv_city);
        SelectCityActivity picker = openCityPicker(home);
        ListView list = picker.findViewById(R.id.city_list);
        ShadowLooper.idleMainLooper();
        // With no located city, row 0 is the current-city header with a blank name.
        assertEquals("当前城市", text(list.getChildAt(0), R.id.tv_letter));
        assertEquals("", text(list.getChildAt(0), R.id.tv_name));
        // Tapping the blank row still finishes the picker, and the home label keeps its default
        // text.
        shadowOf(list).performItemClick(0);
        returnCity(main, picker);
        assertEquals("城市", label.getText().toString());

        picker = openCityPicker(home);
        ((EditText) picker.findViewById(R.id.et_reach)).setText("杭州");
        ListView found = picker.findViewById(R.id.city_list);
        ShadowLooper.idleMainLooper();
        assertEquals(1, found.getAdapter().getCount());
        snapshot(picker, "t1_select_city");
        shadowOf(found).performItemClick(0);
        returnCity(main, picker);
        // The label shows the full name while the stored value has the trailing 市 dropped, as
        // DataRulesTest also shows for setCurCity.
        assertEquals("杭州市", label.getText().toString());
        assertEquals("杭州", PreUtils.getCurCity(main));
    }

    @Test
    public void discoverySortsByPriceBothWaysAndSearches() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.tv_discovery).performClick();
        View disc = fragmentView(main, "discoveryFragment");
        // Waits for three rows and the first row's picture, so the order check and the snapshot
        // see a filled list.
        idleUntil("goods list and pictures", () -> names(disc).size() == 3
                && shown(visibleList(disc).getChildAt(0).findViewById(R.id.iv_goods)));
        snapshot(main, "t1_discovery");
        assertEquals(Arrays.asList("家用RO反渗透净水器 A5", "台式即热净饮机 T3", "前置中央过滤器 F1"), names(disc));

        drainReplies(); // the other tabs' first loads: a tab drops a refresh asked while it loads
        // rl_jg toggles the sort: the first click orders prices ascending (399, 680, 980) and the
        // second click reverses them.
        disc.findViewById(R.id.rl_jg).performClick();
        idleUntil("price ascending", () -> prices(disc).equals(Arrays.asList("￥399", "￥680", "￥980")));
        // Lets the first sort settle before the second click, so that click toggles from the
        // ascending state.
        ShadowLooper.idleMainLooper();
        disc.findViewById(R.id.rl_jg).performClick();
        idleUntil("price descending", () -> prices(disc).equals(Arrays.asList("￥980", "￥680", "￥399")));

        EditText box = disc.findViewById(R.id.et_reach);
        box.setText("净水");
        // The search runs on the Enter key, not on text change.
        enter(box);
        ShadowLooper.idleMainLooper();
        idleUntil("search on discovery", () -> names(disc).equals(List.of("家用RO反渗透净水器 A5")));
        // A pull reloads the list with the key kept.
        RecyclerView found = visibleList(disc);
        // A one-element array lets the anonymous observer bump a counter that the lambda below can
        // read.
        int[] reloads = {0};
        found.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloads[0]++;
            }
        });
        // The pull goes to the list's parent, the refresh layout that wraps it.
        AccountJobsTest.pull((View) found.getParent());
        idleUntil("list reloaded", () -> reloads[0] > 0);
        // Gives the reloaded rows 50 ms to bind before their names are read.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertEquals(List.of("家用RO反渗透净水器 A5"), names(disc));

        main.findViewById(R.id.tv_index).performClick();
        ShadowLooper.idleMainLooper();
        EditText homeBox = fragmentView(main, "indexFragment").findViewById(R.id.et_reach);
        // A zero width would mean the home bar left the box no room, so typing there could not be
        // tested.
        assertTrue("search box has room on the home bar", homeBox.getWidth() > 0);
        homeBox.setText("过滤器");
        enter(homeBox);
        // A search from home switches to the discovery tab, and 161 shows the key is copied into
        // discovery's own box.
        idleUntil("search from home", () -> disc.isShown() && names(disc).equals(List.of("前置中央过滤器 F1")));
        assertEquals("过滤器", box.getText().toString());
        snapshot(main, "t1_search_from_home");
    }

    @Test
    public void goodsDetailShowsFirstGoodReviewOpensReviewsAndShareFails() throws Exception {
        MainActivity main = startMain();
        // Both reviews are seeded before the goods opens and must belong to the goods at row 2,
        // since its review list below shows both.
        review("13900000501", 311, 5, "过滤效果很好，安装师傅很专业");
        review("13900000502", 312, 2, "水压变小了");
        main.findViewById(R.id.tv_discovery).performClick();
        View disc = fragmentView(main, "discoveryFragment");
        idleUntil("goods list", () -> names(disc).size() == 3);
        RecyclerView rv = visibleList(disc);
        // Row 2 is the third goods, 前置中央过滤器 F1, in the list order asserted in the discovery test.
        rv.getChildAt(2).performClick();
        GoodsDetailActivity detail = next(GoodsDetailActivity.class);
        View d = detail.getWindow().getDecorView();
        idleUntil("goods detail and first review", () -> "前置中央过滤器 F1".equals(text(d, R.id.tv_name))
                && d.findViewById(R.id.ll).getVisibility() == View.VISIBLE && bannerShown(d));
        snapshot(detail, "t1_goods_detail");
        assertEquals("￥399", text(d, R.id.tv_money_min));
        // The first review shown is the five-star one, and the displayed user name ends with the
        // last four digits of mobile 13900000501.
        assertEquals("过滤效果很好，安装师傅很专业", text(d, R.id.tv_user_comment));
        assertEquals("用户0501", text(d, R.id.tv_user_name));

        d.findViewById(R.id.tv99).performClick();
        CommentActivity reviews = next(CommentActivity.class);
        View c = reviews.getWindow().getDecorView();
        RecyclerView list = c.findViewById(R.id.recyclerView);
        idleUntil("all reviews", () -> list.getChildCount() == 2);
        ViewGroup photos = list.getChildAt(0).findViewById(R.id.rv_pic);
        idleUntil("review photo", () -> photos.getChildCount() > 0 && shown(photos.getChildAt(0).findViewById(R.id.iv_pic)));
        // Two reviews in all, and the two-star review is the one counted as bad.
        assertEquals("2", text(c, R.id.tv_all_num));
        assertEquals("1", text(c, R.id.tv_bad_num));
        // The bad filter leaves only the two-star review's content in the list.
        c.findViewById(R.id.rl_bad).performClick();
        idleUntil("bad reviews", () -> texts(list, R.id.tv_content).equals(List.of("水压变小了")));
        snapshot(reviews, "t1_reviews_bad");

        // The share button is clicked on the detail screen's view d, which is still held although
        // the review screen was opened after it.
        d.findViewById(R.id.iv_share).performClick();
        // The popup is taken from the application shadow's most recently shown popup window.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(pop);
        pop.getContentView().findViewById(R.id.tv_twitter).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    private static SelectCityActivity openCityPicker(View home) {
        // Lets pending home work run before the city label is clicked.
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.tv_city).performClick();
        return next(SelectCityActivity.class);
    }

    /** Hands the picker's result back to Main, whose home fragment asked for it. */
    private static void returnCity(MainActivity main, SelectCityActivity picker) {
        // The picker must have finished itself after the row click, or it holds no result to hand
        // back.
        assertTrue(picker.isFinishing());
        // Robolectric does not deliver results on its own: taking Main's started-for-result intent
        // and passing it with the picker's result code and intent makes Main run its result
        // handling for the home fragment.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Whether the banner's first page shows its picture. */
    private static boolean bannerShown(View root) {
        // Same two-level path as in the home test: v_banner, then its paging container, then the
        // first page.
        ViewGroup pages = (ViewGroup) ((ViewGroup) root.findViewById(R.id.v_banner)).getChildAt(0);
        return pages.getChildCount() > 0 && shown(pages.getChildAt(0));
    }

    /** A buyer signs up, rents the sub-spec, gets it delivered and reviews it (as the order screens do). */
    private static void review(String mobile, int sonSpecId, int stars, String content) throws Exception {
        // The steps must run in this order, since each one acts on the order placed here: paid,
        // shipped, updated with OrderUpdate, then reviewed.
        signUp(mobile, "abc12345");
        int orderId = placeOrder(sonSpecId);
        backend.markPaid(orderId);
        backend.ship(orderId);
        call("OrderUpdate", "a", "2", "order", Map.of("orderId", orderId));
        // The single attached image is what the review screen's photo check waits for.
        call("CommentSubmit", "comment", Map.of("content", content, "orderId", orderId, "goodsStarRating", stars,
                "attitudeStarRating", 5, "images", List.of(Map.of("path", "seed/f1.jpg"))));
    }

    private static View fragmentView(MainActivity main, String tag) {
        // Fragments are looked up by tag, so the tag must match the one Main used when adding
        // them.
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static RecyclerView visibleList(View disc) {
        ViewPager pager = disc.findViewById(R.id.vp_viewpager);
        // Reads the list from the fragment that the pager adapter returns for the current page, so
        // names and prices always follow the selected tab.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView().findViewById(R.id.recyclerView);
    }

    private static List<String> names(View disc) {
        return texts(visibleList(disc), R.id.tv_goods_name);
    }

    private static List<String> prices(View disc) {
        return texts(visibleList(disc), R.id.tv_goods_price);
    }

    private static List<String> texts(ViewGroup list, int id) {
        List<String> r = new ArrayList<>();
        // Reads only the attached child views, so rows that are not laid out are not counted.
        for (int i = 0; i < list.getChildCount(); i++) r.add(text(list.getChildAt(i), id));
        return r;
    }

    private static void enter(View v) {
        // Sends a down and then an up event, as a real key press does.
        v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }
}
