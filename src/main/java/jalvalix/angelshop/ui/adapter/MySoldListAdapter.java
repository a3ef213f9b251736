/*
 * Binds each sold order into an item_order_sold row: buyer avatar, name and gender, a badge for
 * the order type, a nested list of its goods, the item count and total, and up to two action
 * buttons chosen by the order status. The action buttons do nothing on their own; their taps go by
 * layout position to an onActionListener set from outside. A tap anywhere else on the row opens
 * OrderDetailsActivity for that order. Rows are recycled, so each bind first rewrites the views it
 * controls, then lets the status decide what to hide.
 */
package jalvalix.angelshop.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.OrderItem;
import jalvalix.angelshop.data.entity.User;
import jalvalix.angelshop.ui.activity.OrderDetailsActivity;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.CommonUtils;
import jalvalix.angelshop.util.ImageLoaderUtils;
import jalvalix.angelshop.util.TransUtil;

import java.util.HashMap;
import java.util.List;

public class MySoldListAdapter extends CommonRecyclerAdapter<OrderItem> {
    /**
     * Receives the left and right button taps; while it is null, those taps do nothing.
     */
    MySoldListAdapter.onActionListener onActionListener;
    public void setOnActionListener(MySoldListAdapter.onActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }
    public MySoldListAdapter(Context context, List<OrderItem> datas) {
        super(context, datas, R.layout.item_order_sold);
    }

    @Override
    public void convert(final CommonRecyclerHolder holder, final OrderItem order) {
        // Buyer fields, including the status text, are written only when the order has a buyer.
        User buyer = order.getBuyer();
        if (buyer != null) {
            ImageLoaderUtils.displayCircleImage((ImageView) holder.getView(R.id.iv_avatar), order.getBuyer().getImagePath());
            holder.setTextViewText(R.id.tv_name, order.getBuyer().getNickname());
            holder.setTextViewText(R.id.tv_status, TransUtil.getOrderState(mContext, order.getStatus()));
        }

        TextView tvSoldType = (TextView) holder.getView(R.id.tv_sold_type);
        // Type "1" labels the order with my_publish on a blue badge and "2" with shop_the_world on
        // a red one; any other value leaves the badge as it was.
        if ("1".equals(order.getType())) {
            tvSoldType.setText(R.string.my_publish);
            tvSoldType.setBackgroundResource(R.drawable.bg_blue_solid);
        } else if ("2".equals(order.getType())) {
            tvSoldType.setText(R.string.shop_the_world);
            tvSoldType.setBackgroundResource(R.drawable.bg_red_solid);
        }

        // Sex "1" shows the gray male icon and any other value the female icon, while "0" hides
        // the icon altogether.
        if (buyer != null) {
            ((ImageView) holder.getView(R.id.iv_gender)).setImageResource("1".equals(buyer.getSex())
                    ? R.mipmap.icon_male_gray : R.mipmap.icon_female);
            holder.getView(R.id.iv_gender).setVisibility("0".equals(buyer.getSex()) ? View.GONE : View.VISIBLE);
        }

        RecyclerView rvGoods = (RecyclerView) holder.getView(R.id.rv_goods);
        // Each bind gives the nested list a fresh layout manager and a fresh OrderGoodsAdapter
        // over this order's goods.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvGoods.setLayoutManager(layoutManager);
        // Mold "0" makes a tap on a goods row of a type "2" order open the offer detail screen for
        // the order's wantBuyId.
        OrderGoodsAdapter adapter = new OrderGoodsAdapter(mContext, order.getGoodses(), order.getType(), "0", order.getWantBuyId());
        rvGoods.setAdapter(adapter);


        String totalStr;
        // Chinese locales get Chinese wording and all others English; for example, total 12.5 and
        // shipping 3 give "Total:$12.5(shipping$3)" with "$12.5" in red.
        if (CommonUtils.isZh()) {
            holder.setTextViewText(R.id.tv_items, "共" + order.getStatGoods() + "件宝贝");
            totalStr = "合计：<font color='#ff0000'>$" + order.getTotal() + "</font>(运费$" + order.getShippingCost() + ")";
        } else {
            holder.setTextViewText(R.id.tv_items, order.getStatGoods() + "(Items)");
            totalStr = "Total:<font color='#ff0000'>$" + order.getTotal() + "</font>(shipping$" + order.getShippingCost() + ")";
        }
        // Html.fromHtml turns the font tag into a red color span on the TextView.
        Spanned span = Html.fromHtml(totalStr);
        TextView tvTotal = (TextView) holder.getView(R.id.tv_total);
        tvTotal.setText(span);

        // Both buttons are made visible first, so a recycled row that hid one for an earlier
        // status shows it again; the switch then hides whatever this status does not use.
        holder.getView(R.id.tv_left).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv_right).setVisibility(View.VISIBLE);

        // Statuses 4 and 5 show no buttons, and a status not listed keeps both buttons visible
        // with their previous text.
        switch (order.getStatus()) {
            case "1":
                holder.setTextViewText(R.id.tv_left, R.string.close_order);
                holder.getView(R.id.tv_right).setVisibility(View.GONE);
                break;
            case "2":
                holder.setTextViewText(R.id.tv_left, R.string.delete_order);
                holder.getView(R.id.tv_right).setVisibility(View.GONE);
                break;
            case "3":
                holder.setTextViewText(R.id.tv_right, R.string.ship_package_now);
                holder.getView(R.id.tv_left).setVisibility(View.GONE);
                break;
            case "4":
                holder.getView(R.id.tv_right).setVisibility(View.GONE);
                holder.getView(R.id.tv_left).setVisibility(View.GONE);
                break;
            case "5":
                holder.getView(R.id.tv_right).setVisibility(View.GONE);
                holder.getView(R.id.tv_left).setVisibility(View.GONE);
                break;
            case "6":
                holder.setTextViewText(R.id.tv_left, R.string.delete_order);
                holder.setTextViewText(R.id.tv_right, R.string.see_comments);
                break;
            case "7":
                holder.setTextViewText(R.id.tv_left, R.string.disagress);
                holder.setTextViewText(R.id.tv_right, R.string.agree);
                break;
            case "8":
                holder.setTextViewText(R.id.tv_left, R.string.delete_order);
                holder.getView(R.id.tv_right).setVisibility(View.GONE);
                break;
        }

        // The position is read at tap time, so it follows the row's current place even if items
        // moved after binding.
        holder.getView(R.id.tv_left).setOnClickListener((view)->{
            if (onActionListener != null) {
                onActionListener.onLeftClick(holder.getLayoutPosition());
            }
        });

        holder.getView(R.id.tv_right).setOnClickListener((view)->{
            if (onActionListener != null) {
                onActionListener.onRightClick(holder.getLayoutPosition());
            }
        });

        // The details screen receives the order id, a "from" value of 1 and the whole OrderItem.
        holder.itemView.setOnClickListener((view)-> {
            HashMap<String, Object> extras = new HashMap<>();
            extras.put("id", order.getId());
            extras.put("from", 1);
            extras.put("OrderItem", order);
            ActivitySkipUtil.skipAnotherActivityApp(mContext, OrderDetailsActivity.class, extras);
        });
    }

    /**
     * Callback for the two action buttons; the position indexes the adapter's list of orders.
     */
    public interface onActionListener {
        void onLeftClick(int position);
        void onRightClick(int position);
    }

}
