/*
 * Renders an order's logistics entries as a vertical timeline, one row per Information item
 * showing its content and time. The first row is highlighted with the color_02BC10 text color and
 * the logistics_point icon. The last row hides its connector line, so the list reads as a timeline
 * that starts at position 0.
 */
package jalvalix.angelshop.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.OrderDetailsBean;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;
import jalvalix.angelshop.util.LogUtil;

import java.util.List;

public class LogisticsAdapter extends CommonRecyclerAdapter<OrderDetailsBean.Information> {
    public LogisticsAdapter(Context context, List<OrderDetailsBean.Information> data) {
        super(context, data, R.layout.lv_logistics_item);
    }

    @Override
    public void convert(CommonRecyclerHolder holder, OrderDetailsBean.Information s) {
        holder.setTextViewText(R.id.tv_msg, s.getContent());
        holder.setTextViewText(R.id.tv_time, s.getTime());
        TextView tv_msg = (TextView) holder.getView(R.id.tv_msg);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        ImageView iv_point = (ImageView) holder.getView(R.id.iv_point);
        View v_line = holder.getView(R.id.v_line);
        // Both branches set the color and the icon explicitly, because a recycled holder keeps the
        // styling of whatever row it showed before.
        if (holder.getAdapterPosition() == 0) {
            tv_msg.setTextColor(getmContext().getResources().getColor(R.color.color_02BC10));
            tv_time.setTextColor(getmContext().getResources().getColor(R.color.color_02BC10));
            iv_point.setImageResource(R.mipmap.logistics_point);
        } else {
            tv_msg.setTextColor(getmContext().getResources().getColor(R.color.color_666666));
            tv_time.setTextColor(getmContext().getResources().getColor(R.color.color_666666));
            iv_point.setImageResource(R.mipmap.logistics_point_n);
        }
        LogUtil.d(holder.getAdapterPosition()+","+getmData().size());
        // With three entries, positions 0 and 1 show the line and position 2 hides it; a single
        // entry is both highlighted and line-less. INVISIBLE hides the line but keeps its space in
        // the layout.
        if (holder.getAdapterPosition() == getmData().size() - 1) {
            v_line.setVisibility(View.INVISIBLE);
        } else {
            v_line.setVisibility(View.VISIBLE);
        }
    }

}
