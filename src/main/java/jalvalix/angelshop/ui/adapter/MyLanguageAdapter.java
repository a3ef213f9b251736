/*
 * Lists languages as a single-choice list. Each row shows the item's location text and a chosen or
 * unchosen icon based on its isChoose flag. A tap hands the Language to a
 * ChooseLanguageAdapter.ItemCallBack.
 */
package jalvalix.angelshop.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Language;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;
import jalvalix.angelshop.util.StringUtil;

public class MyLanguageAdapter extends CommonRecyclerAdapter<Language> {
   private ChooseLanguageAdapter.ItemCallBack itemCallBack;
    public MyLanguageAdapter(Context context) {
        super(context, null, R.layout.item_language);
    }

    @Override
    public void convert(CommonRecyclerHolder holder, Language language) {
        TextView cb_content=(TextView) holder.getView(R.id.cb_content);
        if(StringUtil.isNotEmpty(language.getLocation())){
            cb_content.setText(language.getLocation());
        }
        if(language.isChoose()){
            holder.getView(R.id.iv_icon).setBackgroundResource(R.mipmap.icon_setting_choosed);
        }else{
            holder.getView(R.id.iv_icon).setBackgroundResource(R.mipmap.icon_choose_n);
        }
        // The tapped row's icon changes at once, but notifyDataSetChanged only schedules a rebind,
        // so the callback runs first. A row keeps the chosen icon after rebinding only if its
        // isChoose flag is true by then. The callback must be set before any tap, because it is
        // called without a null check.
        holder.itemView.setOnClickListener(view->{
            holder.getView(R.id.iv_icon).setBackgroundResource(R.mipmap.icon_setting_choosed);
            notifyDataSetChanged();
            itemCallBack.onItemListener(language);

        });
    }

    public void setItemCallBack(ChooseLanguageAdapter.ItemCallBack itemCallBack) {
        this.itemCallBack = itemCallBack;
    }

    public interface ItemCallBack{
        void onItemListener(Language home);
    }
}
