/*
 * Holds a list of strings over the balance row layout. convert writes nothing, so each row shows
 * that layout unchanged and the strings are never displayed.
 */
package jalvalix.angelshop.ui.adapter;

import android.content.Context;

import jalvalix.angelshop.R;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;

import java.util.List;

/**
 * 报价adapter
 */

public class TabQuotesAdapter extends CommonRecyclerAdapter<String> {
    public TabQuotesAdapter(Context context, List<String> finances) {
        super(context, finances, R.layout.item_tab_balance);
    }

    @Override
    public void convert(CommonRecyclerHolder holder, String finance) {
    }
}
