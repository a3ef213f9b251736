/*
 * Draws the 26 letters in equal rows over the view's height and maps each touch's y position to a
 * row. choose holds the highlighted row, or -1 for none. Touch events set it and redraw, and they
 * notify the listener only when the row changes. Lifting or cancelling clears it, hides the text
 * view and removes the background tint.
 */
package jalvalix.angelshop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 城市列表右侧的字母索引条 (A-Z). Touching or sliding over a letter reports it to the listener and
 * shows it in the text view handed in through setTextDialog until the finger lifts.
 */
public class QuicLocationBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is touched; onDraw highlights the letter at this index.
     */
    private int choose = -1;
    private OnTouchLetterChangedListener onTouchLetterChangedListener;
    private TextView textDialog;

    public QuicLocationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchLitterChangedListener(OnTouchLetterChangedListener listener) {
        this.onTouchLetterChangedListener = listener;
    }

    public void setTextDialog(TextView textDialog) {
        this.textDialog = textDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float singleHeight = (float) getHeight() / LETTERS.length;
        float maxSize = 12 * getResources().getDisplayMetrics().scaledDensity;
        // Text fits its row: 80% of the row height, at most 12 sp. A 520 px view gives 20 px rows,
        // so the text is 16 px even where 12 sp would be 36 px.
        paint.setTextSize(Math.min(maxSize, singleHeight * 0.8f));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#02BC10") : Color.parseColor("#666666"));
            paint.setFakeBoldText(i == choose);
            // ascent is negative, so subtracting half of descent plus ascent places the baseline
            // where the glyphs sit centred in the row.
            float y = singleHeight * i + singleHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Row index from the touch height: y 250 in a 520 px view gives 250 / 520 * 26 = 12.5,
        // truncated to 12, which is M.
        int c = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                // Reset to -1 so that touching the same letter in a new gesture is reported again.
                choose = -1;
                invalidate();
                if (textDialog != null) {
                    textDialog.setVisibility(GONE);
                }
                break;
            default:
                setBackgroundColor(Color.parseColor("#22000000"));
                // Reports only a change of letter, so sliding within one row calls the listener
                // once; touches past the bottom edge give an index of 26 or more and are skipped.
                if (c != choose && c >= 0 && c < LETTERS.length) {
                    choose = c;
                    invalidate();
                    if (onTouchLetterChangedListener != null) {
                        onTouchLetterChangedListener.touchLetterChanged(LETTERS[c]);
                    }
                    if (textDialog != null) {
                        textDialog.setText(LETTERS[c]);
                        textDialog.setVisibility(VISIBLE);
                    }
                }
                break;
        }
        // Returning true for the down event keeps the following move and up events coming to this
        // view.
        return true;
    }

    public interface OnTouchLetterChangedListener {
        void touchLetterChanged(String s);
    }
}
