/*
 * Lets the user pick photos for a feedback form. The grid has one square cell per path and a
 * trailing footer cell for adding another image. getItemCount adds one slot and getItemViewType
 * marks the last position as the footer; onCreateViewHolder and onBindViewHolder send that slot to
 * FootViewHolder and every other slot through the base adapter and convert. Taps on delete, on a
 * photo and on the footer are passed to CallBack with the tapped layout position.
 * setFeedbackCallback also computes the cell sizes, so until it runs photo cells get width 0.
 */
package jalvalix.angelshop.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.app.App;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;
import jalvalix.angelshop.util.CommonUtils;
import jalvalix.angelshop.util.ImageLoaderUtils;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class FeedbackAdapter extends CommonRecyclerAdapter<String> {
    final int TYPE_FOOTER = -1;//footerView的type
    final int TYPE_PHOTO = 1;
    /**
     * May be null, in which case every tap is ignored.
     */
    CallBack feedbackCallback;
    /**
     * A quarter of the screen width, set only in setFeedbackCallback.
     */
    int rootWidth;
    /**
     * rootWidth less 10dp; local files are decoded to this square size.
     */
    int imgWidth;

    public FeedbackAdapter(Context mContext, List<String> mDatas) {
        super(mContext, mDatas, R.layout.item_feed_bak);
    }

    public void setFeedbackCallback(CallBack feedbackCallback) {
        this.feedbackCallback = feedbackCallback;
        // Example: on a 1080px screen at density 3, rootWidth = 270, dpSpac = 30 and imgWidth =
        // 240.
        int spac = 10;
        int dpSpac = CommonUtils.dip2px(mContext, spac);
        rootWidth = CommonUtils.getScreenWidth((Activity) getmContext()) / 4;
        imgWidth = rootWidth - dpSpac;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_FOOTER) {
            return new FootViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_feed_bak_footer, null));
        } else {
            // Listeners are attached once per holder and read getLayoutPosition when tapped, so
            // they report the current slot even after the holder is rebound or items shift.
            final CommonRecyclerHolder holder = (CommonRecyclerHolder) super.onCreateViewHolder(parent, viewType);
            holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (feedbackCallback != null)
                        feedbackCallback.deleteImage(holder.getLayoutPosition());
                }
            });
            holder.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (feedbackCallback != null)
                        feedbackCallback.preview(holder.getLayoutPosition());
                }
            });
            return holder;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FootViewHolder) {
            View rootView = holder.itemView.findViewById(R.id.rl_root);
            // getItemCount includes the footer, so 9 photos give a count of 10 and hide the add
            // cell, while 8 photos give 9 and keep it visible.
            if (getItemCount() > 9) {//不允许超过9张照片
                rootView.setVisibility(View.GONE);
            } else
                rootView.setVisibility(View.VISIBLE);
            // Sized like the photo cells so the footer lines up in the grid.
            ViewGroup.LayoutParams lpRoot = rootView.getLayoutParams();
            lpRoot.width = CommonUtils.getScreenWidth((Activity) getmContext()) / 4;
            lpRoot.height = lpRoot.width;
            rootView.setLayoutParams(lpRoot);
            // The listener is set again on every bind; addImage receives the footer's position,
            // which equals the photo count.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (feedbackCallback != null)
                        feedbackCallback.addImage(holder.getLayoutPosition());
                }
            });

            // The footer has no data item, so it returns before the base bind.
            return;
        } else
            super.onBindViewHolder(holder, position);
    }

    @Override
    public void convert(CommonRecyclerHolder holder, String item) {
        View rootView = holder.getView(R.id.rl_root);
        ViewGroup.LayoutParams lpRoot = rootView.getLayoutParams();
        lpRoot.width = rootWidth;
        lpRoot.height = lpRoot.width;
        rootView.setLayoutParams(lpRoot);

        // Paths starting with "20" or "http" go through ImageLoaderUtils; anything else is read as
        // a local file and decoded by Picasso, center-cropped to imgWidth square in RGB_565, which
        // uses two bytes per pixel.
        if (item.startsWith("20") || item.startsWith("http")) {
            ImageLoaderUtils.displayImage((ImageView) holder.getView(R.id.iv_photo), item);
        } else {
            Picasso.with(App.getInstance()).
                    load(new File(item)).
                    centerCrop().
                    resize(
                            imgWidth,
                            imgWidth
                    ).
                    config(Bitmap.Config.RGB_565).
                    into(((ImageView) holder.getView(R.id.iv_photo)));
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer, so with no photos the grid shows only the add cell.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int itemCount = getItemCount();
        // Only the last position is the footer; every earlier one is a photo.
        if (position == (itemCount - 1)) {
            return TYPE_FOOTER;
        }
        return TYPE_PHOTO;
    }


    public interface CallBack {
        void deleteImage(int adapterPosition);

        void preview(int adapterPosition);

        void addImage(int positon);
    }

    class FootViewHolder extends RecyclerView.ViewHolder {
        public FootViewHolder(View itemView) {
            super(itemView);
        }
    }
}
