package jalvalix.angelshop.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * ViewPager whose height follows the page shown. Each page registers its view under its index
 * through setObjectForPosition; resetHeight is called on a page change. With an exact height from
 * its parent (a fixed or weighted size) it keeps that height like a plain ViewPager.
 */
public class CustomViewPager extends ViewPager {

    private final HashMap<Integer, View> mChildrenViews = new HashMap<>();
    private int current = 0;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = mChildrenViews.get(current);
        if (child != null && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // The page is measured at its full content height.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 切换到 position 页时按该页内容重新计算高度
     */
    public void resetHeight(int position) {
        current = position;
        requestLayout();
    }

    /**
     * 保存第 position 页的视图，用于计算高度
     */
    public void setObjectForPosition(View view, int position) {
        mChildrenViews.put(position, view);
    }
}
