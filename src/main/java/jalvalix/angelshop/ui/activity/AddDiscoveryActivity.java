/*
 * Screen for posting a new discovery: a description with up to nine photos, an optional usage
 * section with its own photos shown when the checkbox is ticked, and a chosen language. Text
 * watchers and the checkbox listener copy input into fields. The image picker's result is routed
 * to one of two adapters by addType, and the language arrives as a LanguageChooseEvent on the
 * EventBus registered in initView. Posting validates, uploads each non-empty photo list through
 * the presenter, collects the returned paths in loadSucUpload and, once the needed uploads are in,
 * builds a Moment and submits it. loadSucAddDiscovery then opens MainActivity and closes this
 * screen.
 */
package jalvalix.angelshop.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Language;
import jalvalix.angelshop.data.entity.Moment;
import jalvalix.angelshop.data.entity.Path;
import jalvalix.angelshop.data.entity.UsageMethod;
import jalvalix.angelshop.data.event.LanguageChooseEvent;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.db.SQLdm;
import jalvalix.angelshop.presenter.AddDiscoveryPresenter;
import jalvalix.angelshop.ui.activity.base.BaseActivityView;
import jalvalix.angelshop.ui.adapter.FeedbackAdapter;
import jalvalix.angelshop.ui.adapter.UsageFeedAdapter;
import jalvalix.angelshop.ui.contract.AddDiscoveryContract;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.CustomTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddDiscoveryActivity extends BaseActivityView<AddDiscoveryPresenter> implements FeedbackAdapter.CallBack, UsageFeedAdapter.CallBack, AddDiscoveryContract.View {
    Dialog avatarDialog;
    @BindView(R.id.title_view)
    CustomTitleView titleView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.btn_post)
    Button btnPost;
    @BindView(R.id.cb_suggestion)
    CheckBox cbSuggestion;
    @BindView(R.id.et_usage)
    EditText et_usage;
    @BindView(R.id.rv_suage)
    RecyclerView rv_suage;
    @BindView(R.id.ll_usage)
    LinearLayout ll_usage;
    @BindView(R.id.tv_language)
    TextView tvLanguage;
    FeedbackAdapter feedbackAdapter;
    UsageFeedAdapter usageAdapter;
    /**
     * photos is the list handed to feedbackAdapter and usagePhotos the one handed to usageAdapter;
     * the picker limits and the post step read their sizes.
     */
    List<String> photos = new ArrayList<>();
    List<String> usagePhotos = new ArrayList<>();
    private String outPath;
    /**
     * Description and usage text as last reported by the text watchers; they start empty, so
     * verify treats an untouched field as empty.
     */
    private String contentDes = "";
    private String contentUsage = "";
    /**
     * Set only by onEventChooseCity; it stays empty until a language is picked, and verify rejects
     * that.
     */
    private String languageId = "";
    /**
     * Which adapter the next picker result belongs to: 0 for the description photos, 1 for the
     * usage photos. Both pickers use request code 2, so this field is the only way
     * onActivityResult tells them apart.
     */
    private int addType = 0;
    /**
     * Mirrors the checkbox; submitMoment adds a UsageMethod only while it is true, even if the
     * usage text is empty.
     */
    private boolean isUsage = false;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_add_discovery;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; without it onEventChooseCity never runs and
        // languageId stays empty.
        EventBus.getDefault().register(this);
        // These lists are created here rather than at declaration, so loadSucUpload relies on
        // initView having run before any upload result arrives.
        images = new ArrayList<>();
        usageImages = new ArrayList<>();
        titleView.setTitleText(R.string.my_new_discover);
        // The title's back arrow goes through onBackPressed, so it also shows the
        // leave-confirmation popup.
        titleView.setBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Four thumbnails per row.
        recyclerView.setLayoutManager(new GridLayoutManager(AddDiscoveryActivity.this, 4));
        feedbackAdapter = new FeedbackAdapter(this, photos);
        feedbackAdapter.setFeedbackCallback(this);
        recyclerView.setAdapter(feedbackAdapter);

        rv_suage.setLayoutManager(new GridLayoutManager(AddDiscoveryActivity.this, 4));
        usageAdapter = new UsageFeedAdapter(this, usagePhotos);
        usageAdapter.setFeedbackCallback(this);
        rv_suage.setAdapter(usageAdapter);

        cbSuggestion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isUsage = isChecked;
                // GONE also removes the usage block's space from the layout, not just its content.
                if (isChecked) {
                    ll_usage.setVisibility(View.VISIBLE);
                } else {
                    ll_usage.setVisibility(View.GONE);
                }
            }
        });
        etDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                contentDes = s.toString();
            }
        });
        et_usage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                contentUsage = s.toString();
            }
        });
    }

    /**
     * Created lazily by onBackPressed and set back to null when the user cancels, so the next back
     * press builds a fresh one.
     */
    PopupWindow popupWindow;

    @Override
    public void initData() {

    }

    @Override
    public void preview(int position) {

    }

    @Override
    public void addImage(int position) {
        addType = 0;
        // Allows only as many picks as remain of nine: with 3 photos held, the picker accepts up
        // to 6.
        MultiImageSelector.create(AddDiscoveryActivity.this)
                .count(9 - photos.size())
                .start(AddDiscoveryActivity.this, 2);
    }

    @Override
    public void deleteImage(int position) {
        // Drops the thumbnail at position and redraws the whole grid.
        feedbackAdapter.removeItem(position);
        feedbackAdapter.notifyDataSetChanged();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves both lists unchanged. Request code 2 is the one addImage and
        // addImageU pass; the picked file paths come back under the select_result extra and go to
        // the adapter chosen by addType.
        if (resultCode == android.app.Activity.RESULT_OK) {
            switch (requestCode) {//选取多张照片后
                case 2:
                    switch (addType) {
                        case 0:
                            feedbackAdapter.addData(data.getStringArrayListExtra("select_result"));
                            break;
                        case 1:
                            usageAdapter.addData(data.getStringArrayListExtra("select_result"));
                            break;
                    }

            }
        }
    }

    @OnClick({R.id.rl_language, R.id.btn_post})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_language://语言
                // Opens MyLanguageActivity with the current languageId and isMyLanguages set to
                // true. Nothing here waits for a result; languageId changes only through
                // onEventChooseCity.
                HashMap<String, Object> map2 = new HashMap<>();
                map2.put("languageId", languageId);
                map2.put("isMyLanguages", true);
                ActivitySkipUtil.skipAnotherActivity(AddDiscoveryActivity.this, MyLanguageActivity.class, map2);
                break;
            case R.id.btn_post:
                // When verify fails it has already shown a toast, so nothing else happens.
                if (verify()) {
                    showProgress();
                    // Each non-empty list is uploaded separately. The second argument is the type
                    // that loadSucUpload receives back: 0 for description photos, 1 for usage
                    // photos. Each finish flag is cleared before its upload so that an earlier
                    // post attempt cannot count as done.
                    if (photos.size() > 0) {
                        isfinishOne = false;
                        mPresenter.upload(photos, 0);
                    }
                    if (usagePhotos.size() > 0) {
                        isfinishTwo = false;
                        mPresenter.upload(usagePhotos, 1);
                    }
                    if (photos.size() < 1 && usagePhotos.size() < 1) {
                        submitMoment(null, null);
                    }
                }
                break;
        }

    }

    /**
     * Checks in a fixed order and toasts only the first problem: empty description, then no
     * description photo, then no language. For example, with text and photos but no language, the
     * user sees only the language message. The usage section is not checked.
     */
    private boolean verify() {
        boolean b = false;
        if (StringUtil.isEmpty(contentDes)) {
            ToastUtil.showShort(getString(R.string.information_incomplete));
        } else if (photos.size() < 1) {
            ToastUtil.showShort(getString(R.string.please_update_image));
        } else if (StringUtil.isEmpty(languageId)) {
            ToastUtil.showShort(getString(R.string.please_choose_the_language));
        } else {
            b = true;
        }
        return b;
    }

    @Override
    public void showLoadingDialog(String msg) {
        showProgress(msg);
    }

    @Override
    public void closeLoadingDialog() {
        dismissProgress();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Reached after submitMoments succeeds; it opens MainActivity and finishes this screen, so the
     * form is closed rather than left on the back stack.
     */
    @Override
    public void loadSucAddDiscovery(BaseModel baseModel) {
        ActivitySkipUtil.skipAnotherActivityMain(mActivity, MainActivity.class);
        finish();
    }

    @Override
    public void previewU(int position) {

    }

    @Override
    public void addImageU(int position) {
        // Same picker and request code as addImage; setting addType to 1 sends the result to
        // usageAdapter.
        addType = 1;
        MultiImageSelector.create(AddDiscoveryActivity.this)
                .count(9 - usagePhotos.size())
                .start(AddDiscoveryActivity.this, 2);
    }

    @Override
    public void deleteImageU(int position) {
        usageAdapter.removeItem(position);
    }

    /**
     * 选择语言
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChooseCity(LanguageChooseEvent event) {
        // Delivered on the main thread, so the label can be set directly. The id is stored even
        // when the chosen language has no name to show.
        Language language = event.getLanguage();
        languageId = language.getId();
        // The label follows the app language saved in PreUtils: the English name for en, and the
        // Chinese name for zh and for any other value. When the chosen name is empty, the label
        // keeps its previous text.
        switch (PreUtils.getLanguage(this)) {
            case "zh":
                if (StringUtil.isNotEmpty(language.getChineseName())) {
                    tvLanguage.setText(language.getChineseName());
                }
                break;
            case "en":
                if (StringUtil.isNotEmpty(language.getEnglishName())) {
                    tvLanguage.setText(language.getEnglishName());
                }
                break;
            default:
                if (StringUtil.isNotEmpty(language.getChineseName())) {
                    tvLanguage.setText(language.getChineseName());
                }
        }
    }

    /**
     * Server paths returned by the uploads; loadSucUpload fills them and passes them on to
     * submitMoment.
     */
    private List<Path> images;
    private List<Path> usageImages;
    /**
     * Set by loadSucUpload when the upload of type 0 or 1 reports back; they are consulted only
     * when both photo lists are non-empty.
     */
    private boolean isfinishOne = false;
    private boolean isfinishTwo = false;

    @Override
    public void loadSucUpload(List<Path> path, int type) {
        // Replaces rather than appends, so a repeated post does not carry paths from an earlier
        // attempt.
        switch (type) {
            case 0:
                isfinishOne = true;

                if (images.size() > 0) {
                    images.clear();
                }
                images.addAll(path);
                break;
            case 1:
                isfinishTwo = true;
                if (usageImages.size() > 0) {
                    usageImages.clear();
                }
                usageImages.addAll(path);
                break;
        }
        // When both lists were uploaded, the first result to arrive only records its paths and the
        // second one submits. When only one list was uploaded, that single result submits at once,
        // with the other path list empty.
        if (photos.size() > 0 && usagePhotos.size() > 0) {
            if (isfinishOne && isfinishTwo) {
                submitMoment(images, usageImages);
            }
        } else {
            submitMoment(images, usageImages);
        }
    }

    /**
     * Builds the Moment from the tracked field values rather than re-reading the views. Images are
     * set only when there is at least one path, so a null or empty list leaves them unset.
     */
    private void submitMoment(List<Path> images, List<Path> usageImages) {
        Moment moment = new Moment();
        moment.setContent(contentDes);
        if (images != null && images.size() > 0) {
            moment.setImages(images);
        }
        if (isUsage) {
            UsageMethod usageMethod = new UsageMethod();
            usageMethod.setContent(contentUsage);
            if (usageImages != null && usageImages.size() > 0) {
                usageMethod.setImages(usageImages);
            }
            moment.setUsageMethod(usageMethod);
        }
        moment.setLanguageId(languageId);
        // The region id comes from the local database, looked up by the country name saved in
        // PreUtils.
        moment.setRegionId(new SQLdm().getLocationByCountryName(this, PreUtils.getCountry(this)).getId());
        mPresenter.submitMoments(moment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Back never leaves directly. It shows a full-screen confirmation popup over the title view
     * and dims the window to half alpha. Leave dismisses the popup and finishes; cancel dismisses
     * it and drops the popup object. If a popup object still exists, it is shown again only when
     * it is not already showing.
     */
    @Override
    public void onBackPressed() {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(mActivity);
            View view = LayoutInflater.from(mActivity).inflate(R.layout.view_stop_publish, null);
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            });
            view.findViewById(R.id.tv_leave).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    finish();
                }
            });
            popupWindow.setContentView(view);
            popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            // A transparent background drawable is set so that the popup's own layout decides what
            // is visible.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popupWindow.showAtLocation(titleView, Gravity.CENTER, 0, 0);
            setBackgroundAlpha(0.5f);
            // Any dismissal, by either button or otherwise, restores full window alpha.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        } else {
            if (!popupWindow.isShowing()) {
                popupWindow.showAtLocation(titleView, Gravity.CENTER, 0, 0);
            }
        }
    }

    /**
     * Changes the alpha of the whole activity window; 1f is fully opaque and 0.5f is the dimmed
     * state used behind the popup.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
}
