/*
 * Drives the app's posting flows end to end under Robolectric: want-buy lists, goods for sale, and
 * wishes handed on to a want-buy form. Each test uses its own mobile number, usually through
 * located(), which signs in, feeds a hand-made location fix to the main screen and stores the
 * user's languages. The tests then open the publish dialog over MainActivity and follow each
 * started screen with next(). The shared helpers rowWith, pick and count read RecyclerView
 * children or adapters after idling the main looper. Stored state is checked through call() and
 * storedSpec() as well as on screen.
 */
package jalvalix.angelshop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import jalvalix.angelshop.ui.activity.AddProductSpeciActivity;
import jalvalix.angelshop.ui.activity.AddShoppingListActivity;
import jalvalix.angelshop.ui.activity.CategoryActivity;
import jalvalix.angelshop.ui.activity.GoodsDetailActivity;
import jalvalix.angelshop.ui.activity.MainActivity;
import jalvalix.angelshop.ui.activity.MineLanguageActivity;
import jalvalix.angelshop.ui.activity.MyLanguageActivity;
import jalvalix.angelshop.ui.activity.PostGoodsActivity;
import jalvalix.angelshop.ui.activity.PostShoppingListActivity;
import jalvalix.angelshop.ui.activity.PostSuccessActivity;
import jalvalix.angelshop.ui.activity.ShoppingDetailActivity;
import jalvalix.angelshop.ui.activity.WishDetailActivity;
import jalvalix.angelshop.ui.activity.WithAllCountryActivity;
import jalvalix.angelshop.ui.activity.index.CityActivity;
import jalvalix.angelshop.ui.activity.mine.ChooseCityActivity;
import jalvalix.angelshop.ui.activity.mine.MyProductsActivity;
import jalvalix.angelshop.ui.activity.mine.MyShoppingListActivity;
import jalvalix.angelshop.ui.activity.login.LoginActivity;
import jalvalix.angelshop.ui.fragment.PublishFragment;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.pre.PreUtils;

/** J17 want-buy lists, J20 goods for sale, J23 wishes: orphan chains, started where the code starts them. */
@Config(qualifiers = "zh-rCN-w360dp-h640dp")
public class PostJobsTest extends AppTest {

    /** A signed-in user whose phone AMap located in Guangzhou, and who keeps Chinese and Japanese as their languages. */
    private static MainActivity located(String mobile) {
        MainActivity main = startMain();
        signIn(main, mobile);
        // The fix is built by hand and passed straight to MainActivity's mLocationListener, so no
        // location service runs. The want-buy test later reads it back as "中国" in the country
        // field, "中国,广东" in the city field and "广东省" as a shipping location.
        AMapLocation fix = new AMapLocation("");
        fix.setCountry("中国");
        fix.setProvince("广东省");
        fix.setCity("广州市");
        main.mLocationListener.onLocationChanged(fix);
        // The languages are kept after sign-in, and the tests then pick these same labels from the
        // MyLanguageActivity picker.
        myLanguages("中文", "日本語");
        drain();
        return main;
    }

    /** Keeps the languages as "my languages" on their own screen (nothing in the app starts it): tap each, then OK. */
    static void myLanguages(String... labels) {
        // setup() takes the screen through create, start and resume in one step, so its list can
        // load before the taps.
        MineLanguageActivity mine = Robolectric.buildActivity(MineLanguageActivity.class).setup().get();
        // rowWith polls until the labelled row is laid out, so each label must appear in the list
        // for the loop to move on.
        for (String l : labels) click(rowWith(mine, R.id.rv_language, R.id.tv_name, l));
        click(mine, R.id.btn_ok);
        // A finishing screen shows that OK accepted the ticked rows.
        assertEquals(true, mine.isFinishing());
    }

    /** Opens the publish dialog over the main screen and taps one of its entries. */
    private static <T extends Activity> T publish(MainActivity main, int entry, Class<T> cls) {
        PublishFragment f = new PublishFragment();
        // DialogFragment.show() commits its transaction asynchronously, so the view exists only
        // after the main looper is idled on the next line; getView() would otherwise return null.
        f.show(main.getSupportFragmentManager(), "publish");
        ShadowLooper.idleMainLooper();
        click(f.getView().findViewById(entry));
        // The class argument states where the entry must lead: LoginActivity while signed out, the
        // posting form once signed in.
        return next(cls);
    }

    @Test
    public void postAWantBuyWithNoLocationOnceTheRegionsArePicked() throws Exception {
        MainActivity main = startMain();
        // Signed out, the want-buy entry leads to the login screen instead of the form.
        publish(main, R.id.tv_want_buy, LoginActivity.class);
        signIn(main, "13800061702");
        myLanguages("中文");
        PostShoppingListActivity post = publish(main, R.id.tv_want_buy, PostShoppingListActivity.class);
        pick(post, R.id.rl_language, MyLanguageActivity.class, R.id.rv_language, R.id.cb_content, "中文");
        // An empty "was" makes item() add a new entry rather than edit one.
        item(post, post.findViewById(R.id.rl_add), "", "保温杯", false);
        click(post.findViewById(R.id.btn_post));
        // Nothing located the phone here, so a post with a language and an item is still refused
        // until a region is chosen.
        assertEquals("定位失败，请先选择地区", ShadowToast.getTextOfLatestToast());
        pick(post, R.id.rl_county, WithAllCountryActivity.class, R.id.rv_city, R.id.tv_name, "韩国");
        click(post.findViewById(R.id.rl_city));
        ChooseCityActivity city = next(ChooseCityActivity.class);
        // With no located country, the test taps the country row before the city. Compare the
        // located test, where 上海 is picked straight away.
        click(rowWith(city, R.id.rv_country, R.id.tv_country, "韩国"));
        click(rowWith(city, R.id.rv_city, R.id.tv_country, "首尔"));
        click(city.findViewById(R.id.btn_ok));
        // The city field joins country and city with a comma, e.g. "韩国,首尔".
        assertEquals("韩国,首尔", text(post.getWindow().getDecorView(), R.id.tv_city));
        click(post.findViewById(R.id.btn_post));
        // The form finishing is the sign that the post went through.
        idleUntil("want-buy posted", post::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }

    /** The shown row of the list whose text view reads the label. */
    static View rowWith(Activity a, int rvId, int textId, String label) {
        // A one-element array lets the lambda store the found row, because a lambda can't assign a
        // local variable.
        View[] hit = new View[1];
        idleUntil(label, () -> {
            // Each poll advances the main looper by 50 ms, so adapter data loaded in the
            // background has a chance to bind before the scan.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            RecyclerView rv = a.findViewById(rvId);
            // Only the attached children are scanned, not the whole adapter, so a row scrolled out
            // of view is never matched.
            for (int i = 0; i < rv.getChildCount(); i++) {
                TextView t = rv.getChildAt(i).findViewById(textId);
                // Later matches overwrite earlier ones, so with duplicate labels the last shown
                // row wins. contentEquals compares against any CharSequence, including styled
                // text.
                if (t != null && label.contentEquals(t.getText())) hit[0] = rv.getChildAt(i);
            }
            return hit[0] != null;
        });
        return hit[0];
    }

    static int count(Activity a, int rvId) {
        // The looper is idled first so a pending adapter update is counted. getItemCount() counts
        // every item in the adapter, laid out or not.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        return ((RecyclerView) a.findViewById(rvId)).getAdapter().getItemCount();
    }

    /** Opens a picker from the form, taps the labelled row, and sees the picker close. */
    static void pick(Activity form, int opener, Class<? extends Activity> cls, int rvId, int textId, String label) {
        click(form.findViewById(opener));
        Activity picker = next(cls);
        click(rowWith(picker, rvId, textId, label));
        // The picker finishing shows that the tap was taken as the choice and handed back.
        assertEquals(true, picker.isFinishing());
    }

    /** Adds (row -1, two of it) or edits a want-buy item on its own screen, and hands the result back to the list form. */
    private static void item(PostShoppingListActivity post, View opener, String was, String name, boolean image) throws Exception {
        click(opener);
        // The click only records the intent started for a result. The item screen is then built
        // from that intent by hand, and its result is routed back on the last line.
        ShadowActivity.IntentForResult add = shadowOf(post).getNextStartedActivityForResult();
        drain();
        AddShoppingListActivity item = Robolectric.buildActivity(AddShoppingListActivity.class, add.intent).setup().get();
        // A new item opens with an empty title. An edited one shows the title it was saved with.
        assertEquals("item shown for editing", was, text(item.getWindow().getDecorView(), R.id.et_title));
        if (was.isEmpty()) {
            // One tap of the increase button is what makes a new item "two of it", the count that
            // the edit branch checks for.
            click(item.findViewById(R.id.tv_increase));
        } else {
            // The edit branch expects what an earlier add through this helper stored: the
            // description, a count of 2 and a photo. So only an item first added with image true
            // can be edited here, like 电饭煲 in the list test.
            assertEquals("要日本本土版", text(item, R.id.et_description));
            assertEquals("2", text(item, R.id.tv_goods_num));
            assertEquals("its photo and the add cell", 2, count(item, R.id.recyclerView));
        }
        type(item, R.id.et_title, name);
        type(item, R.id.et_description, "要日本本土版");
        if (image) addImage(item, item.findViewById(R.id.recyclerView));
        click(item.findViewById(R.id.tv_save));
        idleUntil("item saved", item::isFinishing);
        // receiveResult looks up the request code of the captured intent and delivers the item's
        // result code and data to the form. Without it the form never learns about the item.
        shadowOf(post).receiveResult(add.intent, shadowOf(item).getResultCode(), shadowOf(item).getResultIntent());
    }

    @Test
    public void postAWantBuyListThenCloseAndDeleteIt() throws Exception {
        MainActivity main = located("13800061701");
        // A seeded avatar image is stored for the user so that the avatar check further down has a
        // picture to show.
        call("UserUpdate", "a", 1, "user", Map.of("imagePath", "seed/a5.jpg"));
        PostShoppingListActivity post = publish(main, R.id.tv_want_buy, PostShoppingListActivity.class);
        assertEquals("located country", "中国", text(post.getWindow().getDecorView(), R.id.tv_country));
        assertEquals("中国,广东", text(post.getWindow().getDecorView(), R.id.tv_city));
        click(post.findViewById(R.id.btn_post));
        // Location alone isn't enough: a post with no language is refused first.
        assertEquals("请选择语言", ShadowToast.getTextOfLatestToast());

        pick(post, R.id.rl_language, MyLanguageActivity.class, R.id.rv_language, R.id.cb_content, "日本語");
        pick(post, R.id.rl_county, WithAllCountryActivity.class, R.id.rv_city, R.id.tv_name, "日本");
        click(post.findViewById(R.id.rl_city));
        ChooseCityActivity city = next(ChooseCityActivity.class);
        click(rowWith(city, R.id.rv_city, R.id.tv_country, "上海"));
        click(city.findViewById(R.id.btn_ok));
        // The picker row "日本語" shows on the form as "日语".
        assertEquals("日语", text(post.getWindow().getDecorView(), R.id.tv_language));
        assertEquals("日本", text(post.getWindow().getDecorView(), R.id.tv_country));
        // The country (日本) and the shipping city (中国,上海) are chosen on their own, so they can
        // disagree.
        assertEquals("中国,上海", text(post.getWindow().getDecorView(), R.id.tv_city));

        item(post, post.findViewById(R.id.rl_add), "", "电饭煲", true);
        item(post, post.findViewById(R.id.rl_add), "", "保温杯", false);
        // Items keep the order they were added in: the first one, with its photo, is row 0.
        assertEquals("电饭煲", text(row(post, R.id.recyclerView, 0), R.id.tv_goods_name));
        snapshot(post, "post_shopping_list");
        click(post.findViewById(R.id.btn_post));
        idleUntil("want-buy posted", post::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        PostSuccessActivity done = next(PostSuccessActivity.class);
        click(done.findViewById(R.id.tv_see_goods));
        // The list is built with a controller rather than taken from next(), so that the end of
        // the test can pause and resume it to force a reload.
        ActivityController<MyShoppingListActivity> mine = open(MyShoppingListActivity.class);
        drain();
        MyShoppingListActivity list = mine.get();
        // "共2件商品" reflects the two items posted, and it identifies the list's row.
        View r = rowWith(list, R.id.recyclerView, R.id.tv_count, "共2件商品");
        View avatar = r.findViewById(R.id.iv_avatar);
        idleUntil("my avatar", () -> shown(avatar));
        assertEquals("0 个报价", text(r, R.id.tv_quote_num));
        // The shipping location is stored as the picked city, shown as "上海市".
        assertEquals("上海市", text(r, R.id.tv_shipping_location));
        assertEquals("保温杯", text(((RecyclerView) r.findViewById(R.id.rv_goods)).getChildAt(1), R.id.tv_goods_name));

        click(r.findViewById(R.id.tv_right));
        PostShoppingListActivity edit = next(PostShoppingListActivity.class);
        // Row 0 of the edit form is 电饭煲, which is renamed here while its description, count and
        // photo are kept.
        item(edit, row(edit, R.id.recyclerView, 0), "电饭煲", "电压力锅", false);
        click(edit.findViewById(R.id.btn_post));
        idleUntil("want-buy saved", edit::isFinishing);
        drain();
        // The list refreshes by itself after the edit, with no explicit reload.
        idleUntil("renamed", () -> "电压力锅".equals(text(row(list, R.id.recyclerView, 0).findViewById(R.id.rv_goods), R.id.tv_goods_name)));
        // Still one list after saving, so the edit updated the posted list rather than posting a
        // second one.
        assertEquals("edited, not added", 1, count(list, R.id.recyclerView));
        clockTime(list.findViewById(R.id.recyclerView), "12:30");
        // The row is looked up again because the refresh may have rebound the views held earlier.
        r = rowWith(list, R.id.recyclerView, R.id.tv_count, "共2件商品");

        click(r);
        ShoppingDetailActivity detail = next(ShoppingDetailActivity.class);
        assertEquals("关闭清单", text(detail.getWindow().getDecorView(), R.id.tv_action_left));
        click(detail.findViewById(R.id.tv_action_left));
        idleUntil("closed", detail::isFinishing);
        // Closing moves the list out of the default view, which is left empty.
        idleUntil("no open list left", () -> count(list, R.id.recyclerView) == 0);
        click(list.findViewById(R.id.ll_closed));
        // On the closed tab the quote-number field reads "已关闭", which identifies the closed list.
        r = rowWith(list, R.id.recyclerView, R.id.tv_quote_num, "已关闭");
        assertEquals("删除", text(r, R.id.tv_left));
        click(r.findViewById(R.id.tv_left));
        idleUntil("deleted", () -> count(list, R.id.recyclerView) == 0);
        // Pausing and resuming makes the screen reload. The short sleep lets that load finish
        // before the final count.
        mine.pause().resume();
        Thread.sleep(300);
        assertEquals("gone after reload", 0, count(list, R.id.recyclerView));
    }

    /** The row of my products showing the goods, once the tab's list has it. */
    private static View product(MyProductsActivity mine, String name) {
        return rowWith(mine, R.id.recyclerView, R.id.tv_goods_name, name);
    }

    /** The first spec of the signed-in user's newest posted goods, as stored (GoodsList a=3, as my products asks). */
    private static JsonObject storedSpec() throws IOException {
        // Reads goodses[0].specs[0] of the response. The call throws if either array is empty, so
        // it only fits once goods with a spec are posted.
        return call("GoodsList", "a", 3).getAsJsonArray("goodses").get(0).getAsJsonObject().getAsJsonArray("specs").get(0).getAsJsonObject();
    }

    @Test
    public void postGoodsForSaleThenTakeOffSaleAndDelete() throws Exception {
        MainActivity main = located("13800062001");
        PostGoodsActivity post = publish(main, R.id.tv_publish_goods, PostGoodsActivity.class);
        click(post.findViewById(R.id.btn_post));
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());
        type(post, R.id.et_goods_name, "家用净水器滤芯");
        type(post, R.id.et_description, "原装进口，三个月一换");
        addImage(post, post.findViewById(R.id.recyclerView));
        click(post.findViewById(R.id.cb_price));
        click(post.findViewById(R.id.cb_unique));
        // performClick() fires the discount checkbox's listener directly, without going through
        // the shared click helper.
        post.findViewById(R.id.cb_suggestion).performClick();
        type(post, R.id.et_discount, "8");
        type(post, R.id.et_brand, "东丽");
        type(post, R.id.et_free, "12");
        // The brand country and the country to choose both use CityActivity, and each keeps its
        // own pick, as the checks at 260–261 show.
        pick(post, R.id.rl_brand_country, CityActivity.class, R.id.rv_city, R.id.cb_content, "日本");
        pick(post, R.id.rl_choose_count, CityActivity.class, R.id.rv_city, R.id.cb_content, "德国");
        click(post.findViewById(R.id.btn_post));
        assertEquals("请选择语言", ShadowToast.getTextOfLatestToast());
        pick(post, R.id.rl_language, MyLanguageActivity.class, R.id.rv_language, R.id.cb_content, "中文");
        click(post.findViewById(R.id.btn_post));
        assertEquals("请至少添加一个规格", ShadowToast.getTextOfLatestToast());
        assertEquals("日本", text(post.getWindow().getDecorView(), R.id.tv_brand_country));
        assertEquals("德国", text(post.getWindow().getDecorView(), R.id.tv_choose_country));

        click(post.findViewById(R.id.rl_add_product));
        AddProductSpeciActivity spec = next(AddProductSpeciActivity.class);
        type(spec, R.id.et_price, "39.9");
        type(spec, R.id.et_speci_name, "PP棉 10寸");
        type(spec, R.id.et_in_stock, "50");
        click(spec.findViewById(R.id.btn_save));
        // A spec can't be saved without a picture, even when price, name and stock are filled.
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        addImage(spec, spec.findViewById(R.id.recyclerView));
        click(spec.findViewById(R.id.btn_save));
        idleUntil("spec saved", spec::isFinishing);
        View r = rowWith(post, R.id.srv_speci, R.id.tv_name, "PP棉 10寸");
        // The posting form shows the price with "$", while the goods detail later shows "￥".
        assertEquals("$39.9", text(r, R.id.tv_price));
        click(r);
        AddProductSpeciActivity saved = next(AddProductSpeciActivity.class);
        // Reopening a saved spec must show its stored photo in the first cell before it is saved
        // again.
        idleUntil("spec picture", () -> shown(row(saved, R.id.recyclerView, 0).findViewById(R.id.iv_photo)));
        click(saved.findViewById(R.id.btn_save));
        idleUntil("spec saved with its photo", saved::isFinishing);
        // Saving an opened spec replaces its row, so the count stays at one.
        assertEquals("back in its row", 1, count(post, R.id.srv_speci));
        snapshot(post, "post_goods");
        click(post.findViewById(R.id.btn_post));
        idleUntil("goods posted", post::isFinishing);
        // The stored photo path is kept to prove later that editing the price doesn't lose it.
        String photo = storedSpec().get("imagePath").getAsString();

        ActivityController<MyProductsActivity> ctl = Robolectric.buildActivity(MyProductsActivity.class).setup();
        MyProductsActivity mine = ctl.get();
        click(product(mine, "家用净水器滤芯").findViewById(R.id.tv_edit));
        PostGoodsActivity edit = next(PostGoodsActivity.class);
        // The edit form fills in asynchronously, so the test waits for the last picker value
        // before reading the fields.
        idleUntil("goods shown for editing", () -> "德国".equals(text(edit, R.id.tv_choose_country)));
        assertEquals("家用净水器滤芯", text(edit, R.id.et_goods_name));
        assertEquals("原装进口，三个月一换", text(edit, R.id.et_description));
        assertEquals("东丽", text(edit, R.id.et_brand));
        assertEquals("12", text(edit, R.id.et_free));
        // Nothing picked a category at posting, so the edit form shows an empty category until 滤芯
        // is picked.
        assertEquals("posted with no category", "", text(edit, R.id.tv_category));
        pick(edit, R.id.rl_choose_category, CategoryActivity.class, R.id.rv_language, R.id.cb_content, "滤芯");
        assertEquals("日本", text(edit, R.id.tv_brand_country));
        assertEquals("中文", text(edit, R.id.tv_language));
        assertEquals("both pages ticked", true, ((CheckBox) edit.findViewById(R.id.cb_price)).isChecked() && ((CheckBox) edit.findViewById(R.id.cb_unique)).isChecked());
        assertEquals("its photo and the add cell", 2, count(edit, R.id.recyclerView));
        assertEquals("$39.9", text(rowWith(edit, R.id.srv_speci, R.id.tv_name, "PP棉 10寸"), R.id.tv_price));
        type(edit, R.id.et_goods_name, "家用净水器滤芯二代");
        click(edit.findViewById(R.id.cb_functional));
        // After a third page is ticked, the form keeps at most two: cb_unique, ticked last of the
        // shown pair, is the one cleared.
        assertEquals("a third page unticks the last of the two shown", false, ((CheckBox) edit.findViewById(R.id.cb_unique)).isChecked());
        assertEquals("8", text(edit, R.id.et_discount));
        // Unticking the discount here is what the later check "discount dropped" expects to see
        // after saving.
        edit.findViewById(R.id.cb_suggestion).performClick();
        click(rowWith(edit, R.id.srv_speci, R.id.tv_name, "PP棉 10寸"));
        AddProductSpeciActivity priced = next(AddProductSpeciActivity.class);
        type(priced, R.id.et_price, "29.9");
        click(priced.findViewById(R.id.btn_save));
        // Only the price is changed. The photo stays as stored, which the check at 328 confirms.
        idleUntil("spec saved with its photo", priced::isFinishing);
        assertEquals("edited in its row", 1, count(edit, R.id.srv_speci));
        click(edit.findViewById(R.id.btn_post));
        idleUntil("goods saved", edit::isFinishing);
        ctl.pause().resume();
        product(mine, "家用净水器滤芯二代");
        // One product after the reload: the edit saved over the posted goods instead of posting a
        // copy.
        assertEquals("saved, not posted again", 1, count(mine, R.id.recyclerView));
        click(product(mine, "家用净水器滤芯二代").findViewById(R.id.tv_edit));
        PostGoodsActivity again = next(PostGoodsActivity.class);
        idleUntil("saved goods shown for editing", () -> "滤芯".equals(text(again, R.id.tv_category)));
        assertEquals("discount dropped", false, ((CheckBox) again.findViewById(R.id.cb_suggestion)).isChecked());
        drain();
        click(product(mine, "家用净水器滤芯二代"));
        GoodsDetailActivity detail = next(GoodsDetailActivity.class);
        idleUntil("posted goods detail", () -> "家用净水器滤芯二代".equals(text(detail, R.id.tv_name)));
        // With a single spec, its new price of 29.9 is also the lowest.
        assertEquals("its lowest spec price", "￥29.9", text(detail, R.id.tv_money_min));
        JsonObject stored = storedSpec();
        // Price and photo path are joined into one string so that one assert checks both: the new
        // price with the photo first posted.
        assertEquals("29.9 " + photo, stored.get("price").getAsString() + " " + stored.get("imagePath").getAsString());
        click(product(mine, "家用净水器滤芯二代").findViewById(R.id.tv_down));
        // Taking goods off sale removes them from the first tab. The second tab, opened next, is
        // where off-sale goods are listed.
        idleUntil("off sale", () -> count(mine, R.id.recyclerView) == 0);
        click(mine.findViewById(R.id.ll_tab2));
        click(product(mine, "家用净水器滤芯二代").findViewById(R.id.tv_up));
        // Putting goods back on sale empties the second tab again, so they are taken down once
        // more before the delete.
        idleUntil("on sale again", () -> count(mine, R.id.recyclerView) == 0);
        click(mine.findViewById(R.id.ll_tab1));
        click(product(mine, "家用净水器滤芯二代").findViewById(R.id.tv_down));
        idleUntil("off sale", () -> count(mine, R.id.recyclerView) == 0);
        click(mine.findViewById(R.id.ll_tab2));
        click(product(mine, "家用净水器滤芯二代").findViewById(R.id.tv_delete));
        idleUntil("deleted", () -> count(mine, R.id.recyclerView) == 0);
        ctl.pause().resume();
        // Pausing and resuming reloads the tab. The sleep lets the load land, so a zero count
        // means the delete was stored.
        Thread.sleep(300);
        assertEquals("gone after reload", 0, count(mine, R.id.recyclerView));
    }

    /** A wish the user keeps, with the goods in it (GoodsDetailPresenter.submitWish sends "wish"; no screen calls it). */
    private static void wish(MainActivity main, String... names) {
        // Each goods entry carries only its name.
        List<Map<String, Object>> goodses = new ArrayList<>();
        for (String n : names) {
            Map<String, Object> g = new HashMap<>();
            g.put("name", n);
            goodses.add(g);
        }
        Map<String, Object> w = new HashMap<>();
        w.put("goodses", goodses);
        RsaJsonUtil rsa = new RsaJsonUtil();
        rsa.put("wish", w);
        // The body is built by RsaJsonUtil under "WishSubmit" with the stored session id.
        // toBlocking().first() waits for the response, whose status field must read "0".
        assertEquals("0", api().submitWish(rsa.getRequestBody("WishSubmit", PreUtils.getSessionId(main))).toBlocking().first().getQ().getS());
    }

    /** The goods list of the first wish on the wish screen, once its rows are laid out. */
    private static RecyclerView wishGoods(WishDetailActivity wishes) {
        // Row 0 of the wish list must already be laid out, or findViewById is called on a missing
        // row.
        return row(wishes, R.id.recyclerView, 0).findViewById(R.id.srv_wish_goods);
    }

    @Test
    public void wishListTicksRemovesAndHandsChosenGoodsToAWantBuy() throws Exception {
        MainActivity main = located("13800062301");
        wish(main, "保温杯", "电饭煲", "茶壶");
        WishDetailActivity wishes = Robolectric.buildActivity(WishDetailActivity.class).setup().get();
        // Waiting for the user's row makes sure the wish has loaded before its nested goods list
        // is read.
        rowWith(wishes, R.id.recyclerView, R.id.tv_name, "用户2301");
        // Goods keep the order they were submitted in, so 电饭煲 is row 1.
        assertEquals("电饭煲", text(row(wishGoods(wishes), 1), R.id.tv_content));
        click(wishes.findViewById(R.id.tv_wish));
        // With nothing ticked, the wish button only shows a toast.
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());

        // tick 茶壶 and remove it: it leaves the screen and the stored wish
        click(row(wishGoods(wishes), 2).findViewById(R.id.iv_good));
        click(wishes.findViewById(R.id.tv_remove));
        // The nested adapter drops to 2 items on screen, and the next line checks that the stored
        // wish dropped too.
        idleUntil("removed", () -> wishGoods(wishes).getAdapter().getItemCount() == 2);
        assertEquals(2, call("WishList").getAsJsonArray("wishs").get(0).getAsJsonObject().getAsJsonArray("goodses").size());

        // tick the whole wish: both goods go to the want-buy form
        click(row(wishes, R.id.recyclerView, 0).findViewById(R.id.iv_user));
        click(wishes.findViewById(R.id.tv_wish));
        PostShoppingListActivity post = next(PostShoppingListActivity.class);
        // Both remaining goods arrive as items in their order: 保温杯 at row 0, 电饭煲 at row 1.
        assertEquals("电饭煲", text(row(post, R.id.recyclerView, 1), R.id.tv_goods_name));
        pick(post, R.id.rl_language, MyLanguageActivity.class, R.id.rv_language, R.id.cb_content, "中文");
        // Only a language has to be picked, because the region comes from the located fix.
        click(post.findViewById(R.id.btn_post));
        idleUntil("want-buy posted", post::isFinishing);
        click(next(PostSuccessActivity.class).findViewById(R.id.tv_see_goods));
        MyShoppingListActivity list = next(MyShoppingListActivity.class);
        // The shipping location falls back to the located province, "广东省", since no city was
        // picked.
        assertEquals("located province", "广东省", text(rowWith(list, R.id.recyclerView, R.id.tv_count, "共2件商品"), R.id.tv_shipping_location));
    }
}
