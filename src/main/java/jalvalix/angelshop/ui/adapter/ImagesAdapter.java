/*
 * Edits a set of images held as Path items. There is one square cell per item plus a trailing
 * footer cell that asks for another image. getItemCount adds one slot and getItemViewType marks
 * the last position as the footer; onCreateViewHolder and onBindViewHolder route that slot to
 * FootViewHolder and all others through the base adapter and convert. Taps on delete, on a photo
 * and on the footer reach CallBack with the tapped layout position. A Path with a server path
 * loads from the upload folder; otherwise its local file is loaded. setFeedbackCallback computes
 * the cell sizes, so it must run before photo cells are bound or they get width 0.
 */
package jalvalix.angelshop.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.app.App;
import jalvalix.angelshop.data.entity.Path;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;
import jalvalix.angelshop.util.CommonUtils;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class ImagesAdapter extends CommonRecyclerAdapter<Path> {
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
     * rootWidth less 10dp, the square size Picasso decodes each image to.
     */
    int imgWidth;

    public ImagesAdapter(Context mContext, List<Path> mDatas) {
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
            // Listeners are attached once per holder and read getLayoutPosition on each tap, so
            // they report the current slot after rebinding or shifts.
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
            // The count includes the footer, so 9 images give 10 and hide the add cell, while 8
            // give 9 and keep it visible.
            if (getItemCount() > 9) {//不允许超过9张照片
                rootView.setVisibility(View.GONE);
            } else
                rootView.setVisibility(View.VISIBLE);
            // Sized like the photo cells so the footer fits the grid.
            ViewGroup.LayoutParams lpRoot = rootView.getLayoutParams();
            lpRoot.width = CommonUtils.getScreenWidth((Activity) getmContext()) / 4;
            lpRoot.height = lpRoot.width;
            rootView.setLayoutParams(lpRoot);
            // Reset on every bind; addImage receives the footer's position, which equals the image
            // count.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (feedbackCallback != null)
                        feedbackCallback.addImage(holder.getLayoutPosition());
                }
            });

            // The footer has no Path, so the base bind is skipped.
            return;
        } else
            super.onBindViewHolder(holder, position);
    }

    @Override
    public void convert(CommonRecyclerHolder holder, Path item) {
        View rootView = holder.getView(R.id.rl_root);
        ViewGroup.LayoutParams lpRoot = rootView.getLayoutParams();
        lpRoot.width = rootWidth;
        lpRoot.height = lpRoot.width;
        rootView.setLayoutParams(lpRoot);

        // A non-empty server path is loaded from the base_url resource plus "uploadfiles/" plus
        // that path. Otherwise getLocalPath is read as a file. Both are center-cropped to imgWidth
        // square in RGB_565.
        if (!TextUtils.isEmpty(item.getPath())) {
            Picasso.with(App.getInstance()).
                    load(App.getInstance().getString(R.string.base_url) + "uploadfiles/" + item.getPath()).
                    centerCrop().
                    resize(
                            imgWidth,
                            imgWidth
                    ).
                    config(Bitmap.Config.RGB_565).
                    into(((ImageView) holder.getView(R.id.iv_photo)));
        } else {
            Picasso.with(App.getInstance()).
                    load(new File(item.getLocalPath())).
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
        // The extra slot is the footer, so with no images only the add cell shows.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int itemCount = getItemCount();
        // Only the last position is the footer.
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
