/*
 * Lists languages by their location text and passes each row tap to an OnItemClickListener,
 * together with the holder's position field.
 */
package jalvalix.angelshop.ui.adapter;

import android.content.Context;
import android.view.View;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Language;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;

import java.util.List;

public class MineLanguageAdapter extends CommonRecyclerAdapter<Language> {
        OnItemClickListener onItemClickListener;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
                this.onItemClickListener = onItemClickListener;
        }

        /**
         * The listener is not a constructor argument. setOnItemClickListener must be called before
         * any row is tapped, because onClick calls the listener without a null check.
         */
        public MineLanguageAdapter(Context context, List datas) {
                super(context, datas, R.layout.item_mine_language);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, Language mine_language) {
                holder.setTextViewText(R.id.tv_name, mine_language.getLocation());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // The position sent here is holder.position, whereas the other
                                // adapters in this package read getLayoutPosition().
                                onItemClickListener.onItemClick(v, holder.position);
                        }
                });
        }
}
