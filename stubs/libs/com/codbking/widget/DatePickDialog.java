// Stand-in for DatePicker's DatePickDialog (com.codbking.widget), not served by any registry: a bottom dialog with a date picker that hands the confirmed java.util.Date to its OnSureLisener.
package com.codbking.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.codbking.widget.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickDialog extends Dialog {
    private final Calendar picked = Calendar.getInstance();
    private String title = "", messageFormat = "yyyy-MM-dd";
    private int yearLimit = 10;
    private OnSureLisener onSureLisener;
    private TextView message;

    public interface OnChangeLisener {
        void onChanged(Date date);
    }

    public DatePickDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        picked.set(Calendar.HOUR_OF_DAY, 0);
        picked.set(Calendar.MINUTE, 0);
        picked.set(Calendar.SECOND, 0);
        picked.set(Calendar.MILLISECOND, 0);
    }

    /** Years offered: this many before and after the current one. */
    public void setYearLimt(int yearLimit) {
        this.yearLimit = yearLimit;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The only type used is TYPE_YMD: the dialog picks a day. */
    public void setType(DateType type) {
    }

    /** Format of the line above the picker that shows the current choice. */
    public void setMessageFormat(String messageFormat) {
        this.messageFormat = messageFormat;
    }

    /** The only caller passes null: no change is reported. */
    public void setOnChangeLisener(OnChangeLisener onChangeLisener) {
    }

    public void setOnSureLisener(OnSureLisener onSureLisener) {
        this.onSureLisener = onSureLisener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = text(context, "取消", 0xFF057DFF);
        TextView sure = text(context, "确定", 0xFF057DFF);
        bar.addView(cancel);
        bar.addView(text(context, title, 0xFF333333), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure);
        root.addView(bar);
        message = text(context, "", 0xFF999999);
        root.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The platform's DatePicker stands in for the library's year, month and day wheels, so its
        // look follows the system theme.
        DatePicker picker = new DatePicker(context);
        int year = picked.get(Calendar.YEAR);
        Calendar bound = Calendar.getInstance();
        bound.set(year - yearLimit, Calendar.JANUARY, 1, 0, 0, 0);
        picker.setMinDate(bound.getTimeInMillis());
        bound.set(year + yearLimit, Calendar.DECEMBER, 31, 23, 59, 59);
        picker.setMaxDate(bound.getTimeInMillis());
        // Every change made in the picker lands in picked and in the message line only; no change
        // listener is called.
        picker.init(year, picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH), (view, y, m, d) -> {
            picked.set(y, m, d);
            showMessage();
        });
        root.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        showMessage();
        cancel.setOnClickListener(v -> dismiss());
        sure.setOnClickListener(v -> {
            dismiss();
            if (onSureLisener != null) onSureLisener.onSure(picked.getTime());
        });
    }

    private void showMessage() {
        message.setText(new SimpleDateFormat(messageFormat, Locale.getDefault()).format(picked.getTime()));
    }

    private static TextView text(Context context, String text, int color) {
        TextView view = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        view.setTextColor(color);
        view.setText(text);
        return view;
    }
}
