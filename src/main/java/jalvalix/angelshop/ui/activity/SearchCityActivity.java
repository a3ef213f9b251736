/*
 * Lets the user search a list of regions loaded from a local database and pick one. initView reads
 * the launch extras, wires the close button, the list and the search box, and registers with
 * EventBus; initData then loads the regions on a background thread into allCityList. Each edit of
 * the search box filters that list into searchCityList and hands it to the adapter. A
 * ChooseCityEvent posted from elsewhere closes the screen, and onDestroy unregisters the activity.
 */
package jalvalix.angelshop.ui.activity;

import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.City;
import jalvalix.angelshop.data.event.ChooseCityEvent;
import jalvalix.angelshop.db.SQLdm;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.adapter.SearchCityAdapter;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.util.pre.PreUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchCityActivity extends BaseActivity {
    @BindView(R.id.iv_del)
    ImageView iv_del;
    @BindView(R.id.et_reach)
    EditText et_reach;
    @BindView(R.id.rv_city)
    RecyclerView rv_city;

    /**
     * Full set read from the database; it stays empty until the background load finishes, so
     * anything typed before then matches nothing.
     */
    private ArrayList<City> allCityList;
    private ArrayList<City> searchCityList;
    private SearchCityAdapter searchCityAdapter;
    private String keyWord = "";

    /**
     * Chooses both the hint and the query: 0 loads rows with deep=2 and 1 loads rows with deep=3,
     * while any other value sets no hint and loads nothing.
     */
    private int fromwhere = 0;
    /**
     * Handed straight to the adapter; this class does not read it again.
     */
    boolean singleChoose = false;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_search_city;
    }
    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so the subscriber below can finish the
        // screen only while it is alive.
        EventBus.getDefault().register(this);
        fromwhere = getIntent().getIntExtra("fromwhere", 0);
        singleChoose = getIntent().getBooleanExtra("singleChoose", false);

        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        allCityList = new ArrayList<>();
        searchCityList = new ArrayList<>();

        searchCityAdapter = new SearchCityAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_city.setLayoutManager(manager);
        rv_city.setAdapter(searchCityAdapter);
        searchCityAdapter.setSingleChoose(singleChoose);

        switch (fromwhere) {
            case 0:
                et_reach.setHint("请输入国家名");
                break;
            case 1:
                et_reach.setHint("请输入城市名");
                break;
        }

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
                // An empty box clears the results instead of showing every loaded entry.
                if (StringUtil.isNotEmpty(keyWord)) {
                    setData();
                } else {
                    searchCityList.clear();
                    searchCityAdapter.setData(searchCityList);
                }
            }
        });

    }

    /**
     * Rebuilds searchCityList on each keystroke. A region matches when the name chosen for the
     * current language contains the keyword, and the comparison is case-sensitive, so the keyword
     * "an" does not match a name whose only occurrence is "An".
     */
    private void setData() {
        searchCityList.clear();
        for (City city : allCityList) {
            String name;
            // Only "en" switches to the English name; "zh" and every other language compare
            // against getName.
            if ("zh".equals(PreUtils.getLanguage(this))) {
                name = city.getName();
            } else if ("en".equals(PreUtils.getLanguage(this))) {
                name = city.getEnglishName();
            } else {
                name = city.getName();
            }
            if (name.contains(keyWord)) {
                searchCityList.add(city);
            }
        }

        // The same list instance is handed over each time, after being cleared and refilled above.
        searchCityAdapter.setData(searchCityList);
    }

    @Override
    public void initData() {
        SQLdm sqLdm = new SQLdm();
        // The query runs off the main thread, but onPostExecute runs on the main thread, so
        // appending to allCityList there does not overlap with the text watcher.
        new AsyncTask() {

            @Override
            protected void onCancelled() {
                super.onCancelled();
            }

            @Override
            protected Object doInBackground(Object[] params) {
                List<City> list = null;
                switch (fromwhere) {
                    case 0:
                        list = sqLdm.getAllCity(SearchCityActivity.this, "select * from region where deep=2 and hot=1 and namePinyin is not ''", null);
                        break;
                    case 1:
                        list = sqLdm.getAllCity(SearchCityActivity.this, "select * from region where deep=3 and hot=1 and namePinyin is not ''", null);
                        break;
                }
                return list;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                // A null result, which comes from an unknown fromwhere, leaves the list empty.
                if (o != null) {
                    allCityList.addAll((List) o);
                }
            }
        }.execute();

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChooseCity(ChooseCityEvent event) {
        finish();
    }
}
