/*
 * Lists cities for selection in two modes. In single-choice mode a tap posts a ChooseCountryEvent
 * and finishes the hosting Activity. Otherwise a tap toggles the city's choose flag, posts a
 * ChooseCityEvent and redraws the list, with chooseNum capping selections at ten. Outside code
 * keeps chooseNum in step with preselected or cleared cities through setChooseNum.
 */
package jalvalix.angelshop.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.City;
import jalvalix.angelshop.data.event.ChooseCityEvent;
import jalvalix.angelshop.data.event.ChooseCountryEvent;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.pre.PreUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 城市选择列表的Adapter
 */

public class SearchCityAdapter extends CommonRecyclerAdapter<City> {

    /**
     * Count of cities chosen in multi-choice mode. Only the click handler and setChooseNum change
     * it, and the cap holds only while it matches the cities whose flag is set.
     */
    int chooseNum = 0;

    public SearchCityAdapter(Context context) {
        super(context, null, R.layout.item_city);
    }

    private boolean singleChoose = false;

    @Override
    public void convert(final CommonRecyclerHolder holder, final City city) {
        final TextView cb_content = holder.getView(R.id.cb_content);
        final String country = PreUtils.getLanguage(mContext);
        // The saved language picks the label. "en" shows the English name, while "zh" and any
        // other value show the name. An empty name leaves the text unset.
        switch (country){
            case "zh":
                if (StringUtil.isNotEmpty(city.getName()))
                cb_content.setText(city.getName());
                break;
            case "en":
                if (StringUtil.isNotEmpty(city.getEnglishName()))
                cb_content.setText(city.getEnglishName());
                break;
            default:
                if (StringUtil.isNotEmpty(city.getName()))
                cb_content.setText(city.getName());
                break;
        }

        // INVISIBLE, unlike GONE, keeps the icon's space, so row text stays aligned whether or not
        // a city is chosen.
        if (city.isChoose()) {
            holder.getView(R.id.iv_icon).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_icon).setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (singleChoose) {
                    EventBus.getDefault().post(new ChooseCountryEvent(city));
                    ((Activity) mContext).finish();
                } else {
                    // The counter is raised before the check, so the cap is tested on the would-be
                    // count. With 10 chosen, an eleventh tap makes it 11, fails the test, is
                    // rolled back to 10, and only a toast appears.
                    boolean isChoose = !city.isChoose();
                    if (isChoose) {
                        chooseNum++;
                        if (chooseNum <= 10) {
                            city.setChoose(isChoose);
                            EventBus.getDefault().post(new ChooseCityEvent(holder.position, isChoose, city, 1));
                        } else {
                            chooseNum--;
                            ToastUtil.showShort(mContext.getString(R.string.text_most_choose_city));
                        }
                    } else {
                        chooseNum--;
                        city.setChoose(isChoose);
                        EventBus.getDefault().post(new ChooseCityEvent(holder.position, isChoose, city, 1));
                    }
                    // Redraws every row so each icon matches its city's flag.
                    notifyDataSetChanged();
                }

            }
        });

    }

    /**
     * isClear resets the count to zero and ignores isAdd. Otherwise isAdd adds or removes one,
     * with no bounds check.
     */
    public void setChooseNum(boolean isClear, boolean isAdd) {
        if (isClear) {
            chooseNum = 0;
        } else {
            if (isAdd) {
                chooseNum++;
            } else {
                chooseNum--;
            }
        }
    }

    public boolean isSingleChoose() {
        return singleChoose;
    }

    public void setSingleChoose(boolean singleChoose) {
        this.singleChoose = singleChoose;
    }
}
