package jalvalix.angelshop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every change of its vertical scroll position to the listener set on it.
 */
public class MyScrollview extends ScrollView {

    private OnScrollChangedListener onScrollChangedListener;

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(t, oldt);
        }
    }

    public interface OnScrollChangedListener {
        /**
         * @param top    新的纵向滚动位置
         * @param oldTop 之前的纵向滚动位置
         */
        void onScrollChanged(int top, int oldTop);
    }
}
