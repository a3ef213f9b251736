/*
 * Binds Goods items to item_my_products rows, showing each item's name and a set of delete, up and
 * down buttons chosen by a shared status field. Button clicks go to an EditListener with the row's
 * current position, and onUp gets true from the up button and false from the down button. Tapping
 * the row opens GoodsDetailActivity with the goods id and mType "1". setStatus does not rebind
 * rows, so the caller has to refresh the adapter before a new status shows.
 */
package jalvalix.angelshop.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Goods;
import jalvalix.angelshop.ui.activity.GoodsDetailActivity;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;
import jalvalix.angelshop.util.ActivitySkipUtil;

import java.util.HashMap;
import java.util.List;

public class MyProductsAdapter extends CommonRecyclerAdapter<Goods> {
    public MyProductsAdapter(Context context, List<Goods> data){
        super(context,data,R.layout.item_my_products);
    }
    /**
     * 1 shows only the down button; 2 and 3 both show delete and up; any other value leaves all
     * three hidden.
     */
    int status = 1;
    public void setStatus(int status){
        this.status  = status;
    }

    @Override
    public void convert(final CommonRecyclerHolder holder, final Goods goods) {
        ImageView view = (ImageView)holder.getView(R.id.iv_goods);
        holder.setTextViewText(R.id.tv_goods_name,goods.getName());
        // All three buttons are hidden first so a recycled row drops the buttons of its previous
        // status before the switch shows the right ones.
        holder.getView(R.id.tv_delete).setVisibility(View.GONE);
        holder.getView(R.id.tv_up).setVisibility(View.GONE);
        holder.getView(R.id.tv_down).setVisibility(View.GONE);
        switch (status){
            case 1:
                holder.getView(R.id.tv_down).setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.getView(R.id.tv_delete).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_up).setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.getView(R.id.tv_delete).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_up).setVisibility(View.VISIBLE);
                break;
        }
        // Listeners are set again on every bind and read getLayoutPosition at click time; with no
        // EditListener set, clicks do nothing.
        holder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(editListener != null){
                    editListener.onDelete(holder.getLayoutPosition());
                }
            }
        });
        holder.getView(R.id.tv_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(editListener != null){
                    editListener.onUp(true,holder.getLayoutPosition());
                }
            }
        });
        holder.getView(R.id.tv_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(editListener != null){
                    editListener.onUp(false,holder.getLayoutPosition());
                }
            }
        });
        // The edit button gets no visibility handling, so it appears as the layout defines it for
        // every status.
        holder.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(editListener != null){
                    editListener.onEdit(holder.getLayoutPosition());
                }
            }
        });
        //条目点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", goods.getId());
                map.put("mType", "1");
                ActivitySkipUtil.skipAnotherActivity(((Activity) getmContext()), GoodsDetailActivity.class, map);
            }
        });
    }

    /**
     * Optional; every handler checks it for null before calling it.
     */
    EditListener editListener;
    public void setEditListener(EditListener editListener){
        this.editListener = editListener;
    }
    /**
     * Each callback gets the row position as the adapter reports it at click time.
     */
    public interface EditListener{
        void onDelete(int  position);
        void onUp(boolean up,int  position);
        void onEdit(int position);
    }
}
