/*
 * Shows a full-height filter panel that slides in from the right and collects three integer
 * choices: friend status, gender and sort order. Each radio group change writes its code into a
 * field, and tapping OK passes the current three values to the FilterListener and closes the
 * panel, while tapping the v_view area closes it with no callback. The fields live as long as the
 * popup, so choices carry over if the same instance is shown again. setFilterListener is to be
 * called before OK can be tapped, since the OK handler calls the listener directly.
 */
package jalvalix.angelshop.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.util.CommonUtils;

/**
 * 筛选
 */
public class FilterPop extends PopupWindow {

    private FilterListener filterListener;
    /**
     * Friend filter code, 0 or 1; like the other two fields it starts at 0 until a radio button in
     * its group is checked.
     */
    private int isFriend;
    private int gender = 0;
    private int sort_by = 0;

    public FilterPop(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_filter, null);
        setWidth(LinearLayout.LayoutParams.FILL_PARENT);
        // The context must be an Activity, since it is cast to one to measure the screen height.
        setHeight(CommonUtils.getScreenHeight((Activity) context));
        // 0xffffff has a zero alpha byte, so this background is fully transparent.
        setBackgroundDrawable(new ColorDrawable(0xffffff));
        setOutsideTouchable(true);
        setAnimationStyle(R.style.pop_rightIn_rightOut);
        View v_view = contentView.findViewById(R.id.v_view);
        TextView tv_ok = contentView.findViewById(R.id.tv_ok);

        RadioGroup rg_isfriend = contentView.findViewById(R.id.rg_isfriend);
        RadioGroup rg_gender = contentView.findViewById(R.id.rg_gender);
        RadioGroup rg_sort_by = contentView.findViewById(R.id.rg_sort_by);

        v_view.setOnClickListener(clickListener);
        tv_ok.setOnClickListener(clickListener);
        rg_isfriend.setOnCheckedChangeListener(checkListener);
        rg_gender.setOnCheckedChangeListener(checkListener);
        rg_sort_by.setOnCheckedChangeListener(checkListener);
        setContentView(contentView);
    }

    private final View.OnClickListener clickListener = view -> {
        switch (view.getId()) {
            case R.id.v_view:// 点击外部关闭
                dismiss();
                break;
            case R.id.tv_ok:// 确定
                filterListener.onFilterListener(isFriend, gender, sort_by);
                dismiss();
                break;
        }
    };

    /**
     * i is the id of the checked button, and each code matches its button's suffix, e.g.
     * rb_gender2 gives gender 2; an id not listed for its group leaves that field unchanged.
     */
    private final RadioGroup.OnCheckedChangeListener checkListener = (radioGroup, i) -> {
        switch (radioGroup.getId()) {
            case R.id.rg_isfriend:
                switch (i) {
                    case R.id.rb_isfriend0:
                        isFriend = 0;
                        break;
                    case R.id.rb_isfriend1:
                        isFriend = 1;
                        break;
                }
                break;
            case R.id.rg_gender:
                switch (i) {
                    case R.id.rb_gender0:
                        gender = 0;
                        break;
                    case R.id.rb_gender1:
                        gender = 1;
                        break;
                    case R.id.rb_gender2:
                        gender = 2;
                        break;
                }
                break;
            case R.id.rg_sort_by:
                switch (i) {
                    case R.id.rb_sort0:
                        sort_by = 0;
                        break;
                    case R.id.rb_sort1:
                        sort_by = 1;
                        break;
                }
                break;
        }
    };

    public void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    public interface FilterListener {
        void onFilterListener(int isFriend, int gender, int sort_by);
    }
}
