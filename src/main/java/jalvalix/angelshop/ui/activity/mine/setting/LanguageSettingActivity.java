/*
 * Lets the user pick Chinese or English by toggling two check marks, then applies the choice with
 * the save button. On start, the mark is set from the stored language, or from the device language
 * when none is stored. For a logged-in user, the choice is first sent to the server as a user
 * update; it is stored locally only on success, and then the screen closes. For a guest, the
 * choice is stored locally at once and the screen stays open. The save step reads only the
 * visibility of the Chinese mark.
 */
package jalvalix.angelshop.ui.activity.mine.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.entity.User;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.util.ResponseExceptionUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.CustomTitleView;

import java.util.Locale;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LanguageSettingActivity extends BaseActivity {
    /**
     * Filled by getActivityComponent().inject(this) in initView and null before that, so
     * requestUpdateUser depends on initView having run.
     */
    @Inject
    ApiService apiService;
    @BindView(R.id.title_view)
    CustomTitleView titleView;
    @BindView(R.id.iv_choose_chinese)
    ImageView ivChooseChinese;
    @BindView(R.id.iv_choose_english)
    ImageView ivChooseEnglish;
    @BindView(R.id.rl_english)
    RelativeLayout rlEnglish;
    @BindView(R.id.rl_chinese)
    RelativeLayout rlChinese;
    @BindView(R.id.view_save)
    Button viewSave;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_language_setting;
    }

    @Override
    protected void initView() {
        getActivityComponent().inject(this);
        titleView.setTitleText(getString(R.string.language_setting));
        titleView.setBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String local = PreUtils.getLanguage(mActivity);
        // An empty or missing stored value falls back to the device locale. For example, a device
        // set to French passes "fr" and lands on English.
        if (TextUtils.isEmpty(local)) {
            String language = Locale.getDefault().getLanguage();
            getCurrentLanguage(language);
        } else {
            getCurrentLanguage(local);
        }
    }

    /**
     * Only the code "zh" selects Chinese; every other code shows the English mark. This only turns
     * a mark on, so which marks start hidden is decided by the layout.
     */
    private void getCurrentLanguage(String language) {
        if (language.equals(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
            ivChooseChinese.setVisibility(View.VISIBLE);
        } else {
            ivChooseEnglish.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.rl_english, R.id.rl_chinese})
    public void onViewClicked(View view) {
        // Keeps exactly one mark visible, which is what the save handler reads as the current
        // choice.
        switch (view.getId()) {
            case R.id.rl_english:
                ivChooseChinese.setVisibility(View.GONE);
                ivChooseEnglish.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_chinese:
                ivChooseChinese.setVisibility(View.VISIBLE);
                ivChooseEnglish.setVisibility(View.GONE);
                break;
        }
    }


    @OnClick(R.id.view_save)
    public void onViewClicked() {
        // Chinese is chosen when its mark is visible; anything else counts as English.
        if (ivChooseChinese.getVisibility() == View.VISIBLE) {
            if (PreUtils.isLogin(mActivity)) {
                showProgress();
                // "1" selects Chinese in the request, and onNext maps it back to "zh" when storing
                // it.
                requestUpdateUser("1");
            } else {
                // Guests skip the server, and the title and button text are set again from
                // resources in place.
                PreUtils.setLanguage(mActivity, Locale.CHINESE.getLanguage());
                titleView.setTitleText(getString(R.string.language_setting));
                viewSave.setText(R.string.save);
            }

        } else if (PreUtils.isLogin(mActivity)) {
            showProgress();
            requestUpdateUser("2");
        } else {
            PreUtils.setLanguage(mActivity, Locale.ENGLISH.getLanguage());
            titleView.setTitleText(getString(R.string.language_setting));
            viewSave.setText(R.string.save);
        }
    }

    /**
     * Sends the language id as a user update under the session id. The server's success flag
     * decides whether the local setting changes.
     */
    private void requestUpdateUser(final String language) {

        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("a", 12);
        User user = new User();
        user.setSystemLanguageId(language);
        rsaUtil.put("user", user);
        // The request runs on an I/O thread (subscribeOn) while callbacks run on the main thread
        // (observeOn), so they may touch views.
        apiService.setUserUpdata(rsaUtil.getRequestBody("UserUpdate", PreUtils.
                getSessionId(getApplicationContext())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseModel<BaseQuery>>() {
                    @Override
                    public void onCompleted() {
                        dismissProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                        // Errors leave the stored language unchanged and the screen open.
                        ResponseExceptionUtil.showError(e);
                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> baseModel) {
                        dismissProgress();
                        if (baseModel.getQ().isSucceed()) {
                            // Maps "1" to "zh" and any other id to "en".
                            PreUtils.setLanguage(getApplicationContext(), ("1".equals(language) ? Locale.CHINESE.getLanguage() : Locale.ENGLISH.getLanguage()));
                            titleView.setTitleText(getString(R.string.language_setting));
                            viewSave.setText(R.string.save);
                            finish();
                        } else {
                            // A refused update shows the server's message and keeps the screen
                            // open for another try.
                            ToastUtil.showShort(baseModel.getQ().getD());
                        }
                    }
                });
    }
}
