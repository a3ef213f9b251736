package jalvalix.angelshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import jalvalix.angelshop.data.entity.Goods;
import jalvalix.angelshop.data.entity.WantBuyUpdate;
import jalvalix.angelshop.ui.activity.ChildWantBuyDetaiActivity;
import jalvalix.angelshop.ui.activity.EditQuoteActivity;
import jalvalix.angelshop.ui.activity.MainActivity;
import jalvalix.angelshop.ui.activity.OfferDetailActivity;
import jalvalix.angelshop.ui.activity.ReportActivity;
import jalvalix.angelshop.ui.activity.login.LoginActivity;
import jalvalix.angelshop.ui.fragment.GoodsQuoteFragment;
import jalvalix.angelshop.ui.fragment.WantBuyFragment;

/** J17–J19 as far as the want-buy tab (MainActivity tab 3) leads: browse, detail, quote, edit/close a quote, report. */
@Config(qualifiers = "zh-rCN-w360dp-h640dp")
public class WantBuyJobsTest extends AppTest {

    /** A second user posts a want-buy on their own device session, with the fields PostShoppingListActivity sends. */
    private static void postWantBuy(String mobile, String... goodsNames) {
        String session = api().deviceLogin(q("deviceType", 2).getRequestBody("Session", "")).toBlocking().first().getS();
        signUp(mobile, "123456", null, session);
        api().setUserUpdata(q("a", 1, "user", Map.of("imagePath", "seed/a5.jpg")).getRequestBody("UserUpdate", session)).toBlocking().first();
        List<Goods> goodses = new ArrayList<>();
        for (String n : goodsNames) {
            Goods g = new Goods();
            g.setName(n);
            goodses.add(g);
        }
        WantBuyUpdate w = new WantBuyUpdate();
        w.setGoodses(goodses);
        w.setLanguageId(1);
        w.setReceivingRegionId(440100);
        w.setPurchasingRegionId(392);
        assertTrue(api().submitWantBuy(q("wantBuy", w).getRequestBody("WantBuySubmit", session)).toBlocking().first().getQ().isSucceed());
    }

    /** The want-buy tab; row 0 is the newest want-buy. */
    private static View wantBuyTab(MainActivity main) {
        click(main.findViewById(R.id.tv_want_buy));
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof WantBuyFragment) return f.getView();
        throw new AssertionError("no want-buy tab");
    }

    private static View firstRow(View tab) {
        idleUntil("want-buys listed", () -> tab.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) tab.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        return row((Activity) tab.getContext(), R.id.recyclerView, 0);
    }

    /** Fills each goods page of the quote screen and submits; waits until the screen closes. */
    private static void quote(EditQuoteActivity edit, String total, String remark, String shipping, String... prices) throws Exception {
        List<GoodsQuoteFragment> pages = new ArrayList<>();
        idleUntil("quote pages", () -> {
            pages.clear();
            for (Fragment f : edit.getSupportFragmentManager().getFragments())
                if (f instanceof GoodsQuoteFragment && f.getView() != null) pages.add((GoodsQuoteFragment) f);
            return pages.size() == prices.length;
        });
        for (int i = 0; i < prices.length; i++) {
            View p = pages.get(i).getView();
            type(p, R.id.et_single_price, prices[i]);
            type(p, R.id.et_goods_from, "东京银座店");
            type(p, R.id.et_description, "全新正品，含小票");
            addImage(edit, p.findViewById(R.id.recyclerView));
        }
        type(edit.getWindow().getDecorView(), R.id.et_self, remark);
        type(edit.getWindow().getDecorView(), R.id.et_shipping_fee, shipping);
        assertEquals("unit prices plus shipping", total, text(edit.getWindow().getDecorView(), R.id.tv_price));
        click(edit.findViewById(R.id.btn_commit));
        idleUntil("quote sent", edit::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void browseWantBuysAndTheirGoods() throws Exception {
        postWantBuy("13800051710", "保温杯", "电饭煲");
        MainActivity main = startMain();
        View r = firstRow(wantBuyTab(main));
        assertEquals("用户1710", text(r, R.id.tv_name));
        idleUntil("avatar", () -> shown(r.findViewById(R.id.iv_avatar)));
        assertEquals("共2件宝贝", text(r, R.id.tv_count));
        assertEquals("广东省,广州市", text(r, R.id.tv_shipping_location));
        assertEquals("0 个报价", text(r, R.id.tv_quote_num));
        snapshot(main, "want_buy_tab");
        click(r.findViewById(R.id.btn_add_quote));
        assertEquals("quoting needs a login", LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        click(r);
        OfferDetailActivity detail = open(OfferDetailActivity.class).get();
        View head = row(detail, R.id.recyclerView, 0);
        assertEquals("用户1710", text(head, R.id.tv_name));
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        View goods = ((RecyclerView) head.findViewById(R.id.rv_goods)).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("电饭煲", text(goods, R.id.tv_goods_name));
        click(goods);
        ChildWantBuyDetaiActivity child = open(ChildWantBuyDetaiActivity.class).get();
        idleUntil("want-buy goods", () -> ((TabLayout) child.findViewById(R.id.tabLayout)).getTabCount() == 2);
        assertEquals(View.GONE, child.findViewById(R.id.ll_top).getVisibility());
    }

    @Test
    public void quoteOnAWantBuyThenEditAndCloseIt() throws Exception {
        postWantBuy("13800051720", "保温杯", "电饭煲");
        MainActivity main = startMain();
        signIn(main, "13800051721");
        View tab = wantBuyTab(main);
        View r = firstRow(tab);
        click(r.findViewById(R.id.btn_add_quote));
        EditQuoteActivity edit = open(EditQuoteActivity.class).get();
        click(edit.findViewById(R.id.btn_commit));
        assertEquals("请告诉买家推荐理由", ShadowToast.getTextOfLatestToast());
        quote(edit, "$35.00", "日本直邮，一周到货", "5", "10", "20");
        idleUntil("list refreshed", () -> "1 个报价（含我的报价）".equals(text(firstRow(tab), R.id.tv_quote_num)));
        assertEquals("修改报价", text(firstRow(tab), R.id.btn_add_quote));

        click(firstRow(tab));
        OfferDetailActivity detail = open(OfferDetailActivity.class).get();
        idleUntil("offers", () -> ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        View offer = row(detail, R.id.recyclerView, 1);
        assertEquals("用户1721", text(offer, R.id.tv_name));
        assertEquals("日本直邮，一周到货", text(offer, R.id.tv_description));
        assertEquals("共2件宝贝", text(offer, R.id.tv_items));
        assertEquals("$35.00", text(offer, R.id.tv_total));
        snapshot(detail, "offer_detail");

        click(detail.findViewById(R.id.tv_action_right));
        EditQuoteActivity again = open(EditQuoteActivity.class).get();
        idleUntil("offer loaded", () -> "日本直邮，一周到货".equals(((EditText) again.findViewById(R.id.et_self)).getText().toString()));
        quote(again, "$40.00", "日本直邮，一周到货", "5", "15", "20");
        click(firstRow(tab));
        OfferDetailActivity after = open(OfferDetailActivity.class).get();
        idleUntil("edited offer", () -> ((RecyclerView) after.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2
                && "$40.00".equals(text(row(after, R.id.recyclerView, 1), R.id.tv_total)));

        click(after.findViewById(R.id.tv_action_left));
        idleUntil("offer closed", after::isFinishing);
        idleUntil("list refreshed", () -> "0 个报价".equals(text(firstRow(tab), R.id.tv_quote_num)));
        assertEquals("报价", text(firstRow(tab), R.id.btn_add_quote));
    }

    @Test
    public void reportAWantBuy() throws Exception {
        postWantBuy("13800051730", "保温杯");
        MainActivity main = startMain();
        signIn(main, "13800051731");
        click(firstRow(wantBuyTab(main)).findViewById(R.id.tv_report));
        ReportActivity report = open(ReportActivity.class).get();
        click(report.findViewById(R.id.btn_commit));
        assertEquals("请详细描述您遇到的问题", ShadowToast.getTextOfLatestToast());
        type(report.getWindow().getDecorView(), R.id.et_content, "虚假求购，联系方式是广告");
        click(report.findViewById(R.id.btn_commit));
        assertEquals("请上传举报图片", ShadowToast.getTextOfLatestToast());
        addImage(report, report.findViewById(R.id.recyview));
        click(report.findViewById(R.id.btn_commit));
        idleUntil("report sent", report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }
}
