/*
 * Shows a sorted city list read from an asset file, headed by an entry for the user's saved city,
 * and returns the tapped city to the caller. initView builds the list through initList before it
 * adds the search watcher, because the watcher needs the adapter to exist. A side letter bar
 * scrolls the list through a letter-to-position map taken from the adapter, and typing filters the
 * list by name.
 */
package jalvalix.angelshop.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.CityBean;
import jalvalix.angelshop.data.entity.MyLocation;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.adapter.SelectCityAdapter;
import jalvalix.angelshop.util.FileUtil;
import jalvalix.angelshop.util.JSONUtil;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.CustomTitleView;
import jalvalix.angelshop.widget.QuicLocationBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SelectCityActivity extends BaseActivity {

    @BindView(R.id.city_list)
    ListView mCityLit;
    @BindView(R.id.city_dialog)
    TextView overlay; // 对话框首字母textview
    @BindView(R.id.llv_letter)
    QuicLocationBar mQuicLocationBar;
    @BindView(R.id.title_view)
    CustomTitleView title_view;
    @BindView(R.id.et_reach)
    EditText et_reach;

    private SelectCityAdapter adapter;
    private List<CityBean> mCityNames;
    /**
     * Maps each letter to a list position; it is read once, from the adapter over the full list,
     * in initList.
     */
    private HashMap<String, Integer> alphaIndexer;

    private List<CityBean> searchCityList;
    private String keyWord;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void initView() {
        title_view.setTitleWithLeftClick(R.string.select_city, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mQuicLocationBar.setOnTouchLitterChangedListener(new LetterListViewListener());
        // The bar shows the touched letter in this overlay TextView.
        mQuicLocationBar.setTextDialog(overlay);

        initList();

        et_reach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                keyWord = s.toString();
                // Clearing the box puts the full list, including the current-city entry, back into
                // the adapter.
                if (StringUtil.isNotEmpty(keyWord)) {
                    setData();
                } else {
                    adapter.setData(mCityNames);
                }
            }
        });
    }

    /**
     * Reuses one result list. Entries whose name contains the keyword are kept. Entries with a
     * null name are skipped, such as the current-city entry when no location was saved.
     */
    private void setData() {
        if (searchCityList == null) {
            searchCityList = new ArrayList<>();
        } else {
            searchCityList.clear();
        }
        for (CityBean city : mCityNames) {
            String name = city.getName();
            if (name != null && name.contains(keyWord)) {
                searchCityList.add(city);
            }
        }

        adapter.setData(searchCityList);
    }

    @Override
    public void initData() {

    }

    private void initList() {

        String json = FileUtil.readAssets(this, "city.json");
        json = json.replaceAll("\r", "").replaceAll("\n", "").replaceAll(" ", "");
        mCityNames = JSONUtil.json2List(json, CityBean.class);
        CityBean cityBean = new CityBean();
        MyLocation myLocation = PreUtils.getLocation(this);
        // Without a saved location the head entry has no name; otherwise it takes the saved city
        // name with every 市 character removed.
        if (myLocation != null) {
            cityBean.setName(myLocation.getCity().replaceAll("市", ""));
        }

        // Sorting happens before the head entry is inserted, so the current-city entry stays at
        // position 0 whatever its pinyin.
        Collections.sort(mCityNames);
        cityBean.setFirst_pinyin("当前城市");
        cityBean.setPinyin("当前城市");
        mCityNames.add(0, cityBean);

        adapter = new SelectCityAdapter(this, mCityNames);
        mCityLit.setAdapter(adapter);
        alphaIndexer = adapter.getCityMap();

        mCityLit.setOnItemClickListener(new CityListOnItemClick());
    }

    private class LetterListViewListener implements QuicLocationBar.OnTouchLetterChangedListener {

        @Override
        public void touchLetterChanged(final String s) {

            // Letters that have no city in the map are ignored, and the scroll position stays as
            // it is.
            if (alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                mCityLit.setSelection(position);
            }
        }

    }

    private class CityListOnItemClick implements AdapterView.OnItemClickListener {// 实现ListView的item
        // 监听器
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            CityBean cityModel = (CityBean) mCityLit.getAdapter().getItem(pos);


            // The tapped city goes back in the result under the key citybean with result code
            // 2000, which the caller has to match.
            Intent data = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("citybean", cityModel);
            data.putExtras(bundle);

            setResult(2000, data);
            finish();
        }
    }

}
