/*
 * Lets the user pick a country and then one of its cities from the local region database, showing
 * the choice in tvChoose and posting a ChooseCityEvent on confirm. initData queries countries on a
 * background thread. On the main thread it then fills the country list and selects the first
 * country, whose cities are loaded through getCity. Tapping a country clears the chosen city and
 * reloads the city list; tapping a city records it. The activity also subscribes to
 * ChooseCityEvent, so any posted event of that type, including its own, closes it.
 */
package jalvalix.angelshop.ui.activity.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.app.App;
import jalvalix.angelshop.data.entity.City;
import jalvalix.angelshop.data.entity.Country;
import jalvalix.angelshop.data.event.ChooseCityEvent;
import jalvalix.angelshop.db.SQLdm;
import jalvalix.angelshop.ui.activity.SearchCityActivity;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.adapter.MineCityAdapter;
import jalvalix.angelshop.ui.adapter.MineCountryAdapter;
import jalvalix.angelshop.ui.adapter.OnItemClickListener;
import jalvalix.angelshop.util.CommonUtils;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.widget.NoRecyclerAnim;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseCityActivity extends BaseActivity implements OnItemClickListener {

    @BindView(R.id.rv_country)
    RecyclerView rvCountry;
    @BindView(R.id.rv_city)
    RecyclerView rvCity;
    @BindView(R.id.tv_reach)
    TextView tvReach;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    /**
     * Written by the initData worker thread and then read on the main thread in the posted
     * runnable and in onItemClick.
     */
    private List<Country> allCountry;
    /**
     * Replaced only by the most recent getCity result, and read by the city click handler.
     */
    private List<City> allCity;
    MineCityAdapter cityAdapter;
    /**
     * The current country; the first entry is chosen automatically once the countries load.
     */
    Country country;
    /**
     * Null until a city is tapped, and reset to null whenever the country changes, so confirming
     * requires a tap in the current city list.
     */
    City city;
    /**
     * Incremented on each getCity call so an older query that finishes late cannot overwrite the
     * result of a newer one.
     */
    private int cityQuerySeq;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_choose_city;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so the event handler is active for the
        // whole life of the screen.
        EventBus.getDefault().register(this);
        rvCountry.setLayoutManager(new LinearLayoutManager(mActivity, OrientationHelper.VERTICAL, false));
        rvCity.setLayoutManager(new LinearLayoutManager(mActivity));
        rvCountry.setItemAnimator(new NoRecyclerAnim());
        rvCity.setItemAnimator(new NoRecyclerAnim());
        // The city adapter starts with no data and is filled by getCity. City taps are handled
        // here, while country taps reach the activity's own onItemClick.
        rvCity.setAdapter(cityAdapter = new MineCityAdapter(this.mActivity, null, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Guards taps that arrive before any city list has been set.
                boolean b = (allCity != null) & (allCity.size() > 0);
                if (b) {
                    city = allCity.get(position);
                    String chooseStr;
                    // Chinese names are shown when CommonUtils.isZh is true, otherwise English
                    // names, in both cases as country and city separated by two spaces.
                    if (CommonUtils.isZh()) {
                        chooseStr = country.getName() + "  " + city.getName();
                    } else {
                        chooseStr = country.getEnglishName() + "  " + city.getEnglishName();
                    }
                    tvChoose.setText(chooseStr);
                }
            }
        }));

    }

    @Override
    public void initData() {
        // The progress indicator stays up until the query result is posted back to the main
        // thread.
        showProgress();
        new Thread() {
            @Override
            public void run() {
                SQLdm sQLdm = new SQLdm();

                // Selects rows with deep "2" and hot "1" whose namePinyin is not empty.
                allCountry = sQLdm.getAllCountry(App.getInstance(),
                        "select * from region where deep=? and hot=? and namePinyin is not ''",
                        new String[]{"2", "1"});

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        // The activity is passed as the listener, so country taps reach
                        // onItemClick.
                        MineCountryAdapter countryAdapter = new MineCountryAdapter(mActivity, allCountry, ChooseCityActivity.this);
                        rvCountry.setAdapter(countryAdapter);
                        // With no countries, no city query runs and city stays null, so confirming
                        // only shows the toast.
                        if (allCountry != null && allCountry.size() > 0) {
                            country = allCountry.get(0);
                            tvChoose.setText(CommonUtils.isZh() ? country.getName() : country.getEnglishName());
                            String id = country.getId();
                            getCity(id);
                        }
                    }
                });
            }
        }.start();
    }

    @OnClick({R.id.tv_reach, R.id.iv_del, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reach:
                Intent intent = new Intent(this.mActivity, SearchCityActivity.class);
                // Passes "fromwhere" as 1 to SearchCityActivity.
                intent.putExtra("fromwhere", 1);
                startActivity(intent);
                break;
            case R.id.iv_del:
                finish();
                break;
            case R.id.btn_ok:
                // A city must have been chosen. Posting the event also reaches onEventChooseCity,
                // which closes this screen.
                if (city != null)
                    EventBus.getDefault().post((new ChooseCityEvent(0, false, this.city, this.country, 0)));
                else {
                    ToastUtil.showShort("请选择城市");
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes allCountry, the same list handed to the country adapter.
        country = allCountry.get(position);
        tvChoose.setText(CommonUtils.isZh() ? country.getName() : country.getEnglishName());
        city = null;
        String id = country.getId();
        getCity(id);
    }

    public void getCity(String id) {
        final String regionId = id;
        // For example, tapping country A (seq 1) and then B (seq 2) drops A's result if it arrives
        // last, since 1 no longer equals cityQuerySeq.
        final int seq = ++cityQuerySeq;
        new Thread() {
            @Override
            public void run() {
                SQLdm sQLdm = new SQLdm();
                // Queried on the worker thread; assigned on the main thread only if it is still the
                // latest query, and read there by the item click handler.
                final List<City> cities = sQLdm.getAllCity(App.getInstance(), "select * from region where parentId=? and hot=? and namePinyin is not ''", new String[]{regionId, "1"});
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stale results are dropped here on the main thread, where cityQuerySeq is
                        // compared.
                        if (seq != cityQuerySeq) return;
                        allCity = cities;
                        cityAdapter.setData(allCity);
                    }
                });

            }
        }.start();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops further events from reaching a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChooseCity(ChooseCityEvent event) {
        // Closes on any ChooseCityEvent without reading its contents.
        finish();
    }
}
