/*
 * Builds five StarView children in a horizontal row and keeps the score in star. setStar clamps
 * the score to 0..5 and gives each star its fill fraction. The stars' click listeners act only
 * while a rating listener is set, and setOnRatingChangeListener turns their clickability on or off
 * to match. Each StarView draws its shape from its own size and padding.
 */
package jalvalix.angelshop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 星级评分条: a row of five stars. setStar shows a score (fractions fill part of a star); once a
 * listener is set, tapping the n-th star rates n and reports it.
 */
public class RatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;
    private static final int STAR_SIZE_DP = 16;
    private static final int STAR_PADDING_DP = 2;

    private final StarView[] stars = new StarView[STAR_COUNT];
    private float star = 0;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float density = context.getResources().getDisplayMetrics().density;
        // 16 dp plus 2 dp of padding on each side, rounded to pixels: at density 2 that is 32 px
        // plus 4 px each side, a 40 px square cell.
        int size = (int) (STAR_SIZE_DP * density + 0.5f);
        int padding = (int) (STAR_PADDING_DP * density + 0.5f);
        for (int i = 0; i < STAR_COUNT; i++) {
            StarView starView = new StarView(context);
            starView.setPadding(padding, padding, padding, padding);
            final int count = i + 1;
            starView.setOnClickListener(v -> {
                // Stars are only rated by touch where the screen listens for the rating.
                if (onRatingChangeListener != null) {
                    // The display updates before the listener hears of it; count is the 1-based
                    // star position.
                    setStar(count);
                    onRatingChangeListener.onRatingChange(count);
                }
            });
            // setOnClickListener makes a view clickable, so clickability is turned back off until
            // a rating listener is set.
            starView.setClickable(false);
            stars[i] = starView;
            addView(starView, new LayoutParams(size + 2 * padding, size + 2 * padding));
        }
    }

    /**
     * 设置显示的星数 (0 - 5, 可为小数)
     */
    public void setStar(float starCount) {
        // Values out of range are clamped, e.g. 7 becomes 5 and -1 becomes 0.
        star = Math.max(0, Math.min(STAR_COUNT, starCount));
        for (int i = 0; i < STAR_COUNT; i++) {
            // Each star takes the part of the score past its index, kept within 0..1: a score of
            // 3.5 fills stars 0 to 2, half of star 3 and none of star 4.
            stars[i].setFill(Math.max(0, Math.min(1, star - i)));
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
        for (StarView starView : stars) {
            // Setting the listener to null makes the stars ignore taps again.
            starView.setClickable(onRatingChangeListener != null);
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    /**
     * One five-pointed star, drawn empty and filled from the left by the given fraction.
     */
    private static class StarView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private float fill = 0;

        StarView(Context context) {
            super(context);
        }

        void setFill(float fill) {
            this.fill = fill;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth() - getPaddingLeft() - getPaddingRight();
            float h = getHeight() - getPaddingTop() - getPaddingBottom();
            // The star fits the smaller side inside the padding and is centred in the view.
            float r = Math.min(w, h) / 2f;
            float cx = getPaddingLeft() + w / 2f;
            float cy = getPaddingTop() + h / 2f;
            path.reset();
            // Ten points alternate between the outer radius and an inner radius of 0.4 times it,
            // 36 degrees apart and starting at the top (-90 degrees), which traces a five-pointed
            // star.
            for (int i = 0; i < 10; i++) {
                double a = Math.PI / 5 * i - Math.PI / 2;
                float radius = i % 2 == 0 ? r : r * 0.4f;
                float x = cx + (float) (radius * Math.cos(a));
                float y = cy + (float) (radius * Math.sin(a));
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            paint.setColor(Color.parseColor("#DDDDDD"));
            canvas.drawPath(path, paint);
            // The empty star is drawn first in the base colour, then the same path again in the
            // fill colour, clipped to the left fraction of its bounding square: fill 0.5 keeps the
            // left half.
            if (fill > 0) {
                // save and restore keep the clip from limiting later drawing on this canvas.
                canvas.save();
                canvas.clipRect(cx - r, cy - r, cx - r + 2 * r * fill, cy + r);
                paint.setColor(Color.parseColor("#FFB400"));
                canvas.drawPath(path, paint);
                canvas.restore();
            }
        }
    }
}
