/*
 * Binds Goods items to rows of the item_index_data layout; convert sets no views, so each row
 * stays as inflated.
 */
package jalvalix.angelshop.ui.adapter;

import android.content.Context;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Goods;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;

public class IndexDataAdapter extends CommonRecyclerAdapter<Goods> {

    public IndexDataAdapter(Context mContext) {
        // Starts with no data list.
        super(mContext,null,R.layout.item_index_data);
    }

    @Override
    public void convert(CommonRecyclerHolder holder, Goods item) {

    }
}
