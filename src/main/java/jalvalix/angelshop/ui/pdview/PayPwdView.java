/*
 * Draws six boxes and collects up to six digits into pwd. Digits arrive either through the input
 * connection this view offers the soft keyboard or through hardware key events. Both routes end in
 * input and delete, which keep pwd digit-only and at most six long, redraw, and report the full
 * password to inputCallBack. A tap brings up the keyboard.
 */
package jalvalix.angelshop.ui.pdview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

/**
 * Six-box pay password field. Digits come from the numeric soft keyboard (or key events); each
 * entered digit shows as a dot. When the sixth digit is in, the password goes to the callback.
 */
public class PayPwdView extends View {
    private static final int PWD_LENGTH = 6;
    private final StringBuilder pwd = new StringBuilder();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private InputCallBack inputCallBack;

    public interface InputCallBack {
        void onInputFinish(String result);
    }

    public PayPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        borderPaint.setStrokeWidth(2);
        dotPaint.setColor(Color.parseColor("#333333"));
        // Needed so requestFocus succeeds in touch mode; without focus the keyboard is not shown
        // for this view.
        setFocusableInTouchMode(true);
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is one cell wide, so the cells are square: a 600-pixel width gives a
        // 100-pixel-high view of 100-pixel cells.
        setMeasuredDimension(width, width / PWD_LENGTH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / PWD_LENGTH;
        int h = getHeight();
        // Inset by 1 so the 2-pixel stroke stays inside the view bounds.
        canvas.drawRect(1, 1, getWidth() - 1, h - 1, borderPaint);
        for (int i = 1; i < PWD_LENGTH; i++) {
            canvas.drawLine(cell * i, 0, cell * i, h, borderPaint);
        }
        for (int i = 0; i < pwd.length(); i++) {
            // Dot i is centred in cell i with radius cell/8; in 100-pixel cells the first dot sits
            // at 50, 50 with radius 12.5.
            canvas.drawCircle(cell * i + cell / 2, h / 2f, cell / 8, dotPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            showSoftInput();
        }
        // Returning true keeps the whole gesture here, so ACTION_UP arrives.
        return true;
    }

    public void showSoftInput() {
        requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Tells the input method this view accepts text, so it will connect to it.
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        // false marks this as not a full editor, so there is no editable buffer; committed text
        // and deletions come through the two overrides below.
        return new BaseInputConnection(this, false) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                for (int i = 0; i < text.length(); i++) {
                    input(text.charAt(i));
                }
                return true;
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Each delete request removes exactly one digit, whatever lengths are asked for.
                delete();
                return true;
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // Key codes 0 to 9 are consecutive, so KEYCODE_7 minus KEYCODE_0 gives 7 and the
            // character '7'.
            input((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            delete();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void input(char c) {
        // Non-digits and anything past six are dropped, so the callback fires once, on the step
        // from five to six digits. pwd is not cleared afterwards, so new input needs deletes
        // first.
        if (!Character.isDigit(c) || pwd.length() >= PWD_LENGTH) return;
        pwd.append(c);
        invalidate();
        if (pwd.length() == PWD_LENGTH && inputCallBack != null) {
            inputCallBack.onInputFinish(pwd.toString());
        }
    }

    private void delete() {
        if (pwd.length() > 0) {
            pwd.deleteCharAt(pwd.length() - 1);
            invalidate();
        }
    }
}
