/*
 * Lists cities by their Chinese or English name, chosen by CommonUtils.isZh(). Row taps go to an
 * OnItemClickListener that is supplied at construction or replaced later through the setter.
 */
package jalvalix.angelshop.ui.adapter;

import android.content.Context;
import android.view.View;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.City;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;
import jalvalix.angelshop.util.CommonUtils;

import java.util.List;

public class MineCityAdapter extends CommonRecyclerAdapter<City> {
    OnItemClickListener itemClickListener;
    int selectPos;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public MineCityAdapter(Context context, List<City> datas, OnItemClickListener itemClickListener) {
        super(context, datas, R.layout.item_mine_city);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void convert(CommonRecyclerHolder holder, City city) {
        holder.setTextViewText(R.id.tv_country, CommonUtils.isZh()?city.getName():city.getEnglishName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read when the tap happens rather than captured at bind time,
                    // so it reflects the row's current place in the layout. Taps made while no
                    // listener is set are ignored.
                    itemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
    }
}
