/*
 * Shows ProductCategory rows in the language PreUtils returns and marks each with a chosen or
 * unchosen icon taken from its isChoose flag. A tap lights the tapped row's icon at once, requests
 * a full rebind and hands the category to the ItemCallBack, which must be set before any tap. The
 * rebind runs on a later layout pass and redraws every icon from the isChoose flags, so the
 * callback is where the selection state has to change for it to stay visible.
 */
package jalvalix.angelshop.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.ProductCategory;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.util.pre.PreUtils;

public class ChooseCategoryAdapter extends CommonRecyclerAdapter<ProductCategory> {

    private ItemCallBack itemCallBack;

    public ChooseCategoryAdapter(Context context) {
        super(context, null, R.layout.item_language);
    }

    @Override
    public void convert(final CommonRecyclerHolder holder, final ProductCategory data) {

        TextView cb_content = (TextView) holder.getView(R.id.cb_content);
        String language = PreUtils.getLanguage(mContext);
        // For zh and any other language the Chinese name is shown, for en the English name; an
        // empty name skips setText, so a recycled row keeps another category's earlier text.
        switch (language) {
            case "zh":
                if (StringUtil.isNotEmpty(data.getChineseName())) {
                    cb_content.setText(data.getChineseName());
                }
                break;
            case "en":
                if (StringUtil.isNotEmpty(data.getEnglishName())) {
                    cb_content.setText(data.getEnglishName());
                }
                break;
            default:
                if (StringUtil.isNotEmpty(data.getChineseName())) {
                    cb_content.setText(data.getChineseName());
                }
                break;
        }
        if (data.isChoose()) {
            holder.getView(R.id.iv_icon).setBackgroundResource(R.mipmap.icon_setting_choosed);
        }else {
            holder.getView(R.id.iv_icon).setBackgroundResource(R.mipmap.icon_choose_n);
        }

        holder.itemView.setOnClickListener(v->{
            holder.getView(R.id.iv_icon).setBackgroundResource(R.mipmap.icon_setting_choosed);
            notifyDataSetChanged();
            itemCallBack.onItemListener(data);
        });
    }

    public void setItemCallBack(ItemCallBack itemCallBack) {
        this.itemCallBack = itemCallBack;
    }



    public interface ItemCallBack {
        void onItemListener(ProductCategory buttonClickTag);
    }
}
