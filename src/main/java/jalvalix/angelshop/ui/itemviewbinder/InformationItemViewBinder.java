/*
 * Binds each information item to a row with its title, time text and image, and opens
 * AgreementActivity when the row is tapped. The tap passes along the title and a page address
 * built from the base_url string resource and the item id.
 */
package jalvalix.angelshop.ui.itemviewbinder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.InformationList;
import jalvalix.angelshop.ui.activity.AgreementActivity;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.ImageLoaderUtils;
import jalvalix.angelshop.util.LogUtil;

import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;

public class InformationItemViewBinder extends ItemViewBinder<InformationList.QBean.InformationsBean, InformationItemViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_gongsizixun, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull InformationList.QBean.InformationsBean informationsBean) {
        // The row's context is cast to Activity, so the list must be hosted in an Activity
        // context. For id 42 the address becomes the base_url value followed by
        // index/aindex?id=42.
        holder.itemView.setOnClickListener(v -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("title", informationsBean.getTitle());
            // The page address is the server's base with the item id appended.
            map.put("agreementUrl", v.getContext().getString(R.string.base_url) + "index/aindex?id=" + informationsBean.getId());

            ActivitySkipUtil.skipAnotherActivity((Activity) (v.getContext()), AgreementActivity.class, map);


        });
        holder.tv.setText(informationsBean.getTitle());
        holder.tv1.setText(informationsBean.getAddTime());

        ImageLoaderUtils.displayCenterImage(holder.iv, informationsBean.getImagePath());
    }

    /**
     * Static, so holders keep no reference to the binder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        private final TextView tv;
        final TextView tv1;
        final ImageView iv;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_goods_name);
            tv1 = (TextView) itemView.findViewById(R.id.tv_store_num);
            iv = (ImageView) itemView.findViewById(R.id.iv_goods);
            // Logs the adapter position until onBindViewHolder sets the row's real listener, which
            // replaces this one.
            itemView.setOnClickListener(v -> LogUtil.d(getAdapterPosition() + ""));
        }
    }
}
