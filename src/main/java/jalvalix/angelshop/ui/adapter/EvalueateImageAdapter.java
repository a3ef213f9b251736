/*
 * Shows each image path of a review as a square thumbnail: convert sizes the image view to one
 * third of the screen width less 110dp, sets the height to match, and then loads the path into it
 * centered.
 */
package jalvalix.angelshop.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;
import jalvalix.angelshop.util.CommonUtils;
import jalvalix.angelshop.util.ImageLoaderUtils;

import java.util.List;

public class EvalueateImageAdapter extends CommonRecyclerAdapter<String> {
    public EvalueateImageAdapter(Context mContext, List<String> mDatas) {
        super(mContext, mDatas, R.layout.item_evaluate_image);
    }

    @Override
    public void convert(CommonRecyclerHolder holder, String item) {
        View con = holder.getView(R.id.iv_image);
        ViewGroup.LayoutParams params1 = con.getLayoutParams();
        // The context must be an Activity for this cast. Example: a 1080px screen at density 3
        // gives 110dp = 330px, so (1080 - 330) / 3 = 250px per side, with any remainder dropped by
        // integer division.
        params1.width = (CommonUtils.getScreenWidth((Activity) mContext) - CommonUtils.dip2px(mContext, 110)) / 3;
        params1.height = params1.width;
        con.setLayoutParams(params1);
        ImageLoaderUtils.displayCenterImage((ImageView) holder.getView(R.id.iv_image), item);
    }
}
