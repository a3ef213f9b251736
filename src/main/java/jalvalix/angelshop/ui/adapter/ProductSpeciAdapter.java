/*
 * Lists product specs with their name and a dollar-prefixed price. Tapping a spec opens
 * AddProductSpeciActivity with that spec and its current row position.
 */
package jalvalix.angelshop.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.GoodsSubmit;
import jalvalix.angelshop.ui.activity.AddProductSpeciActivity;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;
import jalvalix.angelshop.util.ActivitySkipUtil;

import java.util.HashMap;
import java.util.List;

public class ProductSpeciAdapter extends CommonRecyclerAdapter<GoodsSubmit.Specs> {

    /**
     * Starts with no list, for specs that are added later; the second constructor starts from
     * existing specs.
     */
    public ProductSpeciAdapter(Context context) {
        super(context, null, R.layout.item_product_speci);
    }
    public ProductSpeciAdapter(Context context, List<GoodsSubmit.Specs> data) {
        super(context, data, R.layout.item_product_speci);
    }

    @Override
    public void convert(CommonRecyclerHolder holder, GoodsSubmit.Specs specsBean) {
        holder.setTextViewText(R.id.tv_name, specsBean.getName());
        // The price is shown as stored, so a price of 9.9 displays as "$9.9".
        holder.setTextViewText(R.id.tv_price, "$"+specsBean.getPrice());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> extras = new HashMap<>();
                extras.put("specs", specsBean);
                // The position is read at tap time, so it matches the row's current place even
                // after earlier rows are removed or inserted.
                extras.put("position", holder.getAdapterPosition());
                // mContext must be an Activity; the tapped spec object is passed under the "specs"
                // key and its row under "position".
                ActivitySkipUtil.skipAnotherActivity((Activity) mContext, AddProductSpeciActivity.class, extras);
            }
        });
    }
}
