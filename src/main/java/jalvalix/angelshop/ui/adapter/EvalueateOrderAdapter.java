/*
 * Lists an order's reviews. Every row shows the same buyer's avatar and nickname, plus that
 * review's time and text. Each row also has a nested three-column grid of the review's image
 * paths, drawn by EvalueateImageAdapter, and the merchant's reply block when a reply exists. A
 * divider line separates rows and is hidden on the last one.
 */
package jalvalix.angelshop.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.OrderDetail;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;
import jalvalix.angelshop.util.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class EvalueateOrderAdapter extends CommonRecyclerAdapter<OrderDetail.Review> {
    /**
     * One buyer shared by every row, so all reviews show the same avatar and name.
     */
    OrderDetail.BuyerBean buyerBean;

    public EvalueateOrderAdapter(Context mContext, List<OrderDetail.Review> mDatas, OrderDetail.BuyerBean buyerBean) {
        super(mContext, mDatas, R.layout.item_evaluate_order);
        this.buyerBean = buyerBean;
    }

    @Override
    public void convert(CommonRecyclerHolder holder, OrderDetail.Review item) {
        ImageLoaderUtils.displayCircleImage((ImageView) holder.getView(R.id.iv_avatar), buyerBean.getImagePath());
        holder.setTextViewText(R.id.tv_name, buyerBean.getNickname());
        holder.setTextViewText(R.id.tv_time, item.getAddTime());
        holder.setTextViewText(R.id.tv_content, item.getContent());
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
        // A fresh layout manager and image adapter are built on each bind, so a recycled row shows
        // only this review's images.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        List<String> list = new ArrayList<>();
        for (OrderDetail.Review.Image image : item.getImages()) {
            list.add(image.getPath());
        }
        // With no images the grid is only hidden, and any adapter from an earlier bind stays
        // attached but unseen.
        if (list.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(new EvalueateImageAdapter(mContext, list));
        }else{
            recyclerView.setVisibility(View.GONE);
        }

        // A null or empty reply hides the merchant block; the else branch makes it visible again
        // for recycled rows.
        if(TextUtils.isEmpty(item.getReplyContent())){
            holder.getView(R.id.ll_merchant).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.ll_merchant).setVisibility(View.VISIBLE);
            holder.setTextViewText(R.id.tv_merchant, item.getReplyContent());
        }

        // Example: with 3 reviews, position 2 hides the divider and positions 0 and 1 show it.
        holder.getView(R.id.line).setVisibility(holder.position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }
}
