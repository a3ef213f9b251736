/*
 * Shows picked image files as a grid of square tiles, followed by one extra footer tile for adding
 * more. The item count is the data size plus one, and getItemViewType marks the last position as
 * the footer. onCreateViewHolder and onBindViewHolder split on that type. Taps on a tile's delete
 * icon, on a tile, or on the footer go to the CallBack with the holder's layout position. Tile
 * sizes are computed in setFeedbackCallback, so that call has to come before photo rows are bound.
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

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class UsageFeedAdapter extends CommonRecyclerAdapter<String> {

    /**
     * Negative, so it cannot clash with TYPE_PHOTO; only the last row ever has this type.
     */
    final int TYPE_FOOTER = -1;
    final int TYPE_PHOTO = 1;
    /**
     * Tile side in pixels, a quarter of the screen width. imgWidth is that side minus a margin and
     * sets the decoded bitmap size. Both stay 0 until setFeedbackCallback runs.
     */
    int rootWidth;
    int imgWidth;
    CallBack feedbackCallback;

    public UsageFeedAdapter(Context mContext, List<String> mDatas) {
        super(mContext, mDatas, R.layout.item_feed_bak);
    }

    public void setFeedbackCallback(CallBack feedbackCallback) {
        this.feedbackCallback = feedbackCallback;
        // Example: on a 1080 px wide screen rootWidth is 270; if dip2px returns 30 for 10,
        // imgWidth is 240. The context must be an Activity or the cast throws.
        int space = CommonUtils.dip2px(mContext, 10);
        rootWidth = CommonUtils.getScreenWidth((Activity) getmContext()) / 4;
        imgWidth = rootWidth - space;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_FOOTER) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_feed_bak_footer, null);
            FootViewHolder holder = new FootViewHolder(v);
            return holder;
        } else {
            CommonRecyclerHolder holder = (CommonRecyclerHolder) super.onCreateViewHolder(parent, viewType);
            // Listeners are attached once per created holder and read getLayoutPosition at tap
            // time. That keeps them correct after rows move, without rebinding.
            holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (feedbackCallback != null) {
                        feedbackCallback.deleteImageU(holder.getLayoutPosition());
                    }
                }
            });
            holder.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (feedbackCallback != null) {
                        feedbackCallback.previewU(holder.getLayoutPosition());
                    }
                }
            });
            return holder;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FootViewHolder) {
            View rootView = holder.itemView.findViewById(R.id.rl_root);
            ViewGroup.LayoutParams lpRoot = rootView.getLayoutParams();

            // The footer recomputes the quarter-width square instead of reading rootWidth, so it
            // is sized even if setFeedbackCallback was never called.
            lpRoot.width = CommonUtils.getScreenWidth((Activity) getmContext()) / 4;

            lpRoot.height = lpRoot.width;
            rootView.setLayoutParams(lpRoot);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (feedbackCallback != null) {
                        // The footer's position equals the number of images, e.g. 3 when three
                        // photos are shown.
                        feedbackCallback.addImageU(holder.getLayoutPosition());
                    }
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void convert(CommonRecyclerHolder helper, String imgStr) {
        View rootView = helper.getView(R.id.rl_root);
        ViewGroup.LayoutParams lpRoot = rootView.getLayoutParams();
        lpRoot.width = rootWidth;
        lpRoot.height = lpRoot.width;
        rootView.setLayoutParams(lpRoot);
        // Picasso needs a target size for centerCrop, hence the resize to imgWidth square. RGB_565
        // uses two bytes per pixel instead of four, at the cost of transparency.
        Picasso.with(App.getInstance())
                .load(new File(imgStr))
                .centerCrop()
                .resize(imgWidth, imgWidth)
                .config(Bitmap.Config.RGB_565)
                .into((ImageView) helper.getView(R.id.iv_photo));

    }

    @Override
    public int getItemCount() {
        // One more than the data, for the footer; an empty list still shows the footer alone at
        // position 0.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        //如果是最后一个返回TYPE_FOOTER
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_PHOTO;
    }

    //脚布局的ViewHolder
    class FootViewHolder extends RecyclerView.ViewHolder {
        public FootViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Each method receives a layout position. For deleteImageU and previewU it indexes the image
     * list; for addImageU it is one past the last image.
     */
    public interface CallBack {
        void addImageU(int position);

        void deleteImageU(int position);

        void previewU(int position);


    }

}
