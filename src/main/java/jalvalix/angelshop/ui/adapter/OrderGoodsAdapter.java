/*
 * Lists the goods of one order by name and image, and turns a tap on a goods row into navigation
 * chosen by the order type and a mold value given at construction. Type "1" opens the detail page
 * of the goods itself. Type "2" opens an offer or a shopping detail page keyed by the wantBuyId
 * instead of the goods.
 */
package jalvalix.angelshop.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Goods;
import jalvalix.angelshop.ui.activity.GoodsDetailActivity;
import jalvalix.angelshop.ui.activity.OfferDetailActivity;
import jalvalix.angelshop.ui.activity.ShoppingDetailActivity;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.ImageLoaderUtils;

import java.util.HashMap;
import java.util.List;

public class OrderGoodsAdapter extends CommonRecyclerAdapter<Goods> {

    /**
     * Order type of the owning order; the two-argument constructor leaves it null, so those rows
     * ignore taps.
     */
    private String mType;
    /**
     * Used only under type "2": "0" selects OfferDetailActivity, "1" selects
     * ShoppingDetailActivity, and any other value opens nothing.
     */
    private String mold;
    private String wantBuyId;
    public OrderGoodsAdapter(Context context, List<Goods> datas) {
        super(context, datas, R.layout.item_order_goods);
    }
    public OrderGoodsAdapter(Context context, List<Goods> datas, String type, String mold, String wantBuyId) {
        super(context, datas, R.layout.item_order_goods);
        mType = type;
        this.mold = mold;
        this.wantBuyId = wantBuyId;
    }

    @Override
    public void convert(CommonRecyclerHolder holder, final Goods goods) {
        holder.setTextViewText(R.id.tv_goods_name, goods.getName());

        ImageLoaderUtils.displayCenterImage((ImageView) holder.getView(R.id.iv_goods), goods.getImagePath(), 93);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (mType == null) {
                   return;
               }
               switch (mType) {
                   case "1":
                       HashMap<String, Object> extras = new HashMap<>();
                       extras.put("id", goods.getId());
                       // The context is cast to Activity here and in both branches below, so it
                       // must be one.
                       ActivitySkipUtil.skipAnotherActivity((Activity) getmContext(), GoodsDetailActivity.class, extras);
                       break;
                   case "2":
                       HashMap<String, Object> extras1 = new HashMap<>();
                       // Every goods row of a type "2" order opens the same target, since the key
                       // is the order's wantBuyId rather than the goods id.
                       extras1.put("wantBuyId", wantBuyId);
                       switch (mold) {
                           case "0" :
                               ActivitySkipUtil.skipAnotherActivity((Activity) getmContext(), OfferDetailActivity.class, extras1);
                               break;
                           case "1":
                               ActivitySkipUtil.skipAnotherActivity((Activity) getmContext(), ShoppingDetailActivity.class, extras1);
                               break;
                       }
                       break;
               }
            }
        });
    }
}
