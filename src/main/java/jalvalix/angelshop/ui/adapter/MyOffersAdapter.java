/*
 * Binds each WantBuy to an item_quote row in a list of offers. A row shows the buyer's avatar,
 * name, gender icon, reputation stars, add time, shipping regions, goods count and a nested goods
 * list. One shared offerStatus field, changed through resetStatus, sets the quote-count text, the
 * left and right button labels and visibility, and where the right button leads. Because convert
 * reads offerStatus on every bind, a change needs the full rebind that resetStatus starts.
 * Left-button clicks go to the host through itemClickListener with the row position. The row
 * itself and the right button open activities directly through ActivitySkipUtil, passing data in a
 * HashMap.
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
import jalvalix.angelshop.ui.activity.EditQuoteActivity;
import jalvalix.angelshop.ui.activity.OfferDetailActivity;
import jalvalix.angelshop.ui.activity.OrderDetailsActivity;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;
import jalvalix.angelshop.ui.adapter.base.ListenerWithPosition;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.CommonUtils;
import jalvalix.angelshop.util.ImageLoaderUtils;
import jalvalix.angelshop.widget.RatingBar;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

public class MyOffersAdapter extends CommonRecyclerAdapter<WantBuy> {

    /**
     * Status of the offers shown: 1, 2 or 3, one for each case in convert. For any other value the
     * switches leave tv_quote_num and the button texts as an earlier bind or the layout set them,
     * with both buttons visible.
     */
    private int offerStatus = 1;
    /**
     * Receives left-button clicks; while it is null those clicks do nothing.
     */
    OnItemClickListener itemClickListener;
    /**
     * Reads getAddTime strings in the full pattern; df1 reformats the parsed time, dropping the
     * year and the seconds.
     */
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat df1 = new SimpleDateFormat("MM-dd HH:mm");

    public MyOffersAdapter(Context context, List<WantBuy> draftList) {
        super(context, draftList, R.layout.item_quote);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void convert(final CommonRecyclerHolder holder, final WantBuy wantBuy) {
        User user = wantBuy.getUser();
        ImageView iv_avatar = (ImageView)holder.getView(R.id.iv_avatar);
        // The stored image path is passed as is, with no base URL prefix, unlike the avatar in
        // MyShoppingAdapter.
        ImageLoaderUtils.displayCircleImage(iv_avatar,user.getImagePath());
        holder.setTextViewText(R.id.tv_name, wantBuy.getUser().getNickname());
        ((ImageView) holder.getView(R.id.iv_gender)).setImageResource("1".equals(user.getSex()) ? R.mipmap.icon_male_gray : R.mipmap.icon_female);
        // Combined with the icon choice above: sex "0" hides the icon, "1" shows the male icon,
        // and any other value shows the female icon.
        holder.getView(R.id.iv_gender).setVisibility("0".equals(user.getSex()) ? View.GONE : View.VISIBLE);
        // A time that fails to parse clears tv_time.
        try {
            holder.setTextViewText(R.id.tv_time, df1.format((df.parse(wantBuy.getAddTime()))));
        } catch (Exception e) {
            holder.setTextViewText(R.id.tv_time, "");
            e.printStackTrace();
        }
        ((RatingBar) holder.getView(R.id.rb_reputation)).setStar(Float.parseFloat(wantBuy.getUser().getBuyStarRating()));

        // Each bind gives the nested list a new layout manager and a new SimpleGoodsAdapter over
        // this WantBuy's goods, so a recycled row never keeps the previous item's goods.
        RecyclerView goodsCV = (RecyclerView) holder.getView(R.id.rv_goods);
        goodsCV.setLayoutManager(new LinearLayoutManager(getmContext(), LinearLayoutManager.VERTICAL, false));
        goodsCV.setAdapter(new SimpleGoodsAdapter(getmContext(), wantBuy.getGoodses()));

        //拼装发货地数据
        StringBuilder sb = new StringBuilder();
        // Setting the empty text for a null region list still clears a location left over from a
        // recycled row.
        if (null == wantBuy.getReceivingRegionInfo()) {
            holder.setTextViewText(R.id.tv_shipping_location, sb.toString());
        } else {
            // With more than two regions, the first is skipped when joining, and the entity's own
            // list is left whole. For example, three regions show the last two, as "a,b".
            int start = 0;
            if (wantBuy.getReceivingRegionInfo().size() > 2) {
                start = 1;
            }
            for (int i = start; i < wantBuy.getReceivingRegionInfo().size(); i++) {
                if (i != start) sb.append(",");
                sb.append(((Location) wantBuy.getReceivingRegionInfo().get(i)).getCurrentName());
            }
            holder.setTextViewText(R.id.tv_shipping_location, sb.toString());

        }

        //报价页面 我要报价数
        switch (offerStatus) {
            // Only status 1 shows a number, e.g. a count of 3 becomes "3 " followed by the
            // offers_and_i_have string; statuses 2 and 3 show fixed labels.
            case 1:
                holder.setTextViewText(R.id.tv_quote_num, wantBuy.getStatOffer() + " " + mContext.getString(R.string.offers_and_i_have));
                break;
            case 2:
                holder.setTextViewText(R.id.tv_quote_num, R.string.chosen);
                break;
            case 3:
                holder.setTextViewText(R.id.tv_quote_num, R.string.not_chosen);
                break;
        }

        //计算商品的长度
        int goodsCount = 0;
        // Counting by iteration gives the size of the goods list.
        for (Goods goods : wantBuy.getGoodses()) {
            goodsCount++;
        }
        // In Chinese the count goes inside the 共…件商品 phrase; otherwise it is joined to "Item(s)"
        // with no space, e.g. 2 gives "2Item(s)".
        if(CommonUtils.isZh()){
            holder.setTextViewText(R.id.tv_total,"共"+goodsCount+"件商品");
        }else {
            holder.setTextViewText(R.id.tv_total, goodsCount + "Item(s)");
        }

        //编辑报价
        holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
            @Override
            public void onClick(View v, int position, Object holder) {
                // Status 1 calls setIsOffer(1) on the WantBuy bound to this row before passing it
                // to EditQuoteActivity, so that object itself is changed. Status 2 opens the order
                // by its id with from set to 3. Status 3 has no branch, and its right button is
                // hidden.
                if (offerStatus == 1) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    wantBuy.setIsOffer(1);
                    hashMap.put("wantbuy", wantBuy);
                    ActivitySkipUtil.skipAnotherActivity((Activity) MyOffersAdapter.this.getmContext(),
                            EditQuoteActivity.class, hashMap);
                }else if(offerStatus == 2){
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("id", wantBuy.getOrderId());
                    hashMap.put("from",3);
                    ActivitySkipUtil.skipAnotherActivity(((Activity) getmContext()), OrderDetailsActivity.class,hashMap);
                }
            }
        }, R.id.tv_right);

        holder.getView(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read at click time through getLayoutPosition, not captured
                    // at bind time, so it follows later moves of the row.
                    itemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });

        TextView tvLeft = (TextView) holder.getView(R.id.tv_left);
        TextView tvRight = (TextView) holder.getView(R.id.tv_right);
        //根据不同状态显示不同按钮文字
        tvLeft.setVisibility(View.VISIBLE);tvRight.setVisibility(View.VISIBLE);
        // Both buttons were made visible just before because rows are recycled; only status 3 then
        // hides the right one.
        switch (offerStatus) {
            case 1:
                tvLeft.setText(R.string.close_quote);
                tvRight.setText(R.string.edit_offer);
                break;
            case 2:
                tvLeft.setText(R.string.delete);
                tvRight.setText(R.string.check_order);
                break;
            case 3:
                tvLeft.setText(R.string.delete);
                tvRight.setVisibility(View.GONE);
                break;
        }
        //条目点击进入详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // offerStatus is read from the field when the row is tapped, so the detail screen
                // gets the current status, not the one in force at bind time.
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("wantbuy", wantBuy);
                hashMap.put("offerStatus", offerStatus);
                ActivitySkipUtil.skipAnotherActivity((Activity) MyOffersAdapter.this.getmContext(),
                        OfferDetailActivity.class, hashMap);
            }
        });
    }

    /**
     * Applies the new status to every row; notifyDataSetChanged makes convert run again, so
     * labels, buttons and click targets follow the new value.
     */
    public void resetStatus(int offerStatus) {
        this.offerStatus = offerStatus;
        MyOffersAdapter.this.notifyDataSetChanged();
    }
}
