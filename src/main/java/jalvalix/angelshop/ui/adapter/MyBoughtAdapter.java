/*
 * Binds orders to rows showing the order number, status label, goods image, name, spec, unit
 * price, quantity and total, plus a footer with up to two action buttons. The numeric status picks
 * the status label and sets the text and visibility of the left (tv1) and right (tv2) buttons.
 * Button taps go to the Callback as onclick and onclick2, while a tap elsewhere on the row opens
 * the order detail activity. The label fields are reset on every bind.
 */
package jalvalix.angelshop.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.OrderListBean;
import jalvalix.angelshop.ui.activity.index.DingdanxiangqingActivity;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.ImageLoaderUtils;
import jalvalix.angelshop.util.NumberUtil;

import java.util.HashMap;
import java.util.List;

public class MyBoughtAdapter extends CommonRecyclerAdapter<OrderListBean.QBean.OrdersBean> {
        /**
         * Receives the footer button taps. It may be null, in which case those taps are ignored.
         */
        private Callback callback;
        String statusText,foot1,foot2,foot;


        public MyBoughtAdapter(Context context,List<OrderListBean.QBean.OrdersBean> data,Callback callback){
                super(context, data, R.layout.item_order_list);
                this.callback = callback;
        }
        @Override
        public void convert(CommonRecyclerHolder holder, OrderListBean.QBean.OrdersBean order) {
                // A null order leaves the recycled row showing its previous contents.
                if(order != null){
                        holder.setTextViewText(R.id.tv_name,"订单号："+order.getOrderNo());
                        // These are the defaults before the switch: left button invisible but
                        // keeping its space, footer shown, rent period hidden, right button shown.
                        // Each case changes only what differs, and recycled rows need these
                        // resets.
                        holder.getView(R.id.tv1).setVisibility(View.INVISIBLE);
                        holder.getView(R.id.foot).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tv_rent_time).setVisibility(View.GONE);
                        holder.getView(R.id.tv2).setVisibility(View.VISIBLE);
                        statusText = foot1 = foot2 = "";
                        // The status string must be numeric, or parseInt throws. A value outside 1
                        // to 9 keeps the defaults, which leaves an empty status label and two
                        // empty buttons.
                        switch (Integer.parseInt(order.getStatus())){
                                case 1:
                                        statusText = "待付款";
                                        foot2 = "立刻支付";
                                        break;
                                case 2:
                                        statusText = "待发货";
                                        // Orders awaiting shipment have no action, so the whole
                                        // footer is removed.
                                        holder.getView(R.id.foot).setVisibility(View.GONE);
                                        break;
                                case 3:
                                        statusText = "待收货";
                                        // Apart from status 8, this is the only status that shows
                                        // the left button; here it opens the logistics view, and
                                        // the right button confirms receipt.
                                        holder.getView(R.id.tv1).setVisibility(View.VISIBLE);
                                        foot1 = "查看物流";
                                        foot2 = "确认收货";
                                        break;
                                case 4:
                                        statusText = "待安装";
                                        foot2 = "预约安装";
                                        break;
                                case 5:
                                        statusText = "已预约";
                                        foot2 = "确定安装";
                                        break;
                                case 6:
                                        statusText = "已取消";
                                        foot2 = "删除订单";
                                        break;
                                case 7:
                                        statusText = "已到期";
                                        foot2 = "删除订单";
                                        break;
                                case 8:
                                        statusText = "租赁中";
                                        foot1 = "续租";
                                        foot2 = "买断";
                                        // Status 8 is a rental in progress: renew on the left, buy
                                        // out on the right, and the expiry time is shown as the
                                        // rent period.
                                        holder.getView(R.id.tv1).setVisibility(View.VISIBLE);
                                        holder.getView(R.id.tv_rent_time).setVisibility(View.VISIBLE);
                                        holder.setTextViewText(R.id.tv_rent_time,"租期:"+order.getExpireTime());
                                        break;
                                case 9:
                                        statusText = "已买断";
                                        // Bought-out orders remove both buttons with GONE, while
                                        // the footer itself stays visible.
                                        holder.getView(R.id.tv1).setVisibility(View.GONE);
                                        holder.getView(R.id.tv2).setVisibility(View.GONE);

                                        break;
                        }
                        holder.setTextViewText(R.id.tv_status,statusText);

                        holder.setTextViewText(R.id.tv_goods_name,order.getGoods().getName());
                        holder.setTextViewText(R.id.tv_goods_price,"规格："+order.getGoods().getSpecName());
                        // The unit price is passed as a number, whereas the total price below is a
                        // string parsed with Float.parseFloat, which throws if it is not numeric.
                        holder.setTextViewText(R.id.tv_store_num,NumberUtil.getPriceFormat(order.getGoods().getPrice(), 1));
                        holder.setTextViewText(R.id.tv_sold_num,"X"+order.getQuantity());
                        holder.setTextViewText(R.id.tv_items,"共计"+order.getQuantity()+"宝贝  合计:");
                        holder.setTextViewText(R.id.tv_total, NumberUtil.getPriceFormat(Float.parseFloat(order.getTotalPrice()), 1));
                        holder.setTextViewText(R.id.tv1,foot1);
                        holder.setTextViewText(R.id.tv2,foot2);
                        ImageLoaderUtils.displayCenterImage((ImageView) holder.getView(R.id.iv_goods), order.getGoods().getImagePath());
                        // Both button handlers read getAdapterPosition() at tap time, so the
                        // position matches the adapter's data even after items move.
                        holder.setOnClickListener((view1, holder1, item) -> {
                                if (callback != null) {
                                        callback.onclick(holder.getAdapterPosition(), order);
                                }
                        }, R.id.tv1);
                        holder.setOnClickListener((view1, holder1, item) -> {
                                if (callback != null) {
                                        callback.onclick2(holder.getAdapterPosition(), order);
                                }
                        }, R.id.tv2);

                        holder.itemView.setOnClickListener(view -> {
                                        HashMap<String, Object> map = new HashMap<>();
                                        map.put("id", order.getId());
                                        // The detail screen receives the order id and its adapter
                                        // position under the keys "id" and "position". The context
                                        // cast requires an Activity.
                                        map.put("position", holder.getAdapterPosition());
                                       ActivitySkipUtil.skipAnotherActivity((Activity) mContext, DingdanxiangqingActivity.class, map);
                                }
                        );
                        }
                }


        /**
         * onclick serves the left footer button (tv1) and onclick2 the right one (tv2). Both
         * receive the tapped row's position and its order.
         */
        public interface Callback {
                void onclick(int position, OrderListBean.QBean.OrdersBean order);
                void onclick2(int position, OrderListBean.QBean.OrdersBean order);
        }


}
