/*
 * Lists goods by name only and passes row taps to an OnItemClickListener set from outside, with
 * the tapped view and the row position.
 */
package jalvalix.angelshop.ui.adapter;

import android.content.Context;
import android.view.View;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Goods;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;

public class PostGoodsAdapter extends CommonRecyclerAdapter<Goods> {

    OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public PostGoodsAdapter(Context context) {
        // Starts with no list; data reaches the base adapter later.
        super(context, null, R.layout.item_post_goods);
    }

    @Override
    public void convert(CommonRecyclerHolder holder, Goods goods) {
        holder.setTextViewText(R.id.tv_goods_name, goods.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While no listener is set, taps are ignored.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
    }

}
