/*
 * Binds WantBuy shopping lists to item_want_buy rows. A row shows the poster's avatar, name,
 * gender icon, buyer star rating, add time, shipping regions, goods count and a nested goods list.
 * The action field, set through setAction, chooses the left and right button texts, the
 * quote-count text and where the right button leads. Left-button clicks go to the
 * OnItemClickListener with the row position. The right button and the row open activities directly
 * through ActivitySkipUtil. setAction does not refresh rows, so callers must rebind before a new
 * action appears.
 */
package jalvalix.angelshop.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Goods;
import jalvalix.angelshop.data.entity.Location;
import jalvalix.angelshop.data.entity.User;
import jalvalix.angelshop.data.entity.WantBuy;
import jalvalix.angelshop.ui.activity.OrderDetailsActivity;
import jalvalix.angelshop.ui.activity.PostShoppingListActivity;
import jalvalix.angelshop.ui.activity.ShoppingDetailActivity;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.CommonUtils;
import jalvalix.angelshop.util.ImageLoaderUtils;
import jalvalix.angelshop.widget.RatingBar;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

public class MyShoppingAdapter extends CommonRecyclerAdapter<WantBuy> {
    /**
     * Receives left-button clicks with the row position; while it is null those clicks do nothing.
     */
    OnItemClickListener listener;
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat df1 = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Expected to be 1, 2 or 3. Any other value skips every switch, leaving texts and visibility
     * from an earlier bind, and gives the right button no action.
     */
    int action = 1;

    public MyShoppingAdapter(Context context, List<WantBuy> draftList) {
        super(context, draftList, R.layout.item_want_buy);
    }

    public void setAction(int action) {
        this.action = action;
    }

    public OnItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(final CommonRecyclerHolder holder, final WantBuy wantBuy) {
        //加载图片
        ImageLoaderUtils.displayCircleImage((ImageView) holder.getView(R.id.iv_avatar), mContext.getString(R.string.base_url) + "uploadfiles/"+wantBuy.getUser().getImagePath());
        //填充数据
        User user = wantBuy.getUser();

        holder.setTextViewText(R.id.tv_name, user.getNickname());
        ((ImageView) holder.getView(R.id.iv_gender)).setImageResource("1".equals(user.getSex()) ? R.mipmap.icon_male_gray : R.mipmap.icon_female);

        // Sex "0" hides the gender icon; otherwise "1" shows the male icon and any other value the
        // female one.
        holder.getView(R.id.iv_gender).setVisibility("0".equals(user.getSex()) ? View.GONE : View.VISIBLE);
        RecyclerView goodsCV = (RecyclerView) holder.getView(R.id.rv_goods);

        //条目内部的两个菜单
        TextView tvLeft = (TextView)holder.getView(R.id.tv_left);
        TextView tvRight = (TextView) holder.getView(R.id.tv_right);

        // Filled below from the buyer star rating string of the list's user, parsed as a float.
        RatingBar rb = (RatingBar) holder.getView(R.id.ra_star);

        //日期数据
        try {
           // A time that fails to parse clears tv_time. The shown time uses 24-hour HH.
           holder.setTextViewText(R.id.tv_time,df1.format(df.parse(wantBuy.getAddTime())));
        }catch (Exception e){
            holder.setTextViewText(R.id.tv_time, "");
            e.printStackTrace();
        }
        //服务评分
        rb.setStar(Float.parseFloat(wantBuy.getUser().getBuyStarRating()));
        //不同标志的内部按钮的文字
        switch (action){
            // Action 1 shows close and edit, 2 shows only delete, 3 shows delete and check order;
            // visibility is set in every case because rows are recycled.
            case 1:
                tvLeft.setText(mContext.getResources().getString(R.string.close_shopping_list));
                tvRight.setText(R.string.edit);
                tvLeft.setVisibility(View.VISIBLE);tvRight.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvLeft.setText(R.string.delete);
                tvLeft.setVisibility(View.VISIBLE);tvRight.setVisibility(View.GONE);
                break;
            case 3:
                tvLeft.setText(mContext.getResources().getString(R.string.delete));
                tvRight.setText(R.string.check_order);
                tvLeft.setVisibility(View.VISIBLE);tvRight.setVisibility(View.VISIBLE);
                break;
        }

        //拼装发货地数据
        StringBuilder sb = new StringBuilder();
        // A null region list still sets an empty string, so a recycled row loses its old location.
        if(null == wantBuy.getReceivingRegionInfo()) {
            holder.setTextViewText(R.id.tv_shipping_location,sb.toString());
        }else{
            // With more than two regions, the first is skipped when
            // joining. For example, three regions leave the last two, shown as "a,b".
            int start = 0;
            if(wantBuy.getReceivingRegionInfo().size() > 2) {
                start = 1;
            }
            for (int i = start; i < wantBuy.getReceivingRegionInfo().size(); i++) {
                if(i  != start ) sb.append(",");
                sb.append(((Location) wantBuy.getReceivingRegionInfo().get(i)).getCurrentName());
            }
            holder.setTextViewText(R.id.tv_shipping_location,sb.toString());
        }


        //拼装商品数据,和数量
        int goodsCount = 0;
        // Counting by iteration gives the size of the goods list.
        for(Goods goods:wantBuy.getGoodses()){
            goodsCount++;
        }
        // In Chinese the count fills the total_goods format string; otherwise it shows with a
        // space, e.g. 2 gives "2 Item(s)", unlike the unspaced form in MyOffersAdapter.
        if (CommonUtils.isZh()) {
            holder.setTextViewText(R.id.tv_count, String.format(mContext.getResources().getString(R.string.total_goods),String.valueOf(goodsCount)));
        }else {
            holder.setTextViewText(R.id.tv_count,goodsCount + " Item(s)");
        }
        //报价数
        switch (action){
            // Only action 1 shows a number, e.g. 4 offers become "4 " followed by the offfers
            // string; actions 2 and 3 show fixed labels.
            case 1:
                holder.setTextViewText(R.id.tv_quote_num,wantBuy.getStatOffer() + " "+mContext.getString(R.string.offfers));
                break;
            case 2:
                holder.setTextViewText(R.id.tv_quote_num,R.string.closed);
                break;
            case 3:
                holder.setTextViewText(R.id.tv_quote_num,R.string.choosed);
                break;
        }

        //按钮监听事件
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is taken at click time through getLayoutPosition, so it follows
                // later moves of the row.
                if(listener != null){
                    listener.onItemClick(v,holder.getLayoutPosition());
                }
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action 1 opens PostShoppingListActivity with the WantBuy for editing; action 3
                // opens the order by id with from set to 4. Action 2 has no branch, and it hides
                // this button.
                switch (action){
                    case 1:
                        //编辑清单
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("wantbuy", wantBuy);
                        ActivitySkipUtil.skipAnotherActivity((Activity) MyShoppingAdapter.this.getmContext(),
                                PostShoppingListActivity.class, hashMap);
                        break;
                    case 3:
                        HashMap<String, Object> hashMap1 = new HashMap<>();
                        hashMap1.put("id", wantBuy.getOrderId());
                        hashMap1.put("from",4);
                        ActivitySkipUtil.skipAnotherActivity(((Activity) getmContext()), OrderDetailsActivity.class,hashMap1);
                        break;
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看购物清单详情

                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("wantbuy", wantBuy);
                // action is read from the field at tap time, so the detail screen gets the current
                // value.
                hashMap.put("action",action);
                ActivitySkipUtil.skipAnotherActivity((Activity) MyShoppingAdapter.this.getmContext(),
                        ShoppingDetailActivity.class, hashMap);
            }
        });

        //适配二级列表
        goodsCV.setLayoutManager(new LinearLayoutManager(getmContext(), LinearLayoutManager.VERTICAL, false));
        // A new manager and adapter on each bind make a recycled row show only this list's goods.
        goodsCV.setAdapter(new SimpleGoodsAdapter(getmContext(), wantBuy.getGoodses()));
    }
}
