/*
 * Lists the goods inside one friend's order entry. Each row shows its centered picture and name,
 * with a separator line above every row except the first.
 */
package jalvalix.angelshop.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Goods;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;
import jalvalix.angelshop.util.ImageLoaderUtils;

import java.util.List;

public class FriendGoodsItemDataAdapter extends CommonRecyclerAdapter<Goods> {
    public FriendGoodsItemDataAdapter(Context mContext, List<Goods> mDatas) {
        super(mContext, mDatas, R.layout.item_friend_goods);
    }

    @Override
    public void convert(CommonRecyclerHolder holder, Goods item) {
        // The else branch restores the line, because a recycled view may arrive with it hidden
        // from position 0.
        if(holder.position == 0){
            holder.getView(R.id.iv_line).setVisibility(View.GONE);
        }
        else
            holder.getView(R.id.iv_line).setVisibility(View.VISIBLE);
        // The picture view is filled from the item's image path and the name from its name.
        ImageLoaderUtils.displayCenterImage((ImageView) holder.getView(R.id.iv_pic),item.getImagePath());
        holder.setTextViewText(R.id.tv_good_name,item.getName());
    }
}
