/*
 * Shows a list of Reason entries, each with its name and a choose icon that reflects the entry's
 * isChoose flag, and reports taps to an optional listener by layout position; changing which
 * reason is chosen is left to that listener and a later rebind.
 */
package jalvalix.angelshop.ui.adapter;

import android.content.Context;
import android.view.View;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Reason;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;

import java.util.List;

public class BuyerCancelAdapter extends CommonRecyclerAdapter<Reason> {

    OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public BuyerCancelAdapter(Context context, List mDatas) {
        super(context, mDatas, R.layout.item_canel);
    }

    @Override
    public void convert(final CommonRecyclerHolder holder, Reason reason) {
        holder.setTextViewText(R.id.tv_name,reason.getCurrentName());
        // Both branches set the icon, so a recycled row never keeps the previous row's state.
        if(reason.isChoose()){
            holder.getView(R.id.iv_icon).setBackgroundResource(R.mipmap.icon_setting_choosed);
        }else{
            holder.getView(R.id.iv_icon).setBackgroundResource(R.mipmap.icon_choose_n);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap made before setItemClickListener is simply ignored.
                if(itemClickListener!=null){
                    itemClickListener.onItemClick(view,holder.getLayoutPosition());
                }
            }
        });
    }

}
