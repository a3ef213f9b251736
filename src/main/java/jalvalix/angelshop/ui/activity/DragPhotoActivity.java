/*
 * Full-screen photo viewer. initExtra reads the thumbnail bounds, the start index and the URL list
 * from the Intent; initView builds a ViewPager with one ImageView per photo and a page counter;
 * initData plays a zoom from the thumbnail rectangle to full size. BaseActivity.onCreate calls
 * these in that order, so the list and the position are ready before the pager needs them. Tapping
 * any photo closes the screen.
 */
package jalvalix.angelshop.ui.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.util.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览：左右滑动查看 photoList，从 position 张开始；进入时从缩略图所在位置
 * （left、top、width、height）放大到全屏，点击图片关闭
 */
public class DragPhotoActivity extends BaseActivity {

    @BindView(R.id.vp_photo)
    ViewPager vpPhoto;
    @BindView(R.id.tv_photo_index)
    TextView tvPhotoIndex;

    /**
     * Filled once in initExtra; the pager adapter reads its size and entries directly.
     */
    private List<String> photoList = new ArrayList<>();
    /**
     * Screen position and size of the tapped thumbnail plus the starting page; each is 0 when
     * missing from the Intent.
     */
    private int left, top, width, height, position;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_drag_photo;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initExtra() {
        Intent intent = getIntent();
        left = intent.getIntExtra("left", 0);
        top = intent.getIntExtra("top", 0);
        width = intent.getIntExtra("width", 0);
        height = intent.getIntExtra("height", 0);
        position = intent.getIntExtra("position", 0);
        // Unchecked cast of the serializable extra. A missing extra gives null and leaves the list
        // empty, so the pager shows no pages.
        List<String> list = (List<String>) intent.getSerializableExtra("photoList");
        if (list != null) {
            photoList.addAll(list);
        }
    }

    @Override
    protected void initView() {
        vpPhoto.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photoList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // Each page is identified by its ImageView, which instantiateItem returns as the
                // key.
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int pos) {
                // A new ImageView is built for each page as the pager asks for it, and its image
                // loads at that time.
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoaderUtils.displayImage(imageView, photoList.get(pos));
                imageView.setOnClickListener(v -> finish());
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int pos, Object object) {
                // Removes the page view the pager drops, which keeps only nearby pages attached.
                container.removeView((View) object);
            }
        });
        vpPhoto.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                showIndex(pos);
            }
        });
        // false jumps without scrolling. When the start is page 0 the item does not change and no
        // callback fires, so the counter is set directly below.
        vpPhoto.setCurrentItem(position, false);
        showIndex(position);
    }

    @Override
    public void initData() {
        // Without a usable thumbnail size there is nothing to zoom from, so the pager simply
        // appears at full size.
        if (width <= 0 || height <= 0) {
            return;
        }
        // 第一次绘制前把图片区缩放平移到缩略图的位置，再动画还原到全屏
        vpPhoto.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener is removed at once so the setup runs for the first draw only;
                // returning true lets that draw go ahead.
                vpPhoto.getViewTreeObserver().removeOnPreDrawListener(this);
                // An unmeasured pager would give an infinite scale in the division below, so the
                // zoom is skipped.
                if (vpPhoto.getWidth() == 0 || vpPhoto.getHeight() == 0) {
                    return true;
                }
                int[] location = new int[2];
                vpPhoto.getLocationOnScreen(location);
                // With the pivot at the top-left corner, scaling keeps that corner fixed, so the
                // translation alone lines it up with the thumbnail's corner.
                vpPhoto.setPivotX(0);
                vpPhoto.setPivotY(0);
                // Example: a 270-pixel-wide thumbnail on a 1080-pixel-wide pager gives a starting
                // scale of 0.25.
                vpPhoto.setScaleX((float) width / vpPhoto.getWidth());
                vpPhoto.setScaleY((float) height / vpPhoto.getHeight());
                // The offset is the thumbnail's screen position minus the pager's own; e.g. left
                // 100 with the pager at x 0 shifts it 100 pixels right.
                vpPhoto.setTranslationX(left - location[0]);
                vpPhoto.setTranslationY(top - location[1]);
                // Animates back to identity over 300 ms, ending at the pager's laid-out size and
                // place.
                vpPhoto.animate().scaleX(1).scaleY(1).translationX(0).translationY(0).setDuration(300).start();
                return true;
            }
        });
    }

    private void showIndex(int pos) {
        // The counter is one-based, so page index 2 of 5 photos shows 3/5.
        tvPhotoIndex.setText((pos + 1) + "/" + photoList.size());
    }
}
