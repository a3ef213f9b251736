// Stand-in for Android-PickerView (com.bigkoo.pickerview), not served by any registry: a bottom dialog with up to three linked option columns; confirming reports the chosen indexes.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * The picker is shown in a plain Dialog at the bottom of the window, where the library by default
 * adds its own view to the activity's content and slides it in.
 */
public class OptionsPickerView<T> {
    private final Dialog dialog;
    private final ListView[] columns = new ListView[3];
    private final int[] selected = new int[3];
    private final int textColorCenter, textSize;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, String cancelText,
                             String submitText, int dividerColor, int textColorCenter, int textSize) {
        this.textColorCenter = textColorCenter;
        this.textSize = textSize;
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = barText(context, cancelText, 0xFF057DFF);
        TextView titleView = barText(context, title, 0xFF000000);
        TextView submit = barText(context, submitText, 0xFF057DFF);
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        bar.setBackgroundColor(0xFFF5F5F5);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            final int column = i;
            ListView list = new ListView(context);
            list.setDivider(new ColorDrawable(dividerColor));
            list.setDividerHeight(1);
            list.setAdapter(new Column(column));
            // A column's choice changes only when an item is tapped; there is no wheel to scroll,
            // and no item is centred to mark the choice.
            list.setOnItemClickListener((parent, view, position, id) -> select(column, position));
            wheels.addView(list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            columns[i] = list;
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (220 * dp)));
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onOptionsSelect(selected[0], selected[1], selected[2], v);
        });
    }

    private static TextView barText(Context context, String text, int color) {
        TextView view = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        view.setTextColor(color);
        view.setText(text);
        return view;
    }

    /** options2.get(i): the choices under options1's item i; options3.get(i).get(j): under options2's j. */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        columns[0].setVisibility(options1 == null ? View.GONE : View.VISIBLE);
        columns[1].setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        columns[2].setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        select(0, 0);
    }

    public void show() {
        dialog.show();
    }

    /** Choosing in one column resets the columns to its right to their first item. */
    private void select(int column, int position) {
        selected[column] = position;
        for (int c = 0; c < 3; c++) {
            if (c > column) {
                selected[c] = 0;
                columns[c].setSelection(0);
            }
            ((BaseAdapter) columns[c].getAdapter()).notifyDataSetChanged();
        }
    }

    private static <E> E at(List<E> list, int index) {
        return list == null || index >= list.size() ? null : list.get(index);
    }

    private List<T> items(int column) {
        if (column == 0) return options1;
        if (column == 1) return at(options2, selected[0]);
        return at(at(options3, selected[0]), selected[1]);
    }

    private class Column extends BaseAdapter {
        private final int column;

        Column(int column) {
            this.column = column;
        }

        @Override
        public int getCount() {
            List<T> items = items(column);
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items(column).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) convertView;
            if (view == null) {
                view = new TextView(parent.getContext());
                int pad = (int) (10 * parent.getResources().getDisplayMetrics().density);
                view.setPadding(pad / 2, pad, pad / 2, pad);
                view.setGravity(Gravity.CENTER);
                view.setTextSize(textSize);
            }
            // Each item's text here is String.valueOf(item), where the library first asks items
            // that implement its IPickerViewData for getPickerViewText().
            view.setText(String.valueOf(getItem(position)));
            // The chosen row is marked only by the centre text colour, since no wheel brings it to
            // the middle.
            view.setTextColor(position == selected[column] ? textColorCenter : 0xFFA8A8A8);
            return view;
        }
    }
}
