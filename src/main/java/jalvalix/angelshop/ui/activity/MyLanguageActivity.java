/*
 * Shows the user's saved languages and returns the one tapped. initData loads the Language rows
 * for the ids saved in PreUtils on a background thread, marks the row matching the "languageId"
 * extra as chosen, then hands the list to MyLanguageAdapter on the main thread. Tapping a row
 * posts a LanguageChooseEvent with that language and closes the screen, so the result reaches
 * subscribers through EventBus rather than through setResult.
 */
package jalvalix.angelshop.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Language;
import jalvalix.angelshop.data.event.LanguageChooseEvent;
import jalvalix.angelshop.db.SQLdm;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.adapter.ChooseLanguageAdapter;
import jalvalix.angelshop.ui.adapter.MyLanguageAdapter;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.CustomTitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyLanguageActivity extends BaseActivity {

	@BindView(R.id.title_view)
	CustomTitleView title_view;
	@BindView(R.id.rv_language)
	RecyclerView rv_language;
	private List<Language> languageList;
	private MyLanguageAdapter chooseLanguageAdapter;
	private String languageId = "";

	@Override
	protected int provideContentViewId() {
		return R.layout.activity_language;
	}

	@Override
	protected void initView() {
		title_view.setTitleText(R.string.language);
		title_view.setBackClick(finishListener());
		// Null when the extra is missing; the isNotEmpty check in initData then skips marking any
		// row.
		languageId = getIntent().getStringExtra("languageId");
		languageList = new ArrayList<>();
		chooseLanguageAdapter = new MyLanguageAdapter(this);
		LinearLayoutManager manager = new LinearLayoutManager(this);
		rv_language.setLayoutManager(manager);
		rv_language.setAdapter(chooseLanguageAdapter);
		chooseLanguageAdapter.setItemCallBack(new ChooseLanguageAdapter.ItemCallBack() {
			@Override
			public void onItemListener(Language language) {
				EventBus.getDefault().post(new LanguageChooseEvent(language));
				finish();
			}
		});
	}

	@Override
	public void initData() {

		new Thread() {
			@Override
			public void run() {
				super.run();
				SQLdm sqLdm = new SQLdm();
				List<String> myLanguages = PreUtils.getMyLanguages();
				List<Language> languages = sqLdm.getLanguagesByList(mActivity, myLanguages);
				languageList.addAll(languages);
				if (StringUtil.isNotEmpty(languageId)) {
					// Only the first row with a matching id is marked, since break ends the loop
					// there.
					for (Language language : languageList) {
						if (languageId.equals(language.getId())) {
							language.setChoose(true);
							break;
						}
					}
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// setData is posted to the UI thread because the list was built on the
						// background thread.
						chooseLanguageAdapter.setData(languageList);
					}
				});
			}
		}.start();
	}
}
