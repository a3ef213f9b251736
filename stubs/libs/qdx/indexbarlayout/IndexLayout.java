// Stand-in for IndexBarLayout (qdx.indexbarlayout), not served by any registry: an overlay holding an IndexBar at its right edge, centred, sized by the width and height ratio given.
package qdx.indexbarlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

public class IndexLayout extends FrameLayout {
    private final IndexBar indexBar;
    private float heightRatio = 1f;

    public IndexLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        indexBar = new IndexBar(context);
        addView(indexBar, new LayoutParams((int) (30 * getResources().getDisplayMetrics().density),
                LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public IndexBar getIndexBar() {
        return indexBar;
    }

    /** Width of the bar in pixels. */
    public void setIndexBarWidth(int width) {
        indexBar.getLayoutParams().width = width;
        indexBar.requestLayout();
    }

    /** Share of this layout's height the bar takes. */
    public void setIndexBarHeightRatio(float ratio) {
        heightRatio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = (int) (getMeasuredHeight() * heightRatio);
        if (indexBar.getLayoutParams().height != height) {
            indexBar.getLayoutParams().height = height;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
