/*
 * Lets the user pick a region from the local database, or an "all" entry. initData loads every
 * depth-2 region, and each edit of tvReach either searches or reloads everything. Each query runs
 * in an AsyncTask through SQLdm. Its onPostExecute builds a fresh adapter whose item click posts a
 * ChooseCountryEvent carrying the chosen City and then closes the picker.
 */
package jalvalix.angelshop.ui.activity;

import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.City;
import jalvalix.angelshop.data.event.ChooseCountryEvent;
import jalvalix.angelshop.db.SQLdm;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.adapter.AllCountyAdapter;
import jalvalix.angelshop.ui.adapter.OnItemClickListener;
import jalvalix.angelshop.util.CommonUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WithAllCountryActivity extends BaseActivity {
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.tv_reach)
    TextView tvReach;
    @BindView(R.id.rv_city)
    RecyclerView rvCity;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_country;
    }

    @Override
    protected void initView() {
        // Every edit re-queries: non-empty text searches, and clearing the field brings back the
        // full list.
        tvReach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    searchCounty(s.toString());
                } else {
                    getAll();
                }
            }
        });
    }

    @Override
    public void initData() {

        getAll();
    }

    private void getAll() {

        SQLdm sqLdm = new SQLdm();
        new AsyncTask() {
            @Override
            protected void onCancelled() {
                super.onCancelled();
            }

            @Override
            protected List doInBackground(Object[] objects) {
                // Reads rows of depth 2 that have a non-empty namePinyin, most hot first. The
                // query runs off the main thread, and its result goes to onPostExecute.
                List<City> citys = sqLdm.getAllCity(mActivity, "select * from region where deep=? and namePinyin is not '' order by hot DESC", new String[]{"2"});

                return citys;
            }

            @Override
            protected void onPostExecute(Object massage) {
                super.onPostExecute(massage);

                if (massage != null) {
                    List<City> citys = (List<City>) massage;
                    // An extra first row with id "0" lets the user choose all regions; search
                    // results get no such row.
                    City city = new City();
                    city.setEnglishName("all");
                    city.setName("全部");
                    city.setId("0");
                    citys.add(0, city);


                    rvCity.setLayoutManager(new LinearLayoutManager(mActivity));
                    // The adapter gets the same list that received the extra row. Each load
                    // replaces the previous adapter and layout manager with new ones.
                    final AllCountyAdapter adapter = new AllCountyAdapter(mActivity, (List<City>) massage);
                    adapter.setListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {

                            // The chosen City is read back by position from the adapter's own data
                            // and posted to subscribers, then the picker closes.
                            EventBus.getDefault().post(new ChooseCountryEvent(adapter.getmData().get(position)));
                            finish();
                        }
                    });
                    rvCity.setAdapter(adapter);


                }


            }
        }.execute();
    }

    private void searchCounty(String key) {

        SQLdm sqLdm = new SQLdm();
        String what ;
        // When CommonUtils.isZh() is true the name column is searched, otherwise englishName.
        // Example: typing "lon" binds "%lon%" and matches any row whose chosen column contains it.
        if(CommonUtils.isZh()){
            what="name";
        }else {
            what="englishName";
        }
        new AsyncTask() {
            @Override
            protected void onCancelled() {
                super.onCancelled();
            }

            @Override
            protected List doInBackground(Object[] objects) {
                // the search text is bound as a parameter, the column name is one of two fixed values
                List<City> citys = sqLdm.getAllCity(mActivity, "select * from region where deep=? and " + what + " like ? and  namePinyin is not '' order by hot DESC", new String[]{"2", "%" + key + "%"});

                return citys;
            }

            @Override
            protected void onPostExecute(Object massage) {
                super.onPostExecute(massage);

                // A null result leaves the previous list on screen.
                if (massage != null) {


                    rvCity.setLayoutManager(new LinearLayoutManager(mActivity));
                    final AllCountyAdapter adapter = new AllCountyAdapter(mActivity, (List<City>) massage);
                    adapter.setListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {

                            EventBus.getDefault().post(new ChooseCountryEvent(adapter.getmData().get(position)));
                            finish();
                        }
                    });
                    rvCity.setAdapter(adapter);


                }


            }
        }.execute();

    }


    @OnClick({R.id.iv_del, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                // Closing here posts no ChooseCountryEvent, so subscribers receive no choice.
                finish();
                break;
            case R.id.tv_cancel:
                break;
        }
    }
}
