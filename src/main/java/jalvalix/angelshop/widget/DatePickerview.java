/*
 * Shows up to six number wheels in a full-width dialog and keeps one Calendar, current, as the
 * chosen time. Construction builds the range from the builder, clamps now into it, configures the
 * wheels and calls syncPickers. Each wheel change then goes through onPicked, which updates and
 * clamps current and calls syncPickers again, so the wheel bounds always follow current. Hidden
 * wheels still hold current's values, so with the default type the returned Date carries the time
 * of day at construction. The dialog and current persist across show calls.
 */
package jalvalix.angelshop.widget;

import android.app.Dialog;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import jalvalix.angelshop.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间选择器: one wheel each for year, month, day, hour, minute and second (as the builder's type
 * shows them), kept within the builder's range. 确定 hands the chosen time to the listener together
 * with the view passed to show.
 */
public class DatePickerview {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] IDS = {R.id.dp_year, R.id.dp_month, R.id.dp_day, R.id.dp_hour,
            R.id.dp_minute, R.id.dp_second};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final DatePickerBuilder builder;
    private final ViewGroup contentContainer;
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private final Calendar start;
    private final Calendar end;
    private Calendar current;
    private final Dialog dialog;
    /**
     * Set by show and handed back unchanged on submit; null until show is called.
     */
    private View clickView;

    DatePickerview(DatePickerBuilder builder) {
        this.builder = builder;
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(builder.context).inflate(R.layout.date_pickerview, null);
        contentContainer = rootView.findViewById(R.id.dp_container);
        ((TextView) rootView.findViewById(R.id.dp_title)).setText(builder.titleText);
        TextView cancel = rootView.findViewById(R.id.dp_cancel);
        cancel.setText(builder.cancelText);
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = rootView.findViewById(R.id.dp_submit);
        submit.setText(builder.submitText);
        submit.setOnClickListener(v -> {
            if (builder.timeSelectListener != null) {
                builder.timeSelectListener.onTimeSelect(current.getTime(), clickView);
            }
            dismiss();
        });
        // A tap outside the picker closes it.
        rootView.setOnClickListener(v -> dismiss());

        start = rangeEnd(builder.startDate, 1900, 0, 1, 0, 0, 0);
        end = rangeEnd(builder.endDate, 2100, 11, 31, 23, 59, 59);
        // Starts at now, moved to start or end when now falls outside the range.
        current = clamp(Calendar.getInstance());

        for (int i = 0; i < FIELDS.length; i++) {
            final int index = i;
            NumberPicker picker = rootView.findViewById(IDS[i]);
            // Calendar.MONTH is 0-based, so the month wheel shows value + 1: MONTH 0 reads 01月.
            picker.setFormatter(value -> String.format(Locale.getDefault(), "%02d%s",
                    index == 1 ? value + 1 : value, LABELS[index]));
            picker.setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            if (Build.VERSION.SDK_INT >= 29) {
                // NumberPicker.setTextSize exists from API 29 and takes pixels, so the sp size is
                // scaled: 18 at a scaled density of 3 gives 54 px.
                picker.setTextSize(builder.contentTextSize * builder.context.getResources().getDisplayMetrics().scaledDensity);
            }
            picker.setOnValueChangedListener((p, oldVal, newVal) -> onPicked(index, newVal));
            pickers[i] = picker;
        }
        // Must follow the loop, because it sets bounds on every entry of pickers.
        syncPickers();

        dialog = new Dialog(builder.context, R.style.BottomDialogStyle);
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    private static Calendar rangeEnd(Calendar given, int... defaults) {
        // With no given date, each field of a fresh now is set in FIELDS order with the defaults
        // in the same order, so the default end is 2100-12-31 23:59:59.
        Calendar c = Calendar.getInstance();
        if (given != null) {
            c.setTime(given.getTime());
        } else {
            for (int i = 0; i < FIELDS.length; i++) {
                c.set(FIELDS[i], defaults[i]);
            }
        }
        // Zeroed milliseconds let clamp compare whole seconds, so a time equal to a bound is not
        // pushed off it by leftover milliseconds.
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private Calendar clamp(Calendar c) {
        c.set(Calendar.MILLISECOND, 0);
        if (c.before(start)) {
            // Returns a clone, so current never shares an object with start or end.
            return (Calendar) start.clone();
        }
        if (c.after(end)) {
            return (Calendar) end.clone();
        }
        return c;
    }

    /**
     * A wheel moved: the other wheels keep their values (the day shrinks to the month's last day)
     * and the result is held within the range.
     */
    private void onPicked(int index, int value) {
        Calendar c = (Calendar) current.clone();
        int day = c.get(Calendar.DAY_OF_MONTH);
        if (index < 2) {
            // Pinning the day to 1 before changing the year or month avoids lenient rollover: from
            // January 31, picking February would otherwise land on March 2 or 3. The day is then
            // restored, capped at the new month's last day, so 31 becomes 28 in February 2023.
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(FIELDS[index], value);
            c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            // Wheels from day onward are set directly, because syncPickers already bounds them
            // from current or from the range.
            c.set(FIELDS[index], value);
        }
        // Clamping can change other fields too, e.g. a year past the end date snaps every field to
        // end; syncPickers then moves the wheels to match.
        current = clamp(c);
        syncPickers();
        if (builder.timeSelectChangeListener != null) {
            builder.timeSelectChangeListener.onTimeSelectChanged(current.getTime());
        }
    }

    /**
     * Each wheel offers only the values the range allows under the wheels before it.
     */
    private void syncPickers() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int value = current.get(field);
            // atStart stays true only while every earlier wheel equals start's value. While it
            // holds, this wheel cannot go below start's field; otherwise it uses the field's
            // natural minimum. With start 2020-03-10 and current 2020-05-01, the month wheel
            // starts at March, but the day wheel starts at 1 because May differs from March.
            pickers[i].setMinValue(atStart ? start.get(field) : current.getActualMinimum(field));
            pickers[i].setMaxValue(atEnd ? end.get(field) : current.getActualMaximum(field));
            // The bounds are set before the value so the new value lies inside the range the
            // picker accepts.
            pickers[i].setValue(value);
            atStart = atStart && value == start.get(field);
            atEnd = atEnd && value == end.get(field);
        }
    }

    /**
     * @param v 触发选择的视图, 选中后原样交给 OnTimeSelectListener
     */
    public void show(View v) {
        clickView = v;
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * @return 选择器所在的 Dialog
     */
    public Dialog getDialog() {
        return dialog;
    }

    /**
     * 选择器内容区域 (its parent is a FrameLayout)
     */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public interface OnTimeSelectChangeListener {
        void onTimeSelectChanged(Date date);
    }
}
