/*
 * A click listener that keeps a position and a holder object given at construction. It forwards
 * each click, with both values, to a callback set later; clicks that arrive before a callback is
 * set are ignored.
 */
package jalvalix.angelshop.ui.adapter.base;

import android.view.View;

public class ListenerWithPosition implements View.OnClickListener {
    private int mPosition;
    private Object mHolder;
    private OnClickWithPositionListener mOnClickListener;

    public interface OnClickWithPositionListener<T> {
        void onClick(View v, int position, T holder);
    }

    public ListenerWithPosition(int position, Object holder) {
        this.mPosition = position;
        this.mHolder = holder;
    }

    @Override
    public void onClick(View v) {
        if (mOnClickListener != null) {
            mOnClickListener.onClick(v, mPosition, mHolder);
        }
    }

    public void setOnClickListener(OnClickWithPositionListener listener) {
        this.mOnClickListener = listener;
    }
}
