/*
 * Renders each Card as a row with its name and passes row taps, as the view and the layout
 * position, to a listener that may be left unset.
 */
package jalvalix.angelshop.ui.adapter;

import android.content.Context;
import android.view.View;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Card;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;

import java.util.List;

public class CardListAdapter extends CommonRecyclerAdapter<Card> {


    OnItemClickListener listener;

    public CardListAdapter(Context context, List<Card> mDatas) {
        super(context, mDatas, R.layout.item_card);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(final CommonRecyclerHolder holder, Card item) {
        holder.setTextViewText(R.id.tv_name, item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap does nothing; the position is read at click time, so
                // it matches the row's current place in the layout.
                if(listener!=null) {
                    listener.onItemClick(view, holder.getLayoutPosition());
                }
            }
        });
    }
}
