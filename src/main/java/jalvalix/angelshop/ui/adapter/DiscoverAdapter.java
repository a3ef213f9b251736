/*
 * Supplies rows inflated from item_dicover for a list of strings; convert binds nothing, so every
 * row shows the layout exactly as inflated, whatever its item.
 */
package jalvalix.angelshop.ui.adapter;

import android.content.Context;

import jalvalix.angelshop.R;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;

import java.util.List;

public class DiscoverAdapter extends CommonRecyclerAdapter<String> {

    public DiscoverAdapter(Context context, List<String> datas) {
        super(context, datas, R.layout.item_dicover);
    }

    @Override
    public void convert(CommonRecyclerHolder holder, String item) {

    }

}
