/*
 * Binds each product spec to a row showing image, goods name, spec name, price in dollars and
 * count.
 */
package jalvalix.angelshop.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.GoodsSubmit;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;
import jalvalix.angelshop.util.ImageLoaderUtils;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.util.ViewUtils;

import java.text.DecimalFormat;

/**
 * 商品规格的适配器
 */

public class SpeciGoodsAdapter extends CommonRecyclerAdapter<GoodsSubmit.SpecsBean> {
    /**
     * Formats with two decimals and at least one integer digit, using DecimalFormat's default
     * half-even rounding. For example, "12.5" shows as 12.50 and ".5" as 0.50.
     */
    private DecimalFormat df = new DecimalFormat("#0.00");

    public SpeciGoodsAdapter(Context context) {
        super(context, null, R.layout.item_speci_goods);
    }

    @Override
    public void convert(CommonRecyclerHolder holder, GoodsSubmit.SpecsBean specsBean) {
        ImageLoaderUtils.displayCenterImage((ImageView) holder.getView(R.id.iv_img), specsBean.getImageUrl());
        ViewUtils.setTextView((TextView) holder.getView(R.id.tv_name), specsBean.getGoodName());

        ViewUtils.setTextView((TextView) holder.getView(R.id.tv_name_speci), specsBean.getName());
        // An empty price clears tv_money. A non-numeric price makes Float.valueOf throw
        // NumberFormatException.
        if (StringUtil.isNotEmpty(specsBean.getPrice()))
        ViewUtils.setTextView((TextView) holder.getView(R.id.tv_money), "$"+df.format(Float.valueOf(specsBean.getPrice())));
        else
        ViewUtils.setTextView((TextView) holder.getView(R.id.tv_money), "");
        // The count follows a lowercase x, so a count of 3 reads x3.
        ViewUtils.setTextView((TextView) holder.getView(R.id.tv_count), "x"+specsBean.getCount());
    }
}
