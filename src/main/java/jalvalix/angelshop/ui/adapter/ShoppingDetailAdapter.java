package jalvalix.angelshop.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Offer;
import jalvalix.angelshop.data.entity.WantBuy;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;

/**
 * The buyer's view of their want-buy and its offers. When offers may be chosen (an open list),
 * each offer row shows a choice mark and a tap makes it the single chosen offer.
 */
public class ShoppingDetailAdapter extends OfferDetailAdapter {
    private boolean canchoose;
    private int chosen = -1;

    public ShoppingDetailAdapter(Context context, WantBuy wantBuy) {
        super(context, wantBuy);
    }

    public void setCanchoose(boolean canchoose) {
        this.canchoose = canchoose;
        notifyDataSetChanged();
    }

    @Override
    protected void bindOffer(CommonRecyclerHolder holder, Offer offer) {
        super.bindOffer(holder, offer);
        ImageView ivChoose = holder.getView(R.id.iv_choose);
        ivChoose.setVisibility(canchoose ? View.VISIBLE : View.GONE);
        ivChoose.setImageResource(holder.position == chosen ? R.mipmap.icon_xuanzhon_cir : R.mipmap.icon_meixuan);
        holder.itemView.setOnClickListener(canchoose ? v -> {
            chosen = holder.getLayoutPosition();
            notifyDataSetChanged();
        } : null);
    }
}
