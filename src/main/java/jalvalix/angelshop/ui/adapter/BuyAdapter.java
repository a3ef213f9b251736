/*
 * Binds each string item to a row that holds its own vertical RecyclerView of goods; the string
 * itself is not read while binding.
 */
package jalvalix.angelshop.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;

import java.util.List;

public class BuyAdapter extends CommonRecyclerAdapter<String> {

    public BuyAdapter(Context context, List<String> mDatas) {
        super(context, mDatas, R.layout.item_buy_sold);
    }

    @Override
    public void convert(CommonRecyclerHolder holder, String item) {
        RecyclerView goodsCV = (RecyclerView) holder.getView(R.id.rv_goods);
        // A new layout manager and SimpleGoodsAdapter are created on every bind, so a recycled row
        // never keeps the previous row's nested adapter.
        goodsCV.setLayoutManager(new LinearLayoutManager(getmContext(), LinearLayoutManager.VERTICAL, false));
        goodsCV.setAdapter(new SimpleGoodsAdapter(getmContext(),null));
    }

}
