/*
 * City picker that loads cities from a local database on a background task and shows them in a
 * RecyclerView with an alphabetical index bar, mirroring the current selection as removable tags.
 * Selections arrive as ChooseCityEvent posts handled in onEventChooseCity. chooseCityMap, keyed by
 * city id, holds the selection, and setChooseCityData() rebuilds chooseCityList from it for the
 * tag layout, falling back to the "all" placeholder when the map is empty. Confirming posts the
 * selection as a ResetCountryEvent with the tag from the launching intent; EventBus registration
 * in initView() is paired with unregistration in onDestroy().
 */
package jalvalix.angelshop.ui.activity.index;

import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.City;
import jalvalix.angelshop.data.event.ChooseCityEvent;
import jalvalix.angelshop.data.event.ResetCountryEvent;
import jalvalix.angelshop.db.SQLdm;
import jalvalix.angelshop.ui.activity.SearchCityActivity;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.adapter.CityAdapter;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.pre.PreUtils;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qdx.indexbarlayout.IndexLayout;

/**
 * 城市选择
 */
public class CityActivity extends BaseActivity {

    @BindView(R.id.tv_reach)
    TextView tv_reach;
    @BindView(R.id.iv_del)
    ImageView iv_del;
    @BindView(R.id.fl_layout)
    TagFlowLayout fl_layout;
    @BindView(R.id.rv_city)
    RecyclerView rv_city;
    @BindView(R.id.index_layout)
    IndexLayout index_layout;
    @BindView(R.id.ll_bottom_layout)
    LinearLayout ll_bottom_layout;

    private TagAdapter tagAdapter;
    /**
     * Backing list of the tag layout: it is rebuilt from chooseCityMap, or holds only allChoose
     * when nothing is picked.
     */
    List<City> chooseCityList;
    /**
     * Selected cities keyed by id, so picking the same city twice keeps one entry.
     */
    Map<String, City> chooseCityMap;
    List<City> allCityList;
    CityAdapter cityAdapter;
    private List<String> heads;
    /**
     * Placeholder with id "0", shown as the only tag when nothing is selected; the code tells it
     * apart from real cities by that id.
     */
    private City allChoose;

    private String tag = "";
    /**
     * Read from the intent; in single-choice mode the bottom selection bar is hidden and searching
     * closes this screen.
     */
    boolean singleChoose = false;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_city;
    }


    @OnClick({R.id.tv_ok, R.id.tv_reach, R.id.tv_reset})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // A first element with id "0" means only the placeholder is showing, so an empty
                // list is posted instead; otherwise the selected cities are sent with the caller's
                // tag.
                if (chooseCityList.size() > 0 && !"0".equals(chooseCityList.get(0).getId())) {
                    EventBus.getDefault().post(new ResetCountryEvent(chooseCityList, tag));
                } else {
                    EventBus.getDefault().post(new ResetCountryEvent(new ArrayList<City>(), tag));
                }
                finish();
                break;
            case R.id.tv_reach:
                HashMap<String, Object> map = new HashMap<>();
                map.put("singleChoose", singleChoose);
                ActivitySkipUtil.skipAnotherActivity(this, SearchCityActivity.class, map);
                // In single-choice mode this screen is closed behind the search screen.
                if (singleChoose) {
                    finish();
                }
                break;
            case R.id.tv_reset:
                // Reset empties both selection structures and restores the placeholder, then
                // unchecks every loaded city so the list and the tags agree.
                chooseCityList.clear();
                chooseCityMap.clear();
                chooseCityList.add(allChoose);
                tagAdapter.notifyDataChanged();
                for (City city : allCityList) {
                    city.setChoose(false);
                }
                cityAdapter.notifyDataSetChanged();
                cityAdapter.setChooseNum(true, true);
                break;
        }
    }


    @Override
    protected void initView() {
        singleChoose = (boolean) this.getIntent().getBooleanExtra("singleChoose", false);
        tag = getIntent().getStringExtra("tag");
        if (singleChoose) {   //单选时，没有下方已选择数据
            ll_bottom_layout.setVisibility(View.GONE);
        } else {
            ll_bottom_layout.setVisibility(View.VISIBLE);
        }
        // This registration is undone in onDestroy(); the handler runs on the main thread, so it
        // can touch views directly.
        EventBus.getDefault().register(this);
        iv_del.setOnClickListener(v -> finish());

        chooseCityList = new ArrayList<>();
        chooseCityMap = new HashMap<>();
        allCityList = new ArrayList<>();
        heads = new ArrayList<>();
        allChoose = new City();
        allChoose.setId("0");
        allChoose.setName("全部");
        allChoose.setEnglishName("All");
        chooseCityList.add(allChoose);
        // Each tag is inflated fresh. The placeholder hides its delete icon, and the label follows
        // the saved language: the English name for "en", and the Chinese name for "zh" and any
        // other value.
        tagAdapter = new TagAdapter<City>(chooseCityList) {
            @Override
            public View getView(FlowLayout parent, int position, City city) {
                View view = LayoutInflater.from(CityActivity.this).inflate(R.layout.item_city_choose, fl_layout, false);
                TextView tv_city = view.findViewById(R.id.tv_city);
                ImageView iv_del = view.findViewById(R.id.iv_del);
                if ("0".equals(city.getId())) {
                    iv_del.setVisibility(View.INVISIBLE);
                } else {
                    iv_del.setVisibility(View.VISIBLE);
                }
                switch (PreUtils.getLanguage(CityActivity.this)){
                    case "zh":
                        tv_city.setText(city.getName());
                        break;
                    case "en":
                        tv_city.setText(city.getEnglishName());
                        break;
                    default:
                        tv_city.setText(city.getName());
                        break;
                }

                // Deleting a tag removes that id from the map and rebuilds the tag list from the
                // map. It then unchecks the matching city in the full list so both views stay in
                // step.
                iv_del.setOnClickListener(v -> {
                    chooseCityList.clear();
                    chooseCityMap.remove(city.getId());
                    setChooseCityData();
                    notifyDataChanged();
                    for (City city1 : allCityList) {
                        if (city.getId().equals(city1.getId())) {
                            city1.setChoose(false);
                        }
                    }
                    cityAdapter.notifyDataSetChanged();
                    cityAdapter.setChooseNum(false, false);
                });
                return view;
            }
        };
        fl_layout.setAdapter(tagAdapter);

    }

    @Override
    public void initData() {
        SQLdm sqLdm = new SQLdm();
        // The query runs in doInBackground, off the main thread; onPostExecute runs on the main
        // thread, where the list and the adapter are filled.
        new AsyncTask() {
            @Override
            protected void onCancelled() {
                super.onCancelled();
            }

            @Override
            protected Object doInBackground(Object[] objects) {
                // Selects region rows with deep 2 and a non-empty namePinyin, hottest first, so
                // the list is ordered by popularity rather than by letter.
                return sqLdm.getAllCity(CityActivity.this, "select * from region where deep=? and namePinyin is not '' order by hot DESC", new String[]{"2"});
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                // A null result leaves the list empty and setData() uncalled, so no adapter is
                // attached.
                if (o != null) {
                    allCityList.addAll((List) o);
                    setData();
                }
            }
        }.execute();
    }

    private void setData() {
        cityAdapter = new CityAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_city.setLayoutManager(manager);
        rv_city.setAdapter(cityAdapter);
        cityAdapter.setData(allCityList);
        cityAdapter.setSingleChoose(singleChoose);
        // Index letters are the first character of the pinyin (for zh and the default) or of the
        // English name (for en); a city without that name adds an empty string. For example, the
        // pinyin names beijing, shanghai and baoding give heads [b, s] after duplicates are
        // skipped and the list is sorted.
        for (City city : allCityList) {
            String name = "";
            switch (PreUtils.getLanguage(this)){
                case "zh":
                    if (StringUtil.isNotEmpty(city.getNamePinyin())){
                        name = city.getNamePinyin().substring(0, 1);
                    }
                    break;
                case "en":
                    if (StringUtil.isNotEmpty(city.getEnglishName())){
                        name = city.getEnglishName().substring(0, 1);
                    }
                    break;
                default:
                    if (StringUtil.isNotEmpty(city.getNamePinyin())){
                        name = city.getNamePinyin().substring(0, 1);
                    }
                    break;
            }
            if (!heads.contains(name)) {
                heads.add(name);
            }
        }
        Collections.sort(heads);
        index_layout.setIndexBarHeightRatio(0.8f);
        index_layout.setIndexBarWidth(60);
        index_layout.getIndexBar().setIndexsList(heads);
        // Because cities are ordered by popularity, a tapped letter scrolls to the first city in
        // that order whose initial matches, using the same language rule as the heads. For
        // example, tapping b with [shanghai, beijing, baoding] puts beijing at the top.
        index_layout.getIndexBar().setIndexChangeListener(indexName -> {
            for (int i = 0; i < allCityList.size(); i++) {
                String name = "";
                if ("zh".equals(PreUtils.getLanguage(CityActivity.this))){
                    if (StringUtil.isNotEmpty(allCityList.get(i).getNamePinyin())){
                        name = allCityList.get(i).getNamePinyin().substring(0, 1);
                    }
                }else if ("en".equals(PreUtils.getLanguage(CityActivity.this))){
                    if (StringUtil.isNotEmpty(allCityList.get(i).getEnglishName())){
                        name = allCityList.get(i).getEnglishName().substring(0, 1);
                    }
                }else{
                    if (StringUtil.isNotEmpty(allCityList.get(i).getNamePinyin())){
                        name = allCityList.get(i).getNamePinyin().substring(0, 1);
                    }
                }

                if (indexName.equals(name)) {
                    manager.scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChooseCity(ChooseCityEvent event) {
        // The tag list is cleared up front, so every branch must refill it, through
        // setChooseView() or setChooseCityData().
        chooseCityList.clear();
        City city = event.getCity();
        // Type 1 events are capped: setChooseNum(false, true) runs before getChooseNum() is
        // compared with 10. Past the limit, setChooseNum(false, false) runs, the map stays
        // unchanged and a toast is shown. Other types update the tags with no cap and without
        // touching allCityList.
        if (event.getType() == 1) {
            cityAdapter.setChooseNum(false, true);
            if (cityAdapter.getChooseNum() <= 10) {
                setChooseView(event, city);
                for (City city1 : allCityList) {
                    if (city.getId().equals(city1.getId())) {
                        city1.setChoose(event.isCheck());
                    }
                }
                cityAdapter.notifyDataSetChanged();
            } else {
                cityAdapter.setChooseNum(false, false);
                // keep the current selection after the list was cleared above
                setChooseCityData();
                ToastUtil.showShort(getString(R.string.text_most_choose_city));
            }
        } else {
            setChooseView(event, city);
        }

    }

    /**
     * Adds or removes the city by id according to isCheck(), then rebuilds and redraws the tags;
     * callers must clear chooseCityList first, because this only appends.
     */
    private void setChooseView(ChooseCityEvent event, City city) {
        if (event.isCheck()) {
            chooseCityMap.put(city.getId(), city);
        } else {
            chooseCityMap.remove(city.getId());
        }
        setChooseCityData();
        tagAdapter.notifyDataChanged();
    }

    /**
     * Appends every map value in the HashMap's iteration order and puts allChoose at index 0 when
     * the map is empty; calling it without clearing first would duplicate entries.
     */
    final void setChooseCityData() {
        for (City city : chooseCityMap.values()) {
            chooseCityList.add(city);
        }
        if (chooseCityMap.size() < 1) {
            chooseCityList.add(0, allChoose);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
