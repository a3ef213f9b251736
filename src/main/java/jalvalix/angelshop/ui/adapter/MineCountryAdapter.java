/*
 * Shows countries as a single-selection list, naming each in Chinese or English according to
 * CommonUtils.isZh(). The index in selectPos decides which row gets a transparent background;
 * every other row is painted white. A tap moves the selection, repaints the old row through
 * notifyItemChanged and reports the new position to the listener.
 */
package jalvalix.angelshop.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Country;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;
import jalvalix.angelshop.util.CommonUtils;

import java.util.List;

public class MineCountryAdapter extends CommonRecyclerAdapter<Country> {
    OnItemClickListener itemClickListener;
    int selectPos;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public MineCountryAdapter(Context context, List<Country> datas, OnItemClickListener itemClickListener) {
        super(context, datas, R.layout.item_mine_coutry);
        this.itemClickListener = itemClickListener;
        // Row 0 starts out selected.
        selectPos = 0;
    }

    @Override
    public void convert(CommonRecyclerHolder holder, Country country) {
        holder.setTextViewText(R.id.tv_country,CommonUtils.isZh()?country.getName():country.getEnglishName());
        if (selectPos == holder.getLayoutPosition()) {
            holder.getView(R.id.tv_country).setBackgroundColor(Color.TRANSPARENT);
        } else {
            holder.getView(R.id.tv_country).setBackgroundColor(Color.WHITE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getLayoutPosition();
                // Tapping the row that is already selected does nothing and does not notify the
                // listener. Example: with row 0 selected, tapping row 3 sets selectPos to 3 and
                // paints row 3 at once, and rebinding row 0 turns it white.
                if (pos != selectPos) {
                    int oldItem = selectPos;
                    selectPos = pos;
                    holder.getView(R.id.tv_country).setBackgroundColor(Color.TRANSPARENT);
                    notifyItemChanged(oldItem);
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, pos);
                    }
                }
            }
        });
    }
}
