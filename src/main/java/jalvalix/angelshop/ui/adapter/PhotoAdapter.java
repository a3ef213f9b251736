/*
 * Shows a list of photo paths or URLs, each with a delete button that removes its entry from the
 * adapter.
 */
package jalvalix.angelshop.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.app.App;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;
import jalvalix.angelshop.util.ImageLoaderUtils;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class PhotoAdapter extends CommonRecyclerAdapter<String> {
    public PhotoAdapter(Context context, List<String> datas) {
        super(context, datas, R.layout.lv_photo_item);
    }

    @Override
    public void convert(final CommonRecyclerHolder holder, String s) {
        ImageView iv_pic = (ImageView) holder.getView(R.id.iv_pic);
        ImageView iv_del = (ImageView) holder.getView(R.id.iv_del);
        // Strings containing "/storage/" are treated as local files and decoded by Picasso in
        // RGB_565, which uses 2 bytes per pixel; every other string goes to ImageLoaderUtils.
        if (s.indexOf("/storage/") > -1) {
            Picasso.with(App.getInstance()).load(new File(s)).config(Bitmap.Config.RGB_565).into(iv_pic);
        } else {
            ImageLoaderUtils.displayCenterImage(iv_pic, s);
        }
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter position is read at tap time, so earlier removals do not make this
                // button delete the wrong entry.
                removeItem(holder.getAdapterPosition());
            }
        });
    }
}
