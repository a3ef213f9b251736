/*
 * Exercises the address list and form reached from the Me tab. own, rows and collect read the view
 * tree and the list adapter. fill types into the form and works the region picker dialog by
 * tapping one item in each of its list columns. add opens the form from the list, saves it and
 * waits for the list to grow. The list is kept as an ActivityController so it can be paused and
 * resumed after each save, when the tests expect it to reload. Every check that depends on a reply
 * waits with idleUntil.
 */
package jalvalix.angelshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jalvalix.angelshop.data.entity.AddressListBean.QBean.AddressesBean;
import jalvalix.angelshop.ui.activity.AddressInfoActivity;
import jalvalix.angelshop.ui.activity.MainActivity;
import jalvalix.angelshop.ui.activity.mine.setting.AddressListActivity;
import me.drakeet.multitype.MultiTypeAdapter;

/** J15: delivery addresses from Me → 地址: add, edit, set default, delete (picking one for an order: OrderPayLeaseTest). */
public class AddressJobsTest extends AppTest {

    /** The screen's own view with this id, not one inside a list row (rows reuse ids such as tv1). */
    static View own(Activity a, int id) {
        // Flattens the whole window in depth-first order, so if several views outside lists share
        // the id, the first one met is returned.
        List<View> all = new ArrayList<>();
        collect(a.getWindow().getDecorView(), all);
        for (View v : all) {
            boolean inList = false;
            // Climbs through every ancestor, so a view nested at any depth inside a RecyclerView
            // counts as a row view.
            for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) inList |= p instanceof RecyclerView;
            if (v.getId() == id && !inList) return v;
        }
        throw new AssertionError("no view " + a.getResources().getResourceEntryName(id));
    }

    @SuppressWarnings("unchecked")
    private static List<AddressesBean> rows(AddressListActivity list) {
        // The list's MultiTypeAdapter holds the AddressesBean rows as shown, newest first in these
        // tests.
        return (List<AddressesBean>) ((MultiTypeAdapter) ((RecyclerView) list.findViewById(R.id.rv)).getAdapter()).getItems();
    }

    private static ActivityController<AddressListActivity> openList(MainActivity main) {
        click(main.findViewById(R.id.tv_mine));
        click(main.findViewById(R.id.rl_my2));
        // Returned as a controller so the test can pause and resume the list to make it fetch
        // again.
        return open(AddressListActivity.class);
    }

    /** Fills the form; picks province/city/area by their places in the options picker (assets). */
    private static void fill(AddressInfoActivity info, String name, String mobile, int[] region, String street, boolean def) {
        // The form shows a loading dialog while regions load, and typing starts only once it has
        // closed.
        idleUntil("regions loaded", () -> !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) info.findViewById(R.id.et_reciever)).setText(name);
        ((EditText) info.findViewById(R.id.et_phone)).setText(mobile);
        ((EditText) info.findViewById(R.id.et_shipping_address)).setText(street);
        ((Switch) info.findViewById(R.id.swich)).setChecked(def);
        // A null region leaves the picker alone. This keeps an edited address's region, or saves
        // the form with no region at all.
        if (region == null) return;
        click(info.findViewById(R.id.rl_choose_country));
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> all = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), all);
        int column = 0;
        // Each ListView met in tree order is the next picker column, and column advances once per
        // list. So TIANHE {2, 0, 3} taps item 2 of the first column, item 0 of the second and item
        // 3 of the third.
        for (View v : all) if (v instanceof ListView) ((ListView) v).performItemClick(null, region[column], region[column++]);
        // The confirm button is found by its text 确定, since the picker's views are searched
        // without ids.
        for (View v : all) if (v instanceof TextView && "确定".equals(((TextView) v).getText().toString())) click(v);
    }

    private static void collect(View v, List<View> out) {
        out.add(v);
        // Adds the parent before its children, which fixes the order that own and fill rely on.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    private static void save(AddressInfoActivity info) {
        click(info.findViewById(R.id.tv_save));
        // The form finishes itself once the server accepts the address.
        idleUntil("address saved", info::isFinishing);
    }

    private static void add(ActivityController<AddressListActivity> list, String name, String mobile, int[] region, String street, boolean def) {
        int before = rows(list.get()).size();
        click(own(list.get(), R.id.tv1));
        AddressInfoActivity info = open(AddressInfoActivity.class).get();
        fill(info, name, mobile, region, street, def);
        save(info);
        // Pausing and resuming the list makes it fetch again. The wait passes once it shows one
        // row more than before.
        list.pause().resume();
        idleUntil("address listed", () -> rows(list.get()).size() == before + 1);
    }

    /**
     * Positions in the picker's three columns; the assertions below show the places they pick.
     */
    static final int[] TIANHE = {2, 0, 3}, NANSHAN = {2, 1, 2};

    @Test
    public void addEditSetDefaultAndDeleteFromMe() {
        MainActivity main = startMain();
        signIn(main, "13800051501");
        ActivityController<AddressListActivity> ctl = openList(main);
        AddressListActivity list = ctl.get();
        add(ctl, "张三", "13800051501", TIANHE, "体育西路1号", false);
        View r0 = row(list, R.id.rv, 0);
        assertEquals("张三", text(r0, R.id.tv));
        // tv2 joins province, city, area and street into one string.
        assertEquals("广东省广州市天河区体育西路1号", text(r0, R.id.tv2));
        add(ctl, "李四", "13900051501", NANSHAN, "科技园2栋", false);
        // The newest address is row 0. An address saved with the switch off is not the default
        // (2).
        assertEquals("李四", rows(list).get(0).getConsignee());
        assertEquals(2, rows(list).get(0).getIsDefault());
        // The first address saved still becomes the default (1), even with the switch off.
        assertEquals("the first address is the default", 1, rows(list).get(1).getIsDefault());

        // tv4 of a row opens the form filled with that address.
        click(row(list, R.id.rv, 0).findViewById(R.id.tv4));
        AddressInfoActivity edit = open(AddressInfoActivity.class).get();
        assertEquals("李四", ((EditText) edit.findViewById(R.id.et_reciever)).getText().toString());
        assertEquals("广东省深圳市南山区", text(edit.getWindow().getDecorView(), R.id.tv_address));
        // The region is left as it is; only the street changes.
        fill(edit, "李四", "13900051501", null, "科技园3栋", false);
        save(edit);
        ctl.pause().resume();
        idleUntil("edited", () -> rows(list).size() == 2 && rows(list).get(0).getStreet().equals("科技园3栋"));

        // tv3 makes row 0 the default, and the former default drops to 2.
        click(row(list, R.id.rv, 0).findViewById(R.id.tv3));
        idleUntil("default set", () -> "设置成功！".equals(ShadowToast.getTextOfLatestToast()) && rows(list).get(0).getIsDefault() == 1);
        assertEquals(2, rows(list).get(1).getIsDefault());
        click(row(list, R.id.rv, 0).findViewById(R.id.tv3));
        // A second tap on the default address answers at once, with no wait for a reply.
        assertEquals("已经是默认地址啦！", ShadowToast.getTextOfLatestToast());

        click(row(list, R.id.rv, 0).findViewById(R.id.tv5));
        // tv5 deletes row 0.
        idleUntil("deleted", () -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()) && rows(list).size() == 1);
        assertEquals("张三", rows(list).get(0).getConsignee());
        assertEquals("the one left becomes the default", 1, rows(list).get(0).getIsDefault());
        ctl.pause().stop().destroy();
    }

    @Test
    public void formRulesAndServerRejection() {
        MainActivity main = startMain();
        signIn(main, "13800051502");
        ActivityController<AddressListActivity> ctl = openList(main);
        click(own(ctl.get(), R.id.tv1));
        AddressInfoActivity info = open(AddressInfoActivity.class).get();
        fill(info, "王五", "13800051502", null, "人民路", false);
        click(info.findViewById(R.id.tv_save));
        // Saving without a region is refused on the device, so the toast is checked right after
        // the click.
        assertEquals("请选择选择地区", ShadowToast.getTextOfLatestToast());
        // The region is set but the mobile is malformed. The save goes through to the server,
        // which refuses it.
        fill(info, "王五", "12345", TIANHE, "人民路", false);
        assertEquals("广东省广州市天河区", text(info.getWindow().getDecorView(), R.id.tv_address));
        click(info.findViewById(R.id.tv_save));
        idleUntil("rejected", () -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("手机号"));
        // A refused save keeps the form open.
        assertTrue(!info.isFinishing());
        ctl.pause().stop().destroy();
    }
}
