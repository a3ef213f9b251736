/*
 * Collects picker settings in package-private fields that DatePickerview's constructor reads
 * directly, and every setter returns the builder for chaining. build creates a new picker from the
 * current values, so changes made after build do not reach a picker already built.
 */
package jalvalix.angelshop.widget;

import android.content.Context;

import java.util.Calendar;

/**
 * 时间选择器的构建器: collects the picker's options and builds a DatePickerview.
 */
public class DatePickerBuilder {

    Context context;
    /**
     * Optional; the picker checks for null before calling it.
     */
    DatePickerview.OnTimeSelectListener timeSelectListener;
    DatePickerview.OnTimeSelectChangeListener timeSelectChangeListener;
    /** 年、月、日、时、分、秒 各列是否显示 */
    boolean[] type = {true, true, true, false, false, false};
    String titleText = "";
    String cancelText = "取消";
    String submitText = "确定";
    /**
     * Given in sp; the picker converts it to pixels and applies it only on API 29 and later.
     */
    int contentTextSize = 18;
    Calendar startDate;
    Calendar endDate;

    public DatePickerBuilder(Context context, DatePickerview.OnTimeSelectListener listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    public DatePickerBuilder setTimeSelectChangeListener(DatePickerview.OnTimeSelectChangeListener listener) {
        this.timeSelectChangeListener = listener;
        return this;
    }

    public DatePickerBuilder setType(boolean[] type) {
        // The picker reads entries 0 to 5, one per wheel, and this array is kept by reference, not
        // copied.
        this.type = type;
        return this;
    }

    /** The picker is always shown as a dialog. */
    public DatePickerBuilder isDialog(boolean isDialog) {
        return this;
    }

    public DatePickerBuilder setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public DatePickerBuilder setContentTextSize(int contentTextSize) {
        this.contentTextSize = contentTextSize;
        return this;
    }

    public DatePickerBuilder setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public DatePickerBuilder setSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    /**
     * 可选时间范围; null 表示不限 (1900 年起 / 到 2100 年底)
     */
    public DatePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        // The picker copies each bound through getTime when it is built, so later changes to these
        // Calendar objects do not move the range.
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public DatePickerview build() {
        return new DatePickerview(this);
    }
}
