/*
 * Binds each Wishs entry to an item_wishs row: a circular avatar, the nickname, a nested swipe
 * list of that wish's goods, and a tick icon showing whether the wish is selected. convert never
 * changes the data itself. Taps on the tick, and on a goods row's delete button, become EventBus
 * events carrying the holder's position field, so a subscriber must update the list and refresh it
 * for the row to change.
 */
package jalvalix.angelshop.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;
import android.widget.ImageView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Wishs;
import jalvalix.angelshop.data.event.WishGoodDelEvent;
import jalvalix.angelshop.data.event.WishsEvent;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;
import jalvalix.angelshop.util.ImageLoaderUtils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WishsAdapter extends CommonRecyclerAdapter<Wishs> {
    public WishsAdapter(Context context) {
        super(context, null, R.layout.item_wishs);
    }

    public WishsAdapter(Context context, List<Wishs> datas) {
        super(context, datas, R.layout.item_wishs);
    }

    @Override
    public void convert(CommonRecyclerHolder holder, Wishs wishs) {
        ImageLoaderUtils.displayCircleImage((ImageView) holder.getView(R.id.iv_avatar), wishs.getImagePath());
        holder.setTextViewText(R.id.tv_name, wishs.getNickname());
        SwipeMenuRecyclerView srv_wish_goods = (SwipeMenuRecyclerView) holder.getView(R.id.srv_wish_goods);
        // Clears any adapter left on a recycled row before the new swipe hooks are installed; a
        // fresh goods adapter is attached further down.
        srv_wish_goods.setAdapter(null);
        // Gives every goods row one right-side delete button, dimen_62dp wide and as tall as the
        // row.
        srv_wish_goods.setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> {
            int width = getmContext().getResources().getDimensionPixelSize(R.dimen.dimen_62dp);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            SwipeMenuItem deleteItem = new SwipeMenuItem(getmContext())
                    .setBackgroundColorResource(R.color.color_FF2C2C)
                    .setText(getmContext().getString(R.string.delete))
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            rightMenu.addMenuItem(deleteItem);
        });
        srv_wish_goods.setSwipeMenuItemClickListener(menuBridge -> {
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection();
            int menuPosition = menuBridge.getAdapterPosition();
            int position = menuBridge.getPosition();
            // Only right-side menu clicks post an event; the menu is closed first, whichever side
            // was used.
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                // The first argument locates the wish row, and the second is the adapter position
                // of the swiped goods row inside it.
                EventBus.getDefault().post(new WishGoodDelEvent(holder.position, menuPosition));
            }

        });
        LinearLayoutManager linearLayout = new LinearLayoutManager(getmContext());
        srv_wish_goods.setLayoutManager(linearLayout);
        WishGoodsAdapter wishGoodsAdapter = new WishGoodsAdapter(getmContext(), wishs.getGoodses(), holder.position);
        srv_wish_goods.setAdapter(wishGoodsAdapter);
        ImageView iv_user = (ImageView) holder.getView(R.id.iv_user);
        // The state is read at bind time, so the icon changes only when this row is bound again. A
        // tap on a checked wish posts false, and a tap on an unchecked one posts true.
        boolean check = wishs.isCheck();
        if (check) {
            iv_user.setImageDrawable(getmContext().getResources().getDrawable(R.mipmap.icon_xuanzhon_cir));
        } else {
            iv_user.setImageDrawable(getmContext().getResources().getDrawable(R.mipmap.icon_meixuan));
        }
        iv_user.setOnClickListener(view -> {
            EventBus.getDefault().post(new WishsEvent(holder.position, !check));
        });
    }
}
