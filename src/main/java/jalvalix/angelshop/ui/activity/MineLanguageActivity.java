/*
 * Lets the user pick a set of preferred languages: the upper list shows every language in the
 * local database and the lower list holds the picks. Tapping a row in the full list adds it to the
 * picks unless its id is already there, and tapping a pick removes it. initData fills both lists
 * off the main thread, the picks from the ids saved in PreUtils. Confirming posts a
 * LanguageListChooseEvent that this activity receives itself, which saves the ids and finishes.
 */
package jalvalix.angelshop.ui.activity;

import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Language;
import jalvalix.angelshop.data.event.LanguageListChooseEvent;
import jalvalix.angelshop.db.SQLdm;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.adapter.MineLanguageAdapter;
import jalvalix.angelshop.ui.adapter.MineLanguageChooseAdapter;
import jalvalix.angelshop.ui.adapter.OnItemClickListener;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.pre.PreUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineLanguageActivity extends BaseActivity {

	@BindView(R.id.rv_language)
	RecyclerView rvLanguage;
	@BindView(R.id.rv_choose)
	RecyclerView rvChoose;

	private MineLanguageAdapter adapter;
	private MineLanguageChooseAdapter chooseAdapter;


	@Override
	protected int provideContentViewId() {
		return R.layout.activity_mine_language;
	}

	@Override
	protected void initView() {
		// Registered here and unregistered in onDestroy. The event subscription is what keeps the
		// choice and closes this screen after confirming.
		EventBus.getDefault().register(this);
		rvLanguage.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
		rvChoose.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
		adapter = new MineLanguageAdapter(mActivity, null);
		rvLanguage.setAdapter(adapter);
		this.chooseAdapter = new MineLanguageChooseAdapter(mActivity, null);
		rvChoose.setAdapter(chooseAdapter);
		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				List<String> stringList = new ArrayList<>();
				// Ids are compared rather than Language objects, so a language loaded separately
				// into both lists is still caught as a duplicate.
				for (Language language : chooseAdapter.getmData()) {
					stringList.add(language.getId());
				}
				if (!stringList.contains(adapter.getmData().get(position).getId())) {
					chooseAdapter.addItem(adapter.getmData().get(position));
				}
			}

		});
		this.chooseAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				chooseAdapter.removeItem(position);
			}
		});
	}

	@Override
	public void initData() {
		// Two loads run side by side, a plain thread for the saved picks and an AsyncTask for the
		// full list; each updates only its own adapter on the main thread.
		new Thread() {
			@Override
			public void run() {
				super.run();
				SQLdm sqLdm = new SQLdm();
				List<String> myLanguages = PreUtils.getMyLanguages();
				// Only the database read runs here; setData is posted to the UI thread because
				// adapters must be changed there.
				final List<Language> languages = sqLdm.getLanguagesByList(mActivity, myLanguages);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						chooseAdapter.setData(languages);
					}
				});
			}
		}.start();
		final SQLdm sqLdm = new SQLdm();
		new AsyncTask() {


			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// The progress dialog covers only the full-list load and is dismissed in
				// onPostExecute or onCancelled.
				showProgress();
			}

			@Override
			protected void onCancelled() {
				super.onCancelled();
				dismissProgress();
			}

			@Override
			protected List doInBackground(Object[] params) {
				// Reads every row of the languages table; the null argument means no selection
				// arguments are passed.
				List<Language> allLanguage = sqLdm.getAllLanguage(mActivity, "select * from languages ", null);
				return allLanguage;
			}

			@Override
			protected void onPostExecute(Object o) {
				super.onPostExecute(o);
				dismissProgress();
				adapter.addData((List<Language>) o);
			}
		}.execute();
	}

	@OnClick({R.id.iv_del, R.id.btn_ok, R.id.rl_search})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_del:
				finish();
				break;
			case R.id.btn_ok:
				// Confirming with no picks only shows a toast and keeps the screen open.
				if (chooseAdapter.getItemCount() == 0) {
					ToastUtil.showShort(getString(R.string.choose_language));
				}else {
					// This activity is itself subscribed, so the event also keeps the choice and
					// finishes it through onLanguageListChoosed.
					EventBus.getDefault().post(new LanguageListChooseEvent(chooseAdapter.getmData()));
				}
				break;
			case R.id.rl_search:

				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in initView so the bus no longer delivers to this finished
		// activity.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Keeps the chosen languages as "my languages" (the language pickers of the post screens read
	 * them), then closes this screen.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLanguageListChoosed(LanguageListChooseEvent languageChooseEvent) {
		List<String> ids = new ArrayList<>();
		for (Language language : languageChooseEvent.getLanguages()) {
			ids.add(language.getId());
		}
		// Only the ids are stored, in the order of the picks list; initData rebuilds Language rows
		// from them next time.
		PreUtils.saveMyLanguages(mActivity, ids);
		finish();
	}

}
