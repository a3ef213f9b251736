/*
 * Shows image names as thumbnails loaded from the server's 200X200X1 thumb folder. Tapping a
 * thumbnail opens DragPhotoActivity and passes it the tapped view's screen position and size, the
 * adapter's list and the tapped index.
 */
package jalvalix.angelshop.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.ui.activity.DragPhotoActivity;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.ImageLoaderUtils;

import java.util.HashMap;
import java.util.List;

public class IndexItemDataAdapter extends CommonRecyclerAdapter<String> {
    /**
     * Set only by the two-argument constructor; the viewer gets the adapter's current list.
     */
    private List<String> data;

    public IndexItemDataAdapter(Context context) {
        super(context, null, R.layout.item_index_pic);
    }

    public IndexItemDataAdapter(Context context, List<String> data) {
        super(context, data, R.layout.item_index_pic);
        this.data = data;
    }

    @Override
    public void convert(CommonRecyclerHolder holder, String item) {
        ImageView imageView = (ImageView) holder.getView(R.id.iv_pic);
        // The URL is the base_url resource plus "uploadfiles/thumb/200X200X1/" plus the item.
        ImageLoaderUtils.displayCenterImage(imageView, mContext.getString(R.string.base_url) + "uploadfiles/thumb/200X200X1/" + item);
        ((ImageView) holder.getView(R.id.iv_pic)).setOnClickListener(v -> {
            // The viewer gets its values through these keys: left and top come from
            // getLocationOnScreen in screen pixels, and width and height come from the image view.
            HashMap<String, Object> map = new HashMap<>();
            int location[] = new int[2];
            imageView.getLocationOnScreen(location);
            map.put("left", location[0]);
            map.put("top", location[1]);
            map.put("height", imageView.getHeight());
            map.put("width", imageView.getWidth());
            map.put("photoList", getmData());
            // holder.position is read when the tap happens.
            map.put("position", holder.position);
            // The context must be an Activity for this cast.
            ActivitySkipUtil.skipAnotherActivity((Activity) getmContext(), DragPhotoActivity.class, map);
        });
    }
}
