/*
 * Lists an order's messages with their time and text. It tells the buyer's messages from the rest
 * by comparing each message's user id with the buyer given at construction.
 */
package jalvalix.angelshop.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.OrderDetail;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;
import jalvalix.angelshop.util.ImageLoaderUtils;

import java.util.List;

public class OrderMessageAdapter extends CommonRecyclerAdapter<OrderDetail.MessagesBean> {

    OrderDetail.BuyerBean buyer;
    public OrderMessageAdapter(Context context, List<OrderDetail.MessagesBean> datas, OrderDetail.BuyerBean buyer) {
        super(context, datas, R.layout.item_order_message);
        this.buyer = buyer;
    }

    @Override
    public void convert(CommonRecyclerHolder holder, OrderDetail.MessagesBean messagesBean) {
        holder.setTextViewText(R.id.tv_time, messagesBean.getAddTime());
        holder.setTextViewText(R.id.tv_message, messagesBean.getContent());
        // Buyer messages show the buyer's avatar and nickname. Any other sender gets the
        // seller_message label and an invisible avatar, which still takes up its space.
        if (messagesBean.getUserId() .equals(buyer.getId())) {
            holder.getView(R.id.iv_avatar).setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayCircleImage((ImageView) holder.getView(R.id.iv_avatar), buyer.getImagePath());
            holder.setTextViewText(R.id.tv_name, buyer.getNickname());
        } else {
            holder.getView(R.id.iv_avatar).setVisibility(View.INVISIBLE);
            holder.setTextViewText(R.id.tv_name, R.string.seller_message);
        }
        // The divider is hidden only under the last message; with 3 messages, only position 2 has
        // no line.
        holder.getView(R.id.line).setVisibility(holder.position == getItemCount() - 1 ?
                View.GONE : View.VISIBLE);
    }
}
