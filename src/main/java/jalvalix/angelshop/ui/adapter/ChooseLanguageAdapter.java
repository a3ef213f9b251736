/*
 * Lists Language entries by their location text with a chosen or unchosen icon taken from
 * isChoose, and passes a tapped entry to the ItemCallBack after requesting a rebind of all rows;
 * the callback must be set before any tap.
 */
package jalvalix.angelshop.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Language;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;
import jalvalix.angelshop.util.StringUtil;

public class ChooseLanguageAdapter extends CommonRecyclerAdapter<Language> {

    private ItemCallBack itemCallBack;

    public ChooseLanguageAdapter(Context context) {
        super(context, null, R.layout.item_language);
    }

    @Override
    public void convert(final CommonRecyclerHolder holder, final Language data) {
        TextView cb_content = (TextView) holder.getView(R.id.cb_content);
        // An empty location skips setText, so a recycled row keeps whatever text it last showed.
        if (StringUtil.isNotEmpty(data.getLocation())) {
            cb_content.setText(data.getLocation());
        }
        if (data.isChoose()) {
            holder.getView(R.id.iv_icon).setBackgroundResource(R.mipmap.icon_setting_choosed);
        }else {
            holder.getView(R.id.iv_icon).setBackgroundResource(R.mipmap.icon_choose_n);
        }


        holder.itemView.setOnClickListener(v->{
            // This icon change lasts only until the rebind, which redraws each row from its
            // entry's isChoose flag.
            holder.getView(R.id.iv_icon).setBackgroundResource(R.mipmap.icon_setting_choosed);
            notifyDataSetChanged();
            itemCallBack.onItemListener(data);
        });
    }

    public void setItemCallBack(ItemCallBack itemCallBack) {
        this.itemCallBack = itemCallBack;
    }

    public interface ItemCallBack {
        void onItemListener(Language buttonClickTag);
    }
}
