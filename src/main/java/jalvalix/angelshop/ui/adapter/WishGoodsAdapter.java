/*
 * Lists the goods of one wish with image, name and a tick showing whether each is checked. A tap
 * on the tick does not change the goods here. It posts a WishGoodsEvent naming the wish position,
 * the row position and the inverted check state, and the shown tick changes only when the row is
 * bound again.
 */
package jalvalix.angelshop.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Goods;
import jalvalix.angelshop.data.event.WishGoodsEvent;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;
import jalvalix.angelshop.util.ImageLoaderUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WishGoodsAdapter extends CommonRecyclerAdapter<Goods> {
    /**
     * Set only by the three-argument constructor, otherwise 0. The tick event names the wish by it.
     */
    private int wishPosioint;

    public WishGoodsAdapter(Context context) {
        super(context, null, R.layout.item_wish_goods);
    }

    public WishGoodsAdapter(Context context, List<Goods> list) {
        super(context, list, R.layout.item_wish_goods);
    }

    public WishGoodsAdapter(Context context, List<Goods> list, int wishPosioint) {
        super(context, list, R.layout.item_wish_goods);
        this.wishPosioint = wishPosioint;
    }

    @Override
    public void convert(CommonRecyclerHolder holder, final Goods s) {

        ImageLoaderUtils.displayCenterImage((ImageView) holder.getView(R.id.iv_pic), s.getImagePath());
        holder.setTextViewText(R.id.tv_content, s.getName());
        final ImageView view = (ImageView) holder.getView(R.id.iv_good);
        // The tick shows the goods' check; a tap posts the inverse, and the wish screen applies it.
        if (s.isCheck()) {
            view.setImageDrawable(getmContext().getResources().getDrawable(R.mipmap.icon_xuanzhon_cir));
        } else {
            view.setImageDrawable(getmContext().getResources().getDrawable(R.mipmap.icon_meixuan));
        }
        // holder.position is read at tap time, while s is the goods from the latest bind, so both
        // refer to the row as it now stands.
        view.setOnClickListener(v -> EventBus.getDefault().post(new WishGoodsEvent(wishPosioint, holder.position, !s.isCheck())));
    }
}
