/*
 * Binds MessagesBean items to item_message rows in a MultiType RecyclerView adapter.
 * onCreateViewHolder inflates a row and caches its views in ViewHolder. onBindViewHolder fills
 * them from the bean each time a row is shown.
 */
package jalvalix.angelshop.data.entity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jalvalix.angelshop.R;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

/**
 * One message row: title, content, time and a dot while unread (isRead 2). Tapping an unread
 * message posts it on EventBus so the list screen marks it read.
 */
public class MessagesItemViewBinder extends ItemViewBinder<MessageListBean.QBean.MessagesBean, MessagesItemViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View root = inflater.inflate(R.layout.item_message, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MessageListBean.QBean.MessagesBean messagesBean) {
        holder.tv_title.setText(messagesBean.getTitle());
        holder.tv_content.setText(messagesBean.getContent());
        holder.tv_time.setText(messagesBean.getAddTime());
        // GONE rather than INVISIBLE, so the dot takes no space on a read message. It is set on
        // every bind because recycled holders keep the previous row's state.
        holder.v_unread.setVisibility(messagesBean.getIsRead() == 2 ? View.VISIBLE : View.GONE);
        // The listener is replaced on each bind and captures this bean, so a recycled row never
        // reports an earlier item.
        holder.itemView.setOnClickListener(v -> {
            if (messagesBean.getIsRead() == 2) {
                // Posts the bean object itself, so a subscriber gets the same instance the adapter
                // holds and can change it in place.
                EventBus.getDefault().post(messagesBean);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_title;
        final TextView tv_content;
        final TextView tv_time;
        final View v_unread;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            v_unread = itemView.findViewById(R.id.v_unread);
        }
    }
}
