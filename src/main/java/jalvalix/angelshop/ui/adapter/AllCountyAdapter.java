/*
 * Lists City entries as rows showing each city's current name and forwards a row tap, as the
 * tapped view and its layout position, to the listener given through setListener; the adapter
 * keeps no selection state of its own.
 */
package jalvalix.angelshop.ui.adapter;

import android.content.Context;
import android.view.View;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.City;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;

import java.util.List;

public class AllCountyAdapter extends CommonRecyclerAdapter<City> {

    OnItemClickListener listener;

    public AllCountyAdapter(Context context, List<City> mDatas) {
        super(context, mDatas, R.layout.item_country);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(final CommonRecyclerHolder holder, City city) {
        holder.setTextViewText(R.id.tv_name,city.getCurrentName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getLayoutPosition is read when the tap happens, not at bind time, so the
                // reported index follows the row after it is recycled.
                listener.onItemClick(view,holder.getLayoutPosition());
            }
        });
    }
}
