/*
 * Shows notifications in item_notification_rv rows with their title, their content and the order
 * number from each notification's push parameter. A tap on a row that has a parameter opens
 * DingdanxiangqingActivity with that parameter's id, and rows without one ignore taps.
 */
package jalvalix.angelshop.ui.adapter;

import android.content.Context;
import android.view.View;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Notification;
import jalvalix.angelshop.data.entity.Push;
import jalvalix.angelshop.ui.activity.index.DingdanxiangqingActivity;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;
import jalvalix.angelshop.util.ActivitySkipUtil;

import java.text.SimpleDateFormat;
import java.util.HashMap;

public class NotificationAdapter extends CommonRecyclerAdapter<Notification> {


    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
    private SimpleDateFormat df1 = new SimpleDateFormat("MM-dd HH:mm");

    public NotificationAdapter(Context context) {
        // No list is passed at construction, so rows appear only once data reaches the base
        // adapter.
        super(context, null, R.layout.item_notification_rv);
    }

    @Override
    public void convert(CommonRecyclerHolder holder, Notification notification) {

        holder.setTextViewText(R.id.tv_title, notification.getTitle());
        holder.setTextViewText(R.id.tv_content, notification.getContent());
        // If the parameter is missing, the lookup throws; the catch then blanks the time field and
        // the row still binds.
        try {
            // The number of the order the notification's push parameter names.
            holder.setTextViewText(R.id.tv_time, mContext.getString(R.string.order_number) +
                    notification.getParam().getOrderNo());
        } catch (Exception e) {
            holder.setTextViewText(R.id.tv_time, "");
            e.printStackTrace();
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows without a push parameter ignore taps.
                if (notification.getParam() != null) {
                    toActivity(getmContext(), notification.getParam());
                }
            }
        });
    }

    /**
     * Opens the order detail of the push's id, as a tapped push does while the app runs.
     */
    private void toActivity(Context context, Push push) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", push.getId());
        ActivitySkipUtil.skipAnotherActivity(context, DingdanxiangqingActivity.class, map);
    }
}
