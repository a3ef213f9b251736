/*
 * Shows goods as rows with image and name, hiding the divider under the last row. A click either
 * opens ChildWantBuyDetaiActivity for a want-buy id given at construction or, with no id, forwards
 * the row position to the listener set through setWantBuy.
 */
package jalvalix.angelshop.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Goods;
import jalvalix.angelshop.data.entity.WantBuy;
import jalvalix.angelshop.ui.activity.ChildWantBuyDetaiActivity;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.ImageLoaderUtils;
import jalvalix.angelshop.util.StringUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 简单的商品list适配器
 */

public class SimpleGoodsAdapter extends CommonRecyclerAdapter<Goods> {

    public SimpleGoodsAdapter(Context context, List<Goods> data) {
        super(context, data, R.layout.item_common_goods);
    }

    private WantBuy mwantBuy;
    OnItemClickListener mitemClickListener;


    /**
     * Field initializers run before a constructor body, so the id assigned here replaces the
     * default empty string. The two-argument constructor keeps it empty.
     */
    public SimpleGoodsAdapter(Context context, List<Goods> data, String id) {
        super(context, data, R.layout.item_common_goods);
        this.id = id;
    }

    private String id = "";


    /**
     * 设置WantBuy和条目点击监听
     *
     * @param wantBuy
     * @param onItemClickListener
     */
    public void setWantBuy(WantBuy wantBuy, OnItemClickListener onItemClickListener) {
        mwantBuy = wantBuy;
        mitemClickListener = onItemClickListener;
    }

    @Override
    public void convert(final CommonRecyclerHolder holder, Goods s) {
        ImageLoaderUtils.displayCenterImage((ImageView) holder.getView(R.id.iv_goods), s.getImagePath());
        holder.setTextViewText(R.id.tv_goods_name, s.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty id takes precedence over any listener. The detail screen receives it
                // as wantBuyId along with type "1".
                if (StringUtil.isNotEmpty(id)) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("wantBuyId", id);
                    hashMap.put("type", "1");
                    ActivitySkipUtil.skipAnotherActivity((Activity) mContext, ChildWantBuyDetaiActivity.class, hashMap);
                } else if (mitemClickListener != null) {
                    // getLayoutPosition is read at click time, so it reflects the row's current
                    // place rather than its place at bind.
                    mitemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
        // For example, with three goods only position 2 hides the line. VISIBLE is set explicitly
        // so a recycled last row shows its line again.
        if (holder.position == getItemCount() - 1) {
            holder.getView(R.id.line).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.line).setVisibility(View.VISIBLE);

        }


    }

}
