/*
 * Lets the user create or edit a shopping request (a purchasing country, a language, a receiving
 * city and a list of goods) and submit it to the server. Edit mode starts when the launching
 * intent carries a "wantbuy" object: its ids prefill the form, and two background threads look up
 * the country and language names in the local database. Values chosen on picker screens arrive
 * through the EventBus subscribers, which overwrite the id fields. doPost later checks those ids,
 * parses them to ints and sends them through RsaJsonUtil as a "WantBuySubmit" request. Goods are
 * added or edited in AddShoppingListActivity and merged back in onActivityResult, and a back press
 * asks for confirmation before leaving.
 */
package jalvalix.angelshop.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.app.App;
import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.entity.Country;
import jalvalix.angelshop.data.entity.Goods;
import jalvalix.angelshop.data.entity.Language;
import jalvalix.angelshop.data.entity.Location;
import jalvalix.angelshop.data.entity.WantBuy;
import jalvalix.angelshop.data.entity.WantBuyUpdate;
import jalvalix.angelshop.data.event.ChooseCityEvent;
import jalvalix.angelshop.data.event.ChooseCountryEvent;
import jalvalix.angelshop.data.event.LanguageChooseEvent;
import jalvalix.angelshop.data.event.RefreshWantBuyEvent;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.db.SQLdm;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.activity.mine.ChooseCityActivity;
import jalvalix.angelshop.ui.adapter.OnItemClickListener;
import jalvalix.angelshop.ui.adapter.PostGoodsAdapter;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.CommonUtils;
import jalvalix.angelshop.util.ResponseExceptionUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.CustomTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PostShoppingListActivity extends BaseActivity implements OnItemClickListener {

    @BindView(R.id.title_view)
    CustomTitleView titleView;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.tv_language)
    TextView tvLanguage;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Set only when editing; null means a new list.
     */
    WantBuy wantBuy;
    PostGoodsAdapter goodsAdapter;
    @BindView(R.id.btn_post)
    Button btnPost;
    /**
     * Purchasing country id. It is "0" until initData or an edit fills it, and it must stay a
     * numeric string because doPost parses it.
     */
    private String countryId = "0";
    private String languageId;
    private String cityId;
    /**
     * Id sent with the submit; it stays "0" for a new list and takes the edited list's id
     * otherwise.
     */
    String id="0";
    /**
     * Gets the located country id in initData; doPost sends only its first entry, as regionId.
     */
    private ArrayList<String> regionIds = new ArrayList<>();
    /**
     * Goods passed in under "goodsList"; when present they replace any goods loaded from wantBuy.
     */
    private List<Goods> goodsList;
    @BindView(R.id.root_view)
    View root_view;
    /**
     * Confirmation popup that onBackPressed builds on first use; it is reset to null when the user
     * cancels.
     */
    PopupWindow popupWindow;
    @Inject
    ApiService apiService;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_post_shopping_list;
    }

    @Override
    protected void initView() {
        // Registering here pairs with the unregister in onDestroy, so the @Subscribe handlers fire
        // only between the two calls.
        EventBus.getDefault().register(this);
        tvCountry.setText(getString(R.string.all));
        if (getIntent() != null && getIntent().getExtras() != null) {
            wantBuy= (WantBuy) getIntent().getExtras().getSerializable("wantbuy");
            // the goods chosen from the wish list (WishDetailActivity passes "goodsList")
            goodsList = (List<Goods>) getIntent().getExtras().getSerializable("goodsList");
        }
        // setDate creates goodsAdapter, so it has to run before the click listener is set on the
        // next line; otherwise that call would hit null.
        setDate();
        goodsAdapter.setItemClickListener(this);
    }
    private void setDate(){
        // The title and button text tell the two modes apart: Post for a new list, Save when
        // editing.
        if (wantBuy==null){
            titleView.setTitleText(R.string.new_shopping_list);
            btnPost.setText(R.string.post);
        }else {
            btnPost.setText(R.string.save);
            id=wantBuy.getId();
            cityId=wantBuy.getReceivingRegionId();//城市id
            languageId=wantBuy.getLanguageId();
            countryId=wantBuy.getPurchasingRegionId();//国家id
            titleView.setTitleText(R.string.edit_shopping_list);
        }
        titleView.setBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(goodsAdapter = new PostGoodsAdapter(mActivity));
        if (wantBuy!=null&&wantBuy.getGoodses()!=null){
            // The raw ids are shown first as placeholders; the threads below replace them with
            // readable names once the database lookups finish.
            tvCountry.setText(wantBuy.getPurchasingRegionId());//国家
            tvLanguage.setText(wantBuy.getLanguageId());//语言
            // Database reads run off the UI thread, and their results come back through
            // runOnUiThread because views may only be touched on the main thread.
            new Thread(){
                @Override
                public void run() {
                    SQLdm sQLdm=new SQLdm();
                    // Looks up the region row whose id equals the purchasing region id, also
                    // filtered on the deep and hot columns and a non-empty namePinyin; with no
                    // match the id text stays.
                    final List<Country> countries=sQLdm.getAllCountry(App.getInstance(),"select * from region where deep=? and hot=? and id=? and namePinyin is not ''",new String[]{"2","1",String.valueOf(wantBuy.getPurchasingRegionId())});
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (countries!=null&&countries.size()>0){
                                Country country=countries.get(0);
                                tvCountry.setText(CommonUtils.isZh()? country.getName() : country.getEnglishName());
                            }
                        }
                    });
                }
            }.start();
            //获取语言
            new Thread(){
                @Override
                public void run() {
                    SQLdm sQLdm=new SQLdm();
                    List<String> ids=new ArrayList<>();
                    ids.add(wantBuy.getLanguageId());
                    final String language=sQLdm.getLanguagesByIds(App.getInstance(),ids);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvLanguage.setText(language);
                        }
                    });
                }
            }.start();
            // Joins the receiving regions with commas in the current locale; for example, two
            // regions named A and B give "A,B". An empty or null list leaves the city text blank.
            StringBuilder sb=new StringBuilder();
            if (wantBuy.getReceivingRegionInfo()!=null&&wantBuy.getReceivingRegionInfo().size()>0){
                for (int i=0;i<wantBuy.getReceivingRegionInfo().size();i++){
                    if (i!=0){
                        sb.append(",");
                    }
                    if (CommonUtils.isZh()){
                        sb.append(wantBuy.getReceivingRegionInfo().get(i).getName());
                    }else {
                        sb.append(wantBuy.getReceivingRegionInfo().get(i).getEnglishName());
                    }
                }
            }
            tvCity.setText(sb.toString());//城市
            goodsAdapter.setData(wantBuy.getGoodses());//商品item
        }
        // This runs after the wantBuy goods are set, so a passed goodsList wins when both exist.
        if (goodsList!=null){
            goodsAdapter.setData(goodsList);
        }
    }

    @Override
    public void initData() {
        // Injection has to happen before doPost, which uses apiService.
        getActivityComponent().inject(this);
        // Both lookups use names saved in preferences: the country name and the province name.
        Location locationCountry=new SQLdm().getLocationByCountryName(this, PreUtils.getCountry(this));
        Location location=new SQLdm().getLocationByCountryName(this,PreUtils.getProvince(this));
        // only a located country is added (doPost sends it as regionId and parses it as an int)
        if (locationCountry.getId() != null) {
            regionIds.add(locationCountry.getId());
        }
        // Only a new list takes the located values; in edit mode the ids from wantBuy are kept.
        // With a saved country C and province P, for example, the city label reads "C,P".
        if (wantBuy==null){
            countryId=locationCountry.getId();
            tvCountry.setText(locationCountry.getCurrentName());//国家
            cityId=location.getId();
            tvCity.setText(locationCountry.getCurrentName()+","+location.getCurrentName());//城市
        }
    }

    /**
     * The pickers are started without asking for a result, so new values reach this activity only
     * through the EventBus subscribers further down.
     */
    @OnClick({R.id.rl_language, R.id.btn_post, R.id.rl_county, R.id.rl_city, R.id.rl_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_language:
                HashMap<String, Object> params = new HashMap<>();
                // Passes the current language id, which is null if no language has been chosen
                // yet.
                params.put("languageId", languageId);
                params.put("isMyLanguages", true);
                ActivitySkipUtil.skipAnotherActivity(this, MyLanguageActivity.class, params);
                break;
            case R.id.btn_post:
                doPost();
                break;
            case R.id.rl_county:
                HashMap<String, Object> countryMap = new HashMap<>();
                countryMap.put("singleChoose", true);
                ActivitySkipUtil.skipAnotherActivity(this, WithAllCountryActivity.class, countryMap);
                break;
            case R.id.rl_city:

                ActivitySkipUtil.skipAnotherActivityMain(this, ChooseCityActivity.class);

                break;
            case R.id.rl_add:
                // Position -1 marks a new goods item; onActivityResult appends the goods when that
                // position comes back.
                AddShoppingListActivity.startActivity4Result(mActivity, -1, null);
                break;
            default:
                break;
        }
    }

    /**
     * Checks country, language, city and then goods, in that order, and stops at the first failure
     * with a toast; only after that does it build the request. The ids must be numeric strings,
     * since Integer.parseInt throws on anything else.
     */
    public void doPost() {
        if (TextUtils.isEmpty(countryId)) {
            ToastUtil.showShort(getString(R.string.position_fail));
            return;
        } else if (TextUtils.isEmpty(languageId)) {
            ToastUtil.showShort(getString(R.string.please_choose_the_language));
            return;
        } else if (TextUtils.isEmpty(cityId)) {
            ToastUtil.showShort(getString(R.string.position_fail));
            return;
        } else if (goodsAdapter.getmData().size() == 0) {
            ToastUtil.showShort(getString(R.string.position_fail));
            return;
        }
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        WantBuyUpdate wantBuy = new WantBuyUpdate();
        wantBuy.setGoodses(goodsAdapter.getmData());
        // For a new list id is "0", so the server receives id 0; an edit sends the stored id.
        wantBuy.setId(Integer.parseInt(id));
        wantBuy.setLanguageId(Integer.parseInt(languageId));//标识商品的语言
        wantBuy.setReceivingRegionId(Integer.parseInt(cityId));//城市
        wantBuy.setPurchasingRegionId(Integer.parseInt(countryId));//国家或者地区
        // regionId is left unset when the located country had no id.
        if (regionIds.size() > 0) {
            wantBuy.setRegionId(Integer.parseInt(regionIds.get(0)));
        }
        rsaUtil.put("wantBuy", wantBuy);
        // The session id from preferences goes into the request body.
        RequestBody requestBody = rsaUtil.getRequestBody("WantBuySubmit", PreUtils.getSessionId(mActivity));
        // The network call runs on the IO scheduler and its callbacks on the main thread, so
        // onNext can show toasts and start activities.
        apiService.submitWantBuy(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<BaseQuery>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ResponseExceptionUtil.showError(e);
                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> baseQueryBaseModel) {
                        // On success, subscribers of RefreshWantBuyEvent are notified, the success
                        // screen opens and this screen closes. On a failed query, the server
                        // message from getQ().getD() is shown as a toast.
                        if (baseQueryBaseModel != null && baseQueryBaseModel.getQ().isSucceed()) {
                            ToastUtil.showShort(R.string.success);
                            EventBus.getDefault().post(new RefreshWantBuyEvent());
                            ActivitySkipUtil.skipAnotherActivityApp(mActivity, PostSuccessActivity.class);
                            finish();

                        } else if (baseQueryBaseModel != null) {
                            ToastUtil.showShort(baseQueryBaseModel.getQ().getD());
                        }
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only OK results with request code 101. Position -1 adds the returned goods; a
        // real position with isdelete removes that row; otherwise the row is replaced in place.
        // For example, editing row 2 returns position 2 and the new goods, so item 2 is set and
        // only that item redraws.
        if (resultCode == RESULT_OK && requestCode == 101) {
            if (data != null) {
                int pos = data.getIntExtra("position", -1);
                Goods goods = (Goods) data.getSerializableExtra("goods");
                boolean isdelete = data.getBooleanExtra("isdelete", false);
                if (pos == -1) {
                    goodsAdapter.addItem(goods);
                } else {
                    if(isdelete){
                        goodsAdapter.removeItem(pos);
                    }else {
                        goodsAdapter.getmData().set(pos, goods);
                        goodsAdapter.notifyItemChanged(pos);
                    }

                }
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {

        // Passes the tapped position and its goods so that the result can update that exact row.
        AddShoppingListActivity.startActivity4Result(mActivity, position, (Goods) goodsAdapter.getmData().get(position));
    }

    /**
     * EventBus dispatches on the parameter type, so this overload receives LanguageChooseEvent
     * despite its name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChooseCity(LanguageChooseEvent event) {

        Language item = event.getLanguage();
        languageId = item.getId();
        // The app language setting picks the label: "en" uses the English name, while "zh" and any
        // other value use the Chinese name. An empty name leaves the old label in place.
        switch (PreUtils.getLanguage(this)) {
            case "zh":
                if (StringUtil.isNotEmpty(item.getChineseName())) {
                    tvLanguage.setText(item.getChineseName());
                }
                break;
            case "en":
                if (StringUtil.isNotEmpty(item.getEnglishName())) {
                    tvLanguage.setText(item.getEnglishName());
                }
                break;
            default:
                if (StringUtil.isNotEmpty(item.getChineseName())) {
                    tvLanguage.setText(item.getChineseName());
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChooseCity(ChooseCityEvent event) {
        // An event whose city has no id is ignored, so cityId never becomes empty here; the label
        // reads "country,city" in Chinese or English names.
        if (TextUtils.isEmpty(event.getCity().getId())) {
            return;
        }
        cityId = event.getCity().getId();
        if (CommonUtils.isZh()) {
            tvCity.setText(event.getCountry().getName() + "," + event.getCity().getName());
        } else {

            tvCity.setText(event.getCountry().getEnglishName() + "," + event.getCity().getEnglishName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChooseCountry(ChooseCountryEvent event) {
        // The chosen country arrives in the event's city field, and its id becomes countryId.
        if (TextUtils.isEmpty(event.getCity().getId())) {
            return;
        }
        countryId = event.getCity().getId();
        if (CommonUtils.isZh()) {
            tvCountry.setText(event.getCity().getName());

        } else {

            tvCountry.setText(event.getCity().getEnglishName());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly: the first press builds and shows a full-screen confirmation,
        // and later presses show it again if it is hidden.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(mActivity);
            View view = LayoutInflater.from(mActivity).inflate(R.layout.view_stop_publish, null);
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    // Clearing the field makes the next back press build a fresh popup.
                    popupWindow=null;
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
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
            // Dims the activity window to half opacity while the popup shows; the dismiss listener
            // restores full opacity.
            setBackgroundAlpha(0.5f);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1.0f);
                }
            });
        } else if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Changes the alpha of the whole activity window through its layout params: 1.0 is opaque and
     * 0.5 is half transparent.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }
}
