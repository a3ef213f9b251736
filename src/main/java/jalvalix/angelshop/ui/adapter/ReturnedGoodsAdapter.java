/*
 * Binds each return order to an item_order_after_sale_list row with return number, goods name,
 * spec, unit price, quantity, deposit as total, and a status label derived from a numeric code.
 * Tapping a row opens ReturnsActivity with the order's id and quantity, so the adapter's context
 * must be an Activity.
 */
package jalvalix.angelshop.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.OrderListBean;
import jalvalix.angelshop.ui.activity.mine.ReturnsActivity;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.ImageLoaderUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 退货列表适配器
 */

public class ReturnedGoodsAdapter extends CommonRecyclerAdapter<OrderListBean.QBean.OrdersBean> {

    public ReturnedGoodsAdapter(Context context, List<OrderListBean.QBean.OrdersBean> data) {
        super(context, data, R.layout.item_order_after_sale_list);
    }

    @Override
    public void convert(CommonRecyclerHolder holder, final OrderListBean.QBean.OrdersBean orderBean) {
        // A null order leaves the row unbound, so a recycled view keeps what it last showed and
        // gets no new click handler.
        if (orderBean != null) {
            holder.setTextViewText(R.id.tv_name, "退货编号：" + orderBean.getOrderNo());
            String statuss="";
            // getStatus is a string parsed to int. Codes 1 to 6 each pick a label, and any other
            // number leaves statuss empty. Non-numeric text throws NumberFormatException. For
            // example, status "4" gives the refund-succeeded label.
            switch (Integer.parseInt(orderBean.getStatus())){
                case 1:
                    statuss="待审核";
                    break;
                case 2:
                    statuss="等待拆机";
                    break;
                case 3:
                    statuss="等待退款";
                    break;
                case 4:
                    statuss="退款成功";
                    break;
                case 5:
                    statuss="退款失败";
                    break;
                case 6:
                    statuss="已取消";
                    break;
            }
            holder.setTextViewText(R.id.tv_goods_name, orderBean.getGoods().getName());
            holder.setTextViewText(R.id.tv_goods_price, "规格："+orderBean.getGoods().getSpecName());
            holder.setTextViewText(R.id.tv_store_num, "￥"+orderBean.getGoods().getPrice());
            holder.setTextViewText(R.id.tv_sold_num, "X"+orderBean.getQuantity());
            // Quantity appears twice: as the X count beside the price and inside the summary
            // before the total.
            holder.setTextViewText(R.id.tv_items, "共计"+orderBean.getQuantity()+"商品  合计:");
            // The total shown is the order's deposit, not price times quantity.
            holder.setTextViewText(R.id.tv_total, "￥"+orderBean.getDeposit());
            holder.setTextViewText(R.id.tv_status, statuss);
            ImageLoaderUtils.displayCenterImage((ImageView) holder.getView(R.id.iv_goods), orderBean.getGoods().getImagePath());

            // A fresh listener is attached on each bind, so a recycled row opens the order it
            // currently shows. The id and quantity keys are handed to ReturnsActivity through
            // ActivitySkipUtil.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("id", orderBean.getId());
                    data.put("quantity", orderBean.getQuantity());
                    ActivitySkipUtil.skipAnotherActivity((Activity) mContext, ReturnsActivity.class, data);

                }
            });
        }

    }
}
