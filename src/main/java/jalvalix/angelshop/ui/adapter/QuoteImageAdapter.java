/*
 * Shows the image of each goods in a quote as a centered picture, with no text and no tap
 * handling.
 */
package jalvalix.angelshop.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Goods;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;
import jalvalix.angelshop.util.ImageLoaderUtils;

import java.util.List;

public class QuoteImageAdapter extends CommonRecyclerAdapter<Goods> {

    public QuoteImageAdapter(Context context, List<Goods> datas) {
        super(context, datas, R.layout.item_quote_image);
    }

    @Override
    public void convert(CommonRecyclerHolder holder, Goods goods) {
        // Only the image path of each goods is used; its other fields are not read.
        ImageLoaderUtils.displayCenterImage((ImageView) holder.getView(R.id.iv_image), goods.getImagePath());
    }
}
