/*
 * Edits a shipping address (recipient, phone, a region picked from a three-level
 * province/city/area wheel, street and default flag) and submits it through the presenter.
 * initData parses three bundled JSON assets on an io thread into parallel nested lists indexed by
 * province, then city, then area; showPickerView hands these lists to the picker, and a pick sets
 * the names and ids. With addressSubType 1, initView fills the fields from intent extras and save
 * sends the id too. The screen closes when the presenter calls loadSucaddress, and switchAction
 * sends a separate request and shows a toast with its outcome.
 */
package jalvalix.angelshop.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.AreaBean;
import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.entity.CityBean;
import jalvalix.angelshop.data.entity.ProvinceBean;
import jalvalix.angelshop.data.event.ChooseCityEvent;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.presenter.AddressInfoPresenter;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivityView;
import jalvalix.angelshop.ui.contract.AddressInfoContract;
import jalvalix.angelshop.util.FileUtil;
import jalvalix.angelshop.util.HttpExcUtil;
import jalvalix.angelshop.util.JSONUtil;
import jalvalix.angelshop.util.LogUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.CustomTitleView;
import jalvalix.angelshop.widget.SelectAddressDialog;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Function：收货地址
 */
public class AddressInfoActivity extends BaseActivityView<AddressInfoPresenter> implements AddressInfoContract.View {
    @BindView(R.id.v_bar)
    CustomTitleView v_bar;
    @BindView(R.id.et_reciever)
    EditText et_reciever;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.et_shipping_address)
    EditText et_shipping_address;
    @BindView(R.id.swich)
    Switch aSwitch;

    private String consignee = "";
    private String mobile = "";
    private String street = "";
    /**
     * Filled only in edit mode, and sent only when addressSubType is 1.
     */
    private int id;
    private SelectAddressDialog dialog = null;
    private String province = "";
    private String city = "";
    private String area = "";
    private int provinceId = 0;
    private int cityId = 0;
    /**
     * Stays 0 when the chosen city has no area; save then sends cityId instead.
     */
    private int regionId;
    private int isDefault;
    /**
     * The three lists stay index-aligned: cityBeanList.get(i) holds the cities of province i, and
     * areaBeanList.get(i).get(j) the areas of its city j.
     */
    private List<ProvinceBean> provinceBeanList = new ArrayList<>();
    private List<List<CityBean>> cityBeanList = new ArrayList<>();
    private List<List<List<AreaBean>>> areaBeanList = new ArrayList<>();
    @Inject
    ApiService apiService;
    @Inject
    Context mContext;

    @Inject
    RsaJsonUtil rsaJsonUtil;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_address_info;
    }

    @OnClick({R.id.rl_choose_country, R.id.tv_save})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                if (verify()) {
                    final HashMap<String, Object> map = new HashMap<String, Object>();
                    // Missing extra defaults to 99 here, so only an explicit 1 adds the id.
                    int addressSubType = getIntent().getIntExtra("addressSubType", 99);
                    if (addressSubType == 1) {
                        map.put("id", id);
                    }
                    map.put("consignee", et_reciever.getText().toString());
                    map.put("mobile", et_phone.getText().toString());
                    // For example, picking a city whose area list is empty leaves regionId at 0,
                    // so the city's id is sent.
                    map.put("regionId", regionId == 0 ? cityId : regionId);
                    map.put("street", et_shipping_address.getText().toString());
                    // Default is encoded as 1 when the switch is on and 2 when it is off.
                    if (aSwitch.isChecked()) {
                        map.put("isDefault", 1);
                    } else {
                        map.put("isDefault", 2);
                    }
                    mPresenter.submitAddress(map);
                }
                break;

            case R.id.rl_choose_country:

                showPickerView();

                break;
            default:
                break;
        }
    }

    private OptionsPickerView pvOptions;

    private void showPickerView() {// 弹出选择器
        // Built on the first tap and reused, so setPicker receives the lists as they exist at that
        // moment.
        if (pvOptions == null) {
            pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Clears every earlier pick first. If a list at the chosen index is empty, get
                    // throws, the catch swallows it, and the later fields keep these blank values.
                    province = "";
                    city = "";
                    area = "";
                    provinceId = 0;
                    cityId = 0;
                    regionId = 0;
                    try {
                        province = provinceBeanList.get(options1).getName();
                        provinceId = provinceBeanList.get(options1).getId();
                        city = cityBeanList.get(options1).get(options2).getName();
                        cityId = cityBeanList.get(options1).get(options2).getId();
                        area = areaBeanList.get(options1).get(options2).get(options3).getName();
                        regionId = areaBeanList.get(options1).get(options2).get(options3).getId();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Joined with no separator; this non-empty text is what verify accepts as a
                    // chosen region.
                    tv_address.setText(province + city + area);
                }
            }).setTitleText("城市选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(18).setCancelText("取消").setSubmitText("确定").build();

            pvOptions.setPicker(provinceBeanList, cityBeanList, areaBeanList);
        }
        pvOptions.show();
    }

    /**
     * 时间戳
     */
    public static String getStringDate() {
        Date currentTime = new Date();
        // The pattern gives 14 digits, e.g. "20240105093000" style, in the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        String dateString = formatter.format(currentTime);
        LogUtil.d(dateString);
        return dateString;
    }

    private boolean verify() {
        boolean flag = false;
        // Checks the fields in screen order; the first empty one shows a toast and stops.
        // tv_address gets its text from the picker or from the chooseAddress extra.
        if (StringUtil.isEmpty(et_reciever.getText().toString())) {
            ToastUtil.showShort(getString(R.string.full_name));

        } else if (StringUtil.isEmpty(et_phone.getText().toString())) {
            ToastUtil.showShort(getString(R.string.Phone_number));
        } else if (StringUtil.isEmpty(tv_address.getText().toString())) {
            ToastUtil.showShort("请选择选择地区");
        } else if (StringUtil.isEmpty(et_shipping_address.getText().toString())) {
            ToastUtil.showShort(getString(R.string.Shipping_address));
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so each creation is paired with one
        // removal.
        EventBus.getDefault().register(this);
        v_bar.setTitleText(R.string.shipping_information);
        v_bar.setBackClick(view -> finish());

        // With the default 0, this is a new address and the fields stay empty.
        int addressSubType = getIntent().getIntExtra("addressSubType", 0);
        if (addressSubType == 0) {
        } else if (addressSubType == 1) {
            id = getIntent().getIntExtra("id", 0);
            consignee = getIntent().getStringExtra("consignee");
            mobile = getIntent().getStringExtra("mobile");
            try {
                // regionId comes in as a string; if parsing fails, regionId keeps its previous
                // value of 0.
                regionId = Integer.parseInt(getIntent().getStringExtra("regionId"));
            } catch (Exception e) {

            }
            street = getIntent().getStringExtra("street");
            isDefault = getIntent().getIntExtra("isDefault", 0);

            et_reciever.setText(consignee);
            et_phone.setText(mobile);
            tv_address.setText(getIntent().getStringExtra("chooseAddress"));
            et_shipping_address.setText(street);
            aSwitch.setChecked(isDefault == 1);
        }
    }

    @Override
    public void initData() {
        // The observable emits no items: it only runs initAddressData on an io thread and
        // completes. The loading dialog shows on subscribe and is dismissed on completion or
        // error.
        Observable.<String>create(subscriber -> {
            initAddressData();

            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    showLoadingDialog("正在加载数据");
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        dismissProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                    }

                    @Override
                    public void onNext(String s) {
                    }
                });

    }

    /**
     * Appends to cityBeanList and areaBeanList without clearing them, and replaces
     * provinceBeanList with a fresh list. The cities kept for each province are those whose
     * parentId equals its id, in file order, and their areas are matched the same way.
     */
    private void initAddressData() {

        String pro = FileUtil.readAssets(this, "province.json");
        String city = FileUtil.readAssets(this, "city.json");
        String area = FileUtil.readAssets(this, "area.json");

        // Removes CR, LF and every space before parsing, so spaces inside names are stripped too.
        pro = pro.replaceAll("\r", "").replaceAll("\n", "").replaceAll(" ", "");
        city = city.replaceAll("\r", "").replaceAll("\n", "").replaceAll(" ", "");
        area = area.replaceAll("\r", "").replaceAll("\n", "").replaceAll(" ", "");

        List<CityBean> tempCityList = JSONUtil.json2List(city, CityBean.class);
        List<AreaBean> tempAreaList = JSONUtil.json2List(area, AreaBean.class);

        provinceBeanList = JSONUtil.json2List(pro, ProvinceBean.class);

        for (ProvinceBean item : provinceBeanList) {
            List<CityBean> cityList = new ArrayList<>();
            List<List<AreaBean>> pro_areaList = new ArrayList<>();

            for (CityBean item1 : tempCityList) {
                if (item.getId() == item1.getParentId()) {
                    cityList.add(item1);

                    List<AreaBean> city_areaList = new ArrayList<>();

                    for (AreaBean item2 : tempAreaList) {
                        if (item1.getId() == item2.getParentId()) {
                            if (item1.getId() == 440100) {
                                LogUtil.d(item2.getName());
                            }
                            city_areaList.add(item2);
                        }
                    }

                    pro_areaList.add(city_areaList);
                }
            }
            // Added even when empty, so a province without cities still occupies its index and the
            // picker's three levels stay aligned.
            cityBeanList.add(cityList);
            areaBeanList.add(pro_areaList);
        }

    }

    /**
     * Presenter-facing hooks that map onto the base activity's progress dialog.
     */
    @Override
    public void showLoadingDialog(String msg) {
        showProgress(msg);
    }

    @Override
    public void closeLoadingDialog() {
        dismissProgress();
    }


    @Override
    public void loadSucaddress(BaseModel addressInfoBean) {
        finish();

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Writes the three keys into the shared injected rsaJsonUtil, builds the body tagged
     * "SwitchAction" with the stored session id, and runs the call on io while observing on the
     * main thread.
     */
    public void switchAction(final String a, final String id, final String open) {
        rsaJsonUtil.put("a", a);
        rsaJsonUtil.put("id", id);
        rsaJsonUtil.put("open", open);
        addSubscription(apiService.switchAction(rsaJsonUtil.getRequestBody("SwitchAction", PreUtils.getSessionId(mContext))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseModel<BaseQuery>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                HttpExcUtil.printError(e);
            }

            @Override
            public void onNext(BaseModel<BaseQuery> baseModel) {
                // A null q part is ignored. Status "0" shows saved when open is "1" and cancel
                // otherwise; any other status shows the server's d message.
                if (baseModel.getQ() != null) {
                    if ("0".equals(baseModel.getQ().getS())) {
                        if ("1".equals(open)) {
                            ToastUtil.showShort(mContext.getString(R.string.saved));
                        } else {
                            ToastUtil.showShort(mContext.getString(R.string.cancel));
                        }
                    } else {
                        ToastUtil.showShort(baseModel.getQ().getD());
                    }
                }
            }
        }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChooseCity(ChooseCityEvent event) {
    }
}
