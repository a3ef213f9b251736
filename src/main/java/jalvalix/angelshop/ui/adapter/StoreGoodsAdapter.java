/*
 * Lists a store's goods with image and title and offers two tap targets per row. The StoreTv view
 * forwards the row position to an optional listener, and the rest of the row opens
 * GoodsDetailActivity with the goods id.
 */
package jalvalix.angelshop.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Goods;
import jalvalix.angelshop.ui.activity.GoodsDetailActivity;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.ImageLoaderUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 店铺商品list的适配器
 */

public class StoreGoodsAdapter extends CommonRecyclerAdapter<Goods> {
    public StoreGoodsAdapter(Context context, List<Goods> data) {
        super(context, data, R.layout.item_store_goods);
    }
    /**
     * Optional; while it is null, taps on StoreTv do nothing.
     */
    OnItemClickListener listener;

    @Override
    public void convert(final CommonRecyclerHolder holder, final Goods goods) {
        ImageView iv_goods=holder.getView(R.id.iv_goods);
        ImageLoaderUtils.displayCenterImage(iv_goods,goods.getImagePath());
        holder.setTextViewText(R.id.titleTv,goods.getName());
        // StoreTv has its own click listener, so its taps reach this handler and not the row
        // handler below.
        holder.getView(R.id.StoreTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    // The position is read when clicked, not captured at bind, so it stays correct
                    // after rows move.
                    listener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", goods.getId());
                // mContext is cast to Activity, so the adapter must be built with an Activity
                // context.
                ActivitySkipUtil.skipAnotherActivity((Activity) mContext, GoodsDetailActivity.class, map);
            }
        });

    }

    public OnItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
