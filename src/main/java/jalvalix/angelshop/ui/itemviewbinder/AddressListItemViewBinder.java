/*
 * Binds each saved delivery address to a row showing consignee, phone and address, plus three
 * actions: set as default, edit and delete. Selecting the row, setting default and deleting each
 * write an action code under the preference key "adressAction" and then post the same address bean
 * on the default EventBus, so the stored code is the only thing that tells these posts apart.
 * Editing instead opens AddressInfoActivity with the address fields in a map.
 */
package jalvalix.angelshop.ui.itemviewbinder;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.AddressListBean;
import jalvalix.angelshop.ui.activity.AddressInfoActivity;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.pre.PreferencesUtils;

import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class AddressListItemViewBinder extends ItemViewBinder<AddressListBean.QBean.AddressesBean, AddressListItemViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_address_list, parent, false);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return new ViewHolder(root);
    }


    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final AddressListBean.QBean.AddressesBean addressesBean) {

        // Set on every bind, this replaces the listeners attached while the holder was created,
        // since a View keeps only one click listener; the row click stores code 3.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferencesUtils.putInt(v.getContext(), "adressAction", 3);
                EventBus.getDefault().post(addressesBean);

            }
        });
        holder.tv.setText(addressesBean.getConsignee());
        holder.tv1.setText(addressesBean.getMobile());
        holder.tv2.setText(addressesBean.getAddress());
        // isDefault 1 marks the default address and gets the drawabledef icon; every other value
        // gets the plain icon.
        if (addressesBean.getIsDefault() == 1) {
            holder.tv3.setCompoundDrawablesWithIntrinsicBounds(drawabledef, null, null, null);
        } else {
            holder.tv3.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }

        holder.tv3.setText(" 设为默认");
        holder.tv4.setText(" 编辑");
        holder.tv5.setText(" 删除");

        holder.tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an address with isDefault 2 can be made default, storing code 0 before
                // posting; any other value, 1 included, only shows a toast.
                if (addressesBean.getIsDefault() == 2) {
                    PreferencesUtils.putInt(v.getContext(), "adressAction", 0);
                    EventBus.getDefault().post(addressesBean);

                } else {
                    ToastUtil.showShort("已经是默认地址啦！");
                }
            }
        });

        holder.tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map carries addressSubType 1 plus the address's current fields, with the
                // getPro value stored under the key chooseAddress.
                HashMap<String, Object> map = new HashMap<>();
                map.put("addressSubType", 1);
                map.put("id", addressesBean.getId());
                map.put("consignee", addressesBean.getConsignee());
                map.put("mobile", addressesBean.getMobile());
                map.put("regionId", addressesBean.getRegionId());
                map.put("street", addressesBean.getStreet());
                map.put("isDefault", addressesBean.getIsDefault());
                map.put("chooseAddress", addressesBean.getPro());
                ActivitySkipUtil.skipAnotherActivityApp(v.getContext(), AddressInfoActivity.class, map);

            }
        });
        holder.tv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Deleting stores code 2 before posting the bean.
                PreferencesUtils.putInt(v.getContext(), "adressAction", 2);
                EventBus.getDefault().post(addressesBean);


            }
        });
    }

    /**
     * Icons for the default and non-default states, shared by all rows. Each ViewHolder
     * constructor reloads them, and a row is bound only after its holder exists, so both are set
     * before onBindViewHolder reads them.
     */
    Drawable drawabledef;
    Drawable drawable;

    class ViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        private final TextView tv;
        final TextView tv1;
        final TextView tv2;
        final TextView tv3;
        final TextView tv4;
        final TextView tv5;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
            tv5 = (TextView) itemView.findViewById(R.id.tv5);


            drawabledef = itemView.getContext().getResources().getDrawable(R.mipmap.addresslist2);
            drawable = itemView.getContext().getResources().getDrawable(R.mipmap.sdfsdfsdf);
            // Shows the adapter position as a toast until onBindViewHolder replaces this listener.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showLong("" + getAdapterPosition());
                }
            });
        }
    }
}
