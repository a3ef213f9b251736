/*
 * Binds goods to rows showing the image, name, formatted price, review count and positive-review
 * rate. Tapping a row opens the goods detail screen and passes the goods id under the key "id".
 */
package jalvalix.angelshop.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Goods;
import jalvalix.angelshop.ui.activity.GoodsDetailActivity;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.ImageLoaderUtils;
import jalvalix.angelshop.util.NumberUtil;

import java.util.HashMap;
import java.util.List;

public class MayLikeAdapter extends CommonRecyclerAdapter<Goods> {

    /**
     * The two constructors inflate different layouts, so both layouts must contain every view id
     * that convert reads.
     */
    public MayLikeAdapter(Context context) {
        super(context, null, R.layout.item_good);
    }


    public MayLikeAdapter(Context context, List<Goods> datas) {
        super(context, datas, R.layout.item_commodity);
    }

    @Override
    public void convert(CommonRecyclerHolder holder, Goods goods) {
        ImageLoaderUtils.displayCenterImage((ImageView) holder.getView(R.id.iv_goods), goods.getImagePath());
        holder.setTextViewText(R.id.tv_goods_name, goods.getName());
        // The price arrives as a string and is parsed here, so a null or non-numeric price throws
        // while the row is being bound.
        holder.setTextViewText(R.id.tv_goods_price, NumberUtil.getPriceFormat(Float.parseFloat(goods.getPrice()), 1));
        holder.setTextViewText(R.id.tv_store_num, goods.getStatReview() + "条评论");
        holder.setTextViewText(R.id.tv_sold_num, goods.getPraiseRate() + "%好评");
        holder.itemView.setOnClickListener(view -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", goods.getId());
            // The cast requires the adapter's context to be an Activity.
            ActivitySkipUtil.skipAnotherActivity((Activity) mContext, GoodsDetailActivity.class, map);
                }
        );
    }

}
