/*
 * Lists City rows, named in the language PreUtils returns, in one of two modes. In single-choose
 * mode a tap posts a ChooseCountryEvent for the city on EventBus and finishes the hosting
 * Activity, so the context must be an Activity. Otherwise taps toggle each city's isChoose flag,
 * post a ChooseCityEvent with the row position, the new flag and the city, and keep chooseNum
 * within ten selections. Callers can resync that count through the setChooseNum overloads when
 * selections change elsewhere.
 */
package jalvalix.angelshop.ui.adapter;

import android.app.Activity;
import android.content.Context;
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

public class CityAdapter extends CommonRecyclerAdapter<City> {

    /**
     * Number of cities currently chosen in multi-choose mode; it stays correct only as long as
     * every tap and external change goes through this adapter or setChooseNum.
     */
    int chooseNum = 0;
    boolean singleChoose = false;

    public CityAdapter(Context context) {
        super(context, null, R.layout.item_city);
    }

    @Override
    public void convert(final CommonRecyclerHolder holder, City data) {
        TextView cb_content = (TextView) holder.getView(R.id.cb_content);
        String language = PreUtils.getLanguage(mContext);

        switch (language) {
            case "zh":
                if (StringUtil.isNotEmpty(data.getName())) {
                    cb_content.setText(data.getName());
                }
                break;
            case "en":
                if (StringUtil.isNotEmpty(data.getEnglishName())) {
                    cb_content.setText(data.getEnglishName());
                }
                break;
            default:
                if (StringUtil.isNotEmpty(data.getName())) {
                    cb_content.setText(data.getName());
                }
                break;
        }

        if (data.isChoose()) {
            holder.getView(R.id.iv_icon).setBackgroundResource(R.mipmap.icon_fang_select);
        }else {
            holder.getView(R.id.iv_icon).setBackgroundResource(R.mipmap.icon_fang);
        }

        holder.itemView.setOnClickListener(view -> {
          if(singleChoose){
              EventBus.getDefault().post(new ChooseCountryEvent(data));
              ((Activity)mContext).finish();
          }else {
              boolean currentData = !data.isChoose();
              // The count is raised before the check and rolled back on failure: with ten already
              // chosen it goes to eleven, fails the limit, drops back to ten, and the city stays
              // unchosen with a toast and no event.
              if (currentData) {
                  chooseNum = chooseNum + 1;
                  if(chooseNum <= 10) {
                      data.setChoose(currentData);
                      EventBus.getDefault().post(new ChooseCityEvent(holder.position, currentData,data,0));
                  }else {
                      chooseNum = chooseNum -1;
                      ToastUtil.showShort(mContext.getString(R.string.text_most_choose_city));
                  }
              } else {
                  chooseNum = chooseNum -1;
                  data.setChoose(currentData);
                  EventBus.getDefault().post(new ChooseCityEvent(holder.position, currentData,data,0));
              }
              notifyDataSetChanged();
          }
        });
    }


    /**
     * clear resets the count to zero and ignores isAdd; otherwise isAdd adds one and false removes
     * one.
     */
    public void setChooseNum(boolean clear,boolean isAdd ){
        if(clear){
            chooseNum = 0;
        }else {
            if(isAdd){
                chooseNum = chooseNum + 1;
            }else {
                chooseNum = chooseNum -1;
            }
        }
    }

    public int getChooseNum(){
        return chooseNum;
    }

    public void setChooseNum(int i ){
        chooseNum = i;
    }

    public void setSingleChoose(boolean singleChoose) {
        this.singleChoose = singleChoose;
    }
}
