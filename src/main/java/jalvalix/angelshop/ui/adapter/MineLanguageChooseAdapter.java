/*
 * Lists selectable languages by their location text and reports each row tap to an
 * OnItemClickListener, with the row's layout position at the moment of the tap.
 */
package jalvalix.angelshop.ui.adapter;

import android.content.Context;
import android.view.View;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Language;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;

import java.util.List;

public class MineLanguageChooseAdapter extends CommonRecyclerAdapter<Language> {
        OnItemClickListener onItemClickListener;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
                this.onItemClickListener = onItemClickListener;
        }

        /**
         * The raw List goes straight to the base adapter, so its elements must be Language
         * objects, as the parameter type of convert requires. The listener must be set through
         * setOnItemClickListener before any tap, because onClick does not check it for null.
         */
        public MineLanguageChooseAdapter(Context context, List datas) {
                super(context, datas, R.layout.item_mine_language_choose);
        }

        @Override
        public void convert(CommonRecyclerHolder holder, Language language) {
                holder.setTextViewText(R.id.tv_name, language.getLocation());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                onItemClickListener.onItemClick(v, holder.getLayoutPosition());
                        }
                });
        }
}
