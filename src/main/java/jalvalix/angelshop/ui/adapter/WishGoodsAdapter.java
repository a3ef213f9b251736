package jalvalix.angelshop.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Goods;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;
import jalvalix.angelshop.util.ImageLoaderUtils;

import java.util.List;

public class WishGoodsAdapter extends CommonRecyclerAdapter<Goods> {
    /**
     * Set only by the three-argument constructor, otherwise 0. It is not read in this class.
     */
    private int wishPosioint;

    /**
     * Starts with no data until a list is supplied.
     */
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
    }
}
