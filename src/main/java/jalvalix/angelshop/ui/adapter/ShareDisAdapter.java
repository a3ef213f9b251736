package jalvalix.angelshop.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Comments;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;
import jalvalix.angelshop.util.ImageLoaderUtils;

import java.text.SimpleDateFormat;

/**
 * comments列表的适配器
 */

public class ShareDisAdapter extends CommonRecyclerAdapter<Comments> {
    public ShareDisAdapter(Context context) {
        super(context, null, R.layout.item_share_dis);
    }
    /**
     * df reads the server time and df1 re-formats it as month-day hour:minute, both with the
     * 24-hour field HH.
     */
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat df1 = new SimpleDateFormat("MM-dd HH:mm");


    @Override
    public void convert(CommonRecyclerHolder holder,Comments comments) {

        ImageLoaderUtils.displayCircleImage((ImageView) holder.getView(R.id.iv_icon),comments.getUser().getImageUrl());
        holder.setTextViewText(R.id.tv_name,comments.getUser().getNickname());
        // A parse failure is logged, and tv_time is then cleared. getUser() must
        // be non-null for the lines above.
        try {
                holder.setTextViewText(R.id.tv_time,df1.format(df.parse(comments.getAddTime())));
        } catch (Exception e) {
            e.printStackTrace();
            holder.setTextViewText(R.id.tv_time, "");
        }
        }
}
