/*
 * Lists languages read from a local database and reports the one the user taps. initView sets up
 * the list and reads the current selection id from the "languageId" extra. initData loads every
 * row of the languages table off the main thread, marks the matching entry as chosen and hands the
 * list to the adapter. A tap posts a LanguageChooseEvent on the default EventBus and closes the
 * screen, so the choice reaches subscribers rather than coming back as an activity result.
 */
package jalvalix.angelshop.ui.activity;

import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Language;
import jalvalix.angelshop.data.event.LanguageChooseEvent;
import jalvalix.angelshop.db.SQLdm;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.adapter.ChooseLanguageAdapter;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.widget.CustomTitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LanguageActivity extends BaseActivity {

    @BindView(R.id.title_view)CustomTitleView title_view;
    @BindView(R.id.rv_language)RecyclerView rv_language;
    private List<Language>languageList;
    private ChooseLanguageAdapter chooseLanguageAdapter;
    /**
     * Replaced in initView by the intent extra, which is null when the caller passed none.
     */
    private String languageId="" ;
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_language;
    }

    @Override
    protected void initView() {
        title_view.setTitleText(R.string.language);
        title_view.setBackClick(finishListener());
        languageId = getIntent().getStringExtra("languageId");
        languageList = new ArrayList<>();
        chooseLanguageAdapter = new ChooseLanguageAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_language.setLayoutManager(manager);
        rv_language.setAdapter(chooseLanguageAdapter);
        chooseLanguageAdapter.setItemCallBack(language -> {
            EventBus.getDefault().post(new LanguageChooseEvent(language));
            finish();
        });
    }

    @Override
    public void initData() {
        final SQLdm sqLdm = new SQLdm();
        // doInBackground runs the query on a worker thread, while onPreExecute, onCancelled and
        // onPostExecute run on the main thread, where the progress indicator and adapter can be
        // touched.
        new AsyncTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgress();
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
                // The progress indicator is also hidden here because onPostExecute does not run
                // for a cancelled task.
                dismissProgress();
            }

            @Override
            protected List doInBackground(Object[] objects) {
                List<Language> dbLanguageList = sqLdm.getAllLanguage(LanguageActivity.this, "select * from languages ", null);
                return dbLanguageList;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                dismissProgress();
                // A null result leaves languageList empty and the adapter untouched, though the
                // progress indicator is still dismissed.
                if (o != null) {
                    List<Language> c = (List<Language>) o;
                    languageList.addAll(c);
                    if (StringUtil.isNotEmpty(languageId)) {
                        // Only the first entry whose id equals languageId is marked, and with no
                        // match none is. For example, languageId "2" over ids "1", "2", "3" marks
                        // the second entry and stops.
                        for (Language lan : languageList) {
                            if (languageId.equals(lan.getId())) {
                                lan.setChoose(true);
                                break;
                            }
                        }
                    }
                    chooseLanguageAdapter.setData(languageList);
                }
            }
        }.execute();
    }
}
