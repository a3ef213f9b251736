// Stand-in for IndexBarLayout's IndexBar (qdx.indexbarlayout), not served by any registry: a vertical strip of index letters that reports the letter under the finger.
package qdx.indexbarlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Cells split the height evenly among the letters, capped at 24dp and centred vertically; a touch
 * maps its y offset to a clamped cell and notifies only when the cell changes, and any other
 * action clears the highlight.
 */
public class IndexBar extends View {
    private final List<String> indexs = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float maxCell;
    private IndexChangeListener listener;
    private int touched = -1;

    public interface IndexChangeListener {
        void indexChanged(String indexName);
    }

    public IndexBar(Context context) {
        super(context);
        maxCell = 24 * getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIndexsList(List<String> indexs) {
        this.indexs.clear();
        this.indexs.addAll(indexs);
        invalidate();
    }

    public void setIndexChangeListener(IndexChangeListener listener) {
        this.listener = listener;
    }

    private float cell() {
        return indexs.isEmpty() ? 0 : Math.min(maxCell, (float) getHeight() / indexs.size());
    }

    private float top() {
        return (getHeight() - cell() * indexs.size()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cell(), top = top();
        paint.setTextSize(Math.min(cell * 0.7f, getWidth() * 0.6f));
        for (int i = 0; i < indexs.size(); i++) {
            paint.setColor(i == touched ? 0xFF057DFF : 0xFF666666);
            float baseline = top + cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(indexs.get(i), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexs.isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = Math.max(0, Math.min(indexs.size() - 1, (int) ((event.getY() - top()) / cell())));
                if (index != touched) {
                    touched = index;
                    invalidate();
                    if (listener != null) listener.indexChanged(indexs.get(index));
                }
                return true;
            default:
                touched = -1;
                invalidate();
                return true;
        }
    }
}
