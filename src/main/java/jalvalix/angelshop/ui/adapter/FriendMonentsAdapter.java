/*
 * Builds a feed of friends' orders. Each row shows the buyer's avatar and nickname and a shortened
 * order time. It also holds a nested vertical list of the order's goods, drawn by
 * FriendGoodsItemDataAdapter. The two date formats work as a pair: the first reads the full
 * timestamp and the second writes the short form shown on screen.
 */
package jalvalix.angelshop.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.OrderItem;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;
import jalvalix.angelshop.util.ImageLoaderUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class FriendMonentsAdapter extends CommonRecyclerAdapter<OrderItem> {

    /**
     * Reads a year-month-day hour:minute:second string; df1 then rewrites it as month-day
     * hour:minute, dropping the year and seconds.
     */
    private SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat df1=new SimpleDateFormat("MM-dd HH:mm");

    public FriendMonentsAdapter(Context context){
        // Starts with no data list.
        super(context, null, R.layout.item_friend_moments);
    }

    public FriendMonentsAdapter(Context context, List<OrderItem> data){
        super(context,data,R.layout.item_friend_moments);
    }
    @Override
    public void convert(CommonRecyclerHolder holder, OrderItem orderItem) {
        // The buyer is read twice per bind, for the avatar and for the nickname.
        ImageLoaderUtils.displayCircleImage((ImageView) holder.getView(R.id.iv_icon),orderItem.getBuyer().getImagePath());
        holder.setTextViewText(R.id.tv_name,orderItem.getBuyer().getNickname());
        try {
            // If parsing fails, tv_time is cleared so the recycled view shows no earlier text.
            holder.setTextViewText(R.id.tv_time,df1.format(df.parse(orderItem.getAddTime())));
        }catch (Exception e){
            holder.setTextViewText(R.id.tv_time,"");
            e.printStackTrace();
        }
        RecyclerView recyclerView=(RecyclerView) holder.getView(R.id.rv_goods);
        // A new layout manager and goods adapter are made on every bind, so a recycled row shows
        // only this order's goods.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        FriendGoodsItemDataAdapter goodsItemDataAdapter=new FriendGoodsItemDataAdapter(mContext,orderItem.getGoodses());
        recyclerView.setAdapter(goodsItemDataAdapter);
    }
}
