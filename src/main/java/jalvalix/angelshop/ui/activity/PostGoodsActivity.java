/*
 * Collects a product listing in a form and posts it, either as a new product or as changes to one
 * passed in the intent under "goods". Text watchers and checkbox listeners copy each input into
 * fields as the user types. Picker screens (category, country, language, spec) report back through
 * EventBus events handled by the onEventChoose methods, so the activity registers in initView and
 * unregisters in onDestroy. For an edit, getGoodsDetail loads the product and setGoods fills the
 * widgets, which also sets most fields through those same listeners. Posting runs verify, uploads
 * any local photos through the presenter, and then submitGoods builds a GoodsSubmit for the
 * presenter; loadSucAddGoods closes the screen once that succeeds.
 */
package jalvalix.angelshop.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.app.App;
import jalvalix.angelshop.data.entity.Country;
import jalvalix.angelshop.data.entity.File;
import jalvalix.angelshop.data.entity.Good;
import jalvalix.angelshop.data.entity.GoodDetail;
import jalvalix.angelshop.data.entity.Goods;
import jalvalix.angelshop.data.entity.GoodsSubmit;
import jalvalix.angelshop.data.entity.Language;
import jalvalix.angelshop.data.entity.ProductCategory;
import jalvalix.angelshop.data.event.AddProductSpeciEvent;
import jalvalix.angelshop.data.event.CategoryChooseEvent;
import jalvalix.angelshop.data.event.ChooseCountryEvent;
import jalvalix.angelshop.data.event.LanguageChooseEvent;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.db.SQLdm;
import jalvalix.angelshop.presenter.PostGoodsPresenter;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivityView;
import jalvalix.angelshop.ui.activity.index.CityActivity;
import jalvalix.angelshop.ui.adapter.FeedbackAdapter;
import jalvalix.angelshop.ui.adapter.ProductSpeciAdapter;
import jalvalix.angelshop.ui.contract.PostGoodsContract;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.CommonUtils;
import jalvalix.angelshop.util.HttpExcUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.ViewUtils;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.CustomTitleView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 发布商品的界面
 */

public class PostGoodsActivity extends BaseActivityView<PostGoodsPresenter> implements FeedbackAdapter.CallBack, PostGoodsContract.View {

    /**
     * Filled by the component injection and used only by getGoodsDetail to load a product for
     * editing.
     */
    @Inject
    ApiService apiService;
    @BindView(R.id.title_view)
    CustomTitleView titleView;
    @BindView(R.id.btn_post)
    Button btnPost;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The photo list handed to FeedbackAdapter in initView; verify and submitGoods read it.
     * Entries starting with "2" or "http" are kept as they are when posting, and any other entry
     * is uploaded first.
     */
    List<String> photos = new ArrayList<>();
    @BindView(R.id.et_goods_name)
    EditText etGoodsName;
    /**
     * Shows the current name length out of 60, e.g. "abc" gives "3/60"; nothing here stops longer
     * input.
     */
    @BindView(R.id.tv_dec_count)
    TextView tv_dec_count;


    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.cb_suggestion)
    CheckBox cbSuggestion;
    @BindView(R.id.rl_discount)
    RelativeLayout rl_discount;

    @BindView(R.id.et_discount)
    EditText et_discount;
    @BindView(R.id.cb_price)
    CheckBox cb_price;
    @BindView(R.id.cb_qualified)
    CheckBox cb_qualified;
    @BindView(R.id.cb_unique)
    CheckBox cb_unique;
    @BindView(R.id.cb_functional)
    CheckBox cb_functional;

    @BindView(R.id.et_brand)
    EditText et_brand;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.tv_choose_country)
    TextView tv_choose_country;
    @BindView(R.id.et_weight)
    EditText et_weight;

    @BindView(R.id.tv_language)
    TextView tv_language;

    @BindView(R.id.et_free)
    EditText et_free;
    @BindView(R.id.srv_speci)
    SwipeMenuRecyclerView srv_speci;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    /**
     * Mirrors cbSuggestion: it decides whether the discount row shows, whether verify asks for a
     * discount and whether discountRating or "10" is submitted.
     */
    private boolean isCheck = false;
    private String name = "";
    private String description = "";
    /**
     * Sent as the discount only while the suggestion box is ticked; "10" (no discount) is sent
     * otherwise, and is also the value until the user types one.
     */
    private String discountRating = "10";
    /**
     * Number of ticked page boxes (price, functional, qualified, unique), kept in step by their
     * change listeners; verify needs at least 1, and setLastView keeps it at 2 or less.
     */
    private int chooseCount = 0;
    /**
     * This flag and the next three use 1 for a ticked page box and 2 for an unticked one, and are
     * submitted as they are.
     */
    private int isPrice = 2;
    private int isFeatures = 2;
    private int isPerformance = 2;
    private int isSpecial = 2;
    private String code = "";
    private String categoryId = "";
    private String brand = "";
    private String brandCountryId = "";
    private String manufactureCountryId = "";
    /**
     * 0 for unlimited, 1 for male, 2 for R.string.famale; setGoods also uses it as an index into
     * the label array.
     */
    private int forGender = 0;
    private String weight = "";
    private String languageId = "";
    private String shippingCost = "";
    private Dialog genderDialog;
    /**
     * Spec rows shown by productSpeciAdapter, which is built with this list; onEventChooseSpeci
     * writes edited rows into it, verify needs at least one entry and submitGoods sends it.
     */
    private List<GoodsSubmit.Specs> specsBeanList;

    private ProductSpeciAdapter productSpeciAdapter;


    /**
     * Both country rows open the same CityActivity, so this records which one was tapped: 0 for
     * the brand country, 1 for the manufacture country, read back in onEventChooseCountry.
     */
    private int countryType;

    /**
     * Created in initdefaultData and read by the category and language lookups in setGoods.
     */
    private SQLdm sqLdm;
    @BindView(R.id.tv_brand_country)
    TextView tv_brand_country;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_post_goods;
    }

    @Override
    protected void initView() {
        // Injection here fills apiService before anything below can start a request.
        getActivityComponent().inject(this);
        // Registers for the picker events; onDestroy unregisters, so events stop reaching this
        // screen once it is gone.
        EventBus.getDefault().register(this);
        titleView.setTitleText(R.string.title_post_product);
        // The back arrow goes through onBackPressed, so it asks for the same confirmation as the
        // system back key.
        titleView.setBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleView.setRightDrawable(R.mipmap.icon_poundage);
        // The icon on the right opens the fee popup.
        titleView.setRightBackClick(v -> showPop());

        // Must exist before ProductSpeciAdapter is created below, because the adapter is built
        // with this list.
        specsBeanList = new ArrayList<>();
        // Photo thumbnails are laid out four to a row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        feedbackAdapter = new FeedbackAdapter(this, photos);
        feedbackAdapter.setFeedbackCallback(this);
        recyclerView.setAdapter(feedbackAdapter);

        etGoodsName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Kept on each edit so verify and submitGoods read the name without touching the
                // view.
                name = s.toString();
                tv_dec_count.setText(name.length() + "/60");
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
                description = s.toString();
            }
        });

        cbSuggestion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheck = isChecked;
                // Hiding the row keeps whatever was typed in discountRating, but submitGoods then
                // sends "10" instead.
                if (isCheck) {
                    rl_discount.setVisibility(View.VISIBLE);
                } else {
                    rl_discount.setVisibility(View.GONE);
                }
            }
        });

        et_discount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // An emptied field gives "", which verify rejects only while the suggestion box is
                // ticked.
                discountRating = s.toString();

            }
        });
        // These listeners also fire on setChecked calls from setGoods and setLastView, so the
        // flags and chooseCount follow programmatic ticks too.
        cb_price.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isPrice = 1;
                chooseCount++;
            } else {
                isPrice = 2;
                chooseCount--;
            }
        });
        cb_functional.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isFeatures = 1;
                chooseCount++;
            } else {
                isFeatures = 2;
                chooseCount--;
            }
        });
        cb_qualified.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isPerformance = 1;
                chooseCount++;
            } else {
                isPerformance = 2;
                chooseCount--;
            }
        });
        cb_unique.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isSpecial = 1;
                chooseCount++;
            } else {
                isSpecial = 2;
                chooseCount--;
            }
        });
        et_brand.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                brand = s.toString();

            }
        });


        et_weight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                weight = s.toString();

            }
        });


        et_free.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                shippingCost = s.toString();
            }
        });
        //每一个item点击删除显示的view
        SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, viewType) -> {

            // Each spec row gets one delete button on its right side, a fixed dimension wide and
            // as tall as the row.
            int width = getResources().getDimensionPixelSize(R.dimen.dimen_62dp);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            SwipeMenuItem deleteItem = new SwipeMenuItem(this)
                    .setBackgroundColorResource(R.color.color_FF2C2C)
                    .setText(getString(R.string.delete))
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            rightMenu.addMenuItem(deleteItem);
        };
        srv_speci.setSwipeMenuCreator(mSwipeMenuCreator);
        //点击删除事件
        SwipeMenuItemClickListener mMenuItemClickListener = menuBridge -> {

            // The menu is closed before the row is removed so it does not stay open over a row
            // that has moved.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection();


            int adapterPosition = menuBridge.getAdapterPosition();

            menuBridge.getPosition();

            // -1: item of the right-side menu
            if (direction == -1) {
                productSpeciAdapter.removeItem(adapterPosition);
            }

        };
        srv_speci.setSwipeMenuItemClickListener(mMenuItemClickListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        srv_speci.setLayoutManager(linearLayoutManager);
        // The adapter is given specsBeanList, so the rows it shows and the list posted by
        // submitGoods start out as the same data.
        productSpeciAdapter = new ProductSpeciAdapter(this, specsBeanList);
        srv_speci.setAdapter(productSpeciAdapter);

        // Matches the default forGender of 0.
        tv_gender.setText(getString(R.string.unlimited));

        // Runs last so both adapters exist before an edited product's photos and specs are added
        // to them.
        initdefaultData();

    }

    /**
     * Replaced by a new window on every showPop call.
     */
    PopupWindow popup;

    /**
     * Builds a new full-screen popup with a transparent background each time, dims the activity to
     * half opacity, and restores full opacity when tv_leave or anything else dismisses it.
     */
    private void showPop() {
        popup = new PopupWindow(mActivity);

        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_show_fee, null);
        view.findViewById(R.id.tv_leave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        popup.setContentView(view);

        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置PopupWindow高度
        popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置PopupWindow背景颜色
        popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置PopupWindow弹出和关闭时背景颜色渐变
        popup.showAtLocation(titleView, Gravity.CENTER, 0, 0);
        // The dismiss listener below sets the alpha back to 1.
        setBackgroundAlpha(0.5f);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1);
            }
        });
    }

    private void initdefaultData() {

        // Present only when an existing product is being edited; for a new product the form stays
        // at its defaults.
        Goods goods = getIntent().getParcelableExtra("goods");

        // Created before the request starts, because setGoods, which runs when the response
        // arrives, uses it for the category and language lookups.
        sqLdm = new SQLdm();
        // goods handed in by my products for editing: its details fill the form
        if (goods != null) {
            // The details are requested by id instead of using the passed object directly; the
            // form is filled only when they arrive.
            getGoodsDetail(String.valueOf(goods.getId()));
        }
    }


    private void getGoodsDetail(String id) {
        // The id and the session id go into an RSA request body, the request runs on the io
        // scheduler and its result is delivered on the main thread.
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("id", id);
        addSubscription(apiService.getGoodsDetails(rsaUtil.getRequestBody("GoodsDetails", PreUtils.getSessionId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<GoodDetail>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only printed, so the form stays empty and the user
                        // can still fill it in.
                        HttpExcUtil.printError(e);
                    }

                    @Override
                    public void onNext(BaseModel<GoodDetail> baseModel) {
                        // A response without Q leaves the form untouched.
                        if (baseModel.getQ() != null) {
                            Good goods = baseModel.getQ().getGoods();
                            setGoods(goods);
                        }
                    }
                }));
    }

    @SuppressLint("StaticFieldLeak")
    private void setGoods(Good goods) {
        // Setting the edit texts fires their watchers, which set description, discountRating,
        // brand, weight and shippingCost; name is also assigned directly.
        ViewUtils.setTextView(etGoodsName, goods.getName());
        name = goods.getName();
        etDescription.setText(goods.getDescription());
        et_discount.setText(goods.getDiscountRating());
        // "10" is no discount, the value sent while the discount box is unticked
        isCheck = !"10".equals(goods.getDiscountRating());
        cbSuggestion.setChecked(isCheck);
        // Each setChecked(true) fires the box listener, setting its flag to 1 and adding one to
        // chooseCount, just as a tap would.
        cb_price.setChecked(goods.getIsPrice() == 1);
        cb_functional.setChecked(goods.getIsFeatures() == 1);
        cb_qualified.setChecked(goods.getIsPerformance() == 1);
        cb_unique.setChecked(goods.getIsSpecial() == 1);
        // the last box ticked here is the one a third tick unticks, as if the user had ticked them
        for (CheckBox box : new CheckBox[]{cb_price, cb_functional, cb_qualified, cb_unique}) {
            if (box.isChecked()) {
                lastCheckBox = box;
            }
        }
        et_brand.setText(goods.getBrand());
        et_weight.setText(goods.getWeight());
        categoryId = goods.getCategoryId();
        brandCountryId = goods.getBrandCountryId();
        manufactureCountryId = goods.getManufactureCountryId();
        languageId = goods.getLanguageId();
        shippingCost = goods.getShippingCost();
        forGender = goods.getForGender();
        // forGender picks the label by index, so it must be 0, 1 or 2; any other value throws
        // ArrayIndexOutOfBoundsException here.
        tv_gender.setText(new int[]{R.string.unlimited, R.string.male, R.string.famale}[forGender]);
        List<String> images = new ArrayList<>();
        // Only the image paths go into the photo adapter; when posting they are kept or uploaded
        // depending on whether they start with "2" or "http".
        for (Good.ImagesBean image : goods.getImages()) {
            images.add(image.getPath());
        }
        feedbackAdapter.addData(images);

        if (isCheck) {
            rl_discount.setVisibility(View.VISIBLE);
        } else {
            rl_discount.setVisibility(View.GONE);
        }

        // The category, country and language names come from the local database, so each lookup
        // runs on its own thread and sets its label back on the UI thread.
        new Thread() {
            @Override
            public void run() {
                super.run();

                String ids = "select * from category where id=?";


                // An id with no row (goods posted without a category) leaves the label as it is.
                final List<ProductCategory> allCategory = sqLdm.getAllCategory(mActivity, ids, new String[]{categoryId});


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty result returns before get(0) can throw.
                        if (allCategory.isEmpty()) {
                            return;
                        }
                        ProductCategory productCategory = allCategory.get(0);

                        // The label follows the app language: English names for "en", Chinese
                        // names for "zh" and every other setting; an empty name leaves the label
                        // as it is.
                        switch (PreUtils.getLanguage(mActivity)) {
                            case "zh":
                                if (StringUtil.isNotEmpty(productCategory.getChineseName())) {
                                    tv_category.setText(productCategory.getChineseName());
                                }
                                break;
                            case "en":
                                if (StringUtil.isNotEmpty(productCategory.getEnglishName())) {
                                    tv_category.setText(productCategory.getEnglishName());

                                }
                                break;
                            default:
                                if (StringUtil.isNotEmpty(productCategory.getChineseName())) {
                                    tv_category.setText(productCategory.getChineseName());

                                }
                                break;
                        }

                    }
                });

            }
        }.start();

        new Thread() {
            @Override
            public void run() {
                SQLdm sqLdm = new SQLdm();

                // Only a region row with deep "2", hot "1", this id and a non-empty namePinyin
                // matches; any other id leaves the label unchanged.
                String sql = "select * from region where deep=? and hot=? and id = ? and namePinyin is not ''";

                final List<Country> allCountry = sqLdm.getAllCountry(App.getInstance(),
                        sql, new String[]{"2", "1", brandCountryId});

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Closes any progress dialog; the manufacture-country lookup below does
                        // the same.
                        dismissProgress();
                        if (allCountry != null) {
                            if (allCountry.size() > 0) {

                                // Chinese name when CommonUtils.isZh() is true, English name
                                // otherwise, the same rule onEventChooseCountry uses.
                                tv_brand_country.setText(CommonUtils.isZh() ? allCountry.get(0).getName() : allCountry.get(0).getEnglishName());
                            }
                        }
                    }
                });

            }
        }.start();

        new Thread() {
            @Override
            public void run() {
                SQLdm sqLdm = new SQLdm();

                String sql = "select * from region where deep=? and hot=? and id = ? and namePinyin is not ''";

                final List<Country> allCountry = sqLdm.getAllCountry(App.getInstance(),
                        sql, new String[]{"2", "1", manufactureCountryId});

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        if (allCountry != null) {
                            if (allCountry.size() > 0) {
                                tv_choose_country.setText(CommonUtils.isZh() ? allCountry.get(0).getName() : allCountry.get(0).getEnglishName());
                            }
                        }
                    }
                });

            }
        }.start();

        new Thread() {
            @Override
            public void run() {
                super.run();

                List<String> strings = new ArrayList<>();
                strings.add(languageId);
                // The language ids are joined into one label string by the database helper; here
                // the list holds only languageId.
                String languagesByIds = sqLdm.getLanguagesByIds(mActivity, strings);


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_language.setText(languagesByIds);

                    }
                });

            }
        }.start();

        // Also fires the shipping watcher, which sets shippingCost to the same value again.
        et_free.setText(shippingCost);

        // Each stored spec is copied into a GoodsSubmit.Specs with its name, price, image path and
        // stock, the type the spec list and submitGoods work with.
        ArrayList<GoodsSubmit.Specs> specsBeans = new ArrayList<>();
        for (Good.SpecsBean spec : goods.getSpecs()) {
            GoodsSubmit.Specs specs = new GoodsSubmit.Specs();
            specs.setName(spec.getName());
            specs.setPrice(spec.getPrice());
            specs.setImagePath(spec.getImagePath());
            specs.setStock(spec.getStock());
            specsBeans.add(specs);
        }
        productSpeciAdapter.addData(specsBeans);

    }


    @Override
    public void initData() {

    }

    @OnClick({R.id.cb_price, R.id.cb_functional, R.id.cb_qualified, R.id.cb_unique, R.id.btn_post, R.id.rl_choose_category, R.id.rl_gender, R.id.rl_add_product, R.id.rl_choose_count,
            R.id.rl_brand_country, R.id.rl_language})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.rl_language:
            {
                HashMap<String, Object> map = new HashMap<>();
                // The current language is passed so the picker can show it; the choice returns as
                // a LanguageChooseEvent.
                map.put("languageId", languageId);
                map.put("isMyLanguages", true);

                ActivitySkipUtil.skipAnotherActivity(this, MyLanguageActivity.class, map);
            }
            break;
            case R.id.btn_post:
                if (verify()) {

                    List<String> paths = new ArrayList<>();
                    // Only entries that start with neither "2" nor "http" are collected for
                    // upload.
                    for (String path : photos) {
                        if (!path.startsWith("2") && !path.startsWith("http")) {
                            paths.add(path);
                        }
                    }
                    if (paths.size() > 0) {
                        // The presenter reports a finished upload through loadSucUpload, which
                        // continues with submitGoods.
                        mPresenter.upload(paths);
                    } else {
                        // paths is empty in this branch, so every photo starts with "2" or "http"
                        // and submitGoods keeps them all as they are.
                        List<File> pathList = new ArrayList<>();
                        for (String path : paths) {
                            File file = new File(path);
                            pathList.add(file);
                        }
                        submitGoods(pathList);
                    }

                }
                break;
            case R.id.cb_price:
                // The box's change listener has already run when this click arrives, so
                // chooseCount includes this tick. Example: price and functional ticked (count 2,
                // last functional), then unique ticked gives count 3, so functional is unticked
                // and unique becomes the last box.
                setLastView();
                lastCheckBox = cb_price;
                break;
            case R.id.cb_functional:
                setLastView();
                lastCheckBox = cb_functional;
                break;
            case R.id.cb_qualified:
                setLastView();
                lastCheckBox = cb_qualified;
                break;
            case R.id.cb_unique:
                setLastView();
                lastCheckBox = cb_unique;
                break;
            case R.id.rl_choose_category://商品分类
            {
                HashMap<String, Object> map = new HashMap<>();
                // The current category is passed to the picker; the choice returns as a
                // CategoryChooseEvent.
                map.put("categoryId", categoryId);
                ActivitySkipUtil.skipAnotherActivity(this, CategoryActivity.class, map);
            }
            break;
            case R.id.rl_brand_country://品牌国
            {
                // Marks the coming ChooseCountryEvent as the brand country.
                countryType = 0;
                HashMap<String, Object> map = new HashMap<>();
                map.put("singleChoose", true);
                ActivitySkipUtil.skipAnotherActivity(this, CityActivity.class, map);
            }
            break;
            case R.id.rl_choose_count:
            {
                // Marks the coming ChooseCountryEvent as the manufacture country.
                countryType = 1;

                HashMap<String, Object> map = new HashMap<>();
                map.put("singleChoose", true);
                ActivitySkipUtil.skipAnotherActivity(this, CityActivity.class, map);

            }
            break;


            case R.id.rl_gender:
                showSelectGendar();
                break;
            case R.id.rl_add_product:

                // Opened without a row position; the new spec returns as an AddProductSpeciEvent
                // that onEventChooseSpeci adds.
                ActivitySkipUtil.skipAnotherActivity(this, AddProductSpeciActivity.class);
                break;
        }
    }


    /**
     * Builds the bottom sheet once and reuses it on later taps; it fills the width, closes on an
     * outside touch or back, and always shows the unlimited choice.
     */
    public void showSelectGendar() {
        if (genderDialog == null) {
            genderDialog = new Dialog(this, R.style.Dialog_FullScreen);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_gendar, null);
            genderDialog.setContentView(view);
            genderDialog.getWindow().setGravity(Gravity.BOTTOM);
            genderDialog.setCanceledOnTouchOutside(true);
            genderDialog.setCancelable(true);
            WindowManager.LayoutParams lp = genderDialog.getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            genderDialog.getWindow().setAttributes(lp);

            view.findViewById(R.id.tv_male).setOnClickListener(itemSelect);
            view.findViewById(R.id.tv_famale).setOnClickListener(itemSelect);
            view.findViewById(R.id.tv_gender_cancel).setOnClickListener(itemSelect);
            view.findViewById(R.id.tv_all).setOnClickListener(itemSelect);
            view.findViewById(R.id.tv_all).setVisibility(View.VISIBLE);

        }
        genderDialog.show();
    }


    /**
     * Shared by the four dialog entries: each choice sets forGender and its label, while cancel
     * only closes the dialog and keeps the earlier choice.
     */
    View.OnClickListener itemSelect = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_all://全部
                    forGender = 0;
                    tv_gender.setText(getString(R.string.unlimited));
                    genderDialog.dismiss();
                    break;
                case R.id.tv_male://男
                    forGender = 1;
                    tv_gender.setText(getString(R.string.male));
                    genderDialog.dismiss();
                    break;
                case R.id.tv_famale://女
                    forGender = 2;
                    tv_gender.setText(getString(R.string.famale));
                    genderDialog.dismiss();
                    break;
                case R.id.tv_gender_cancel://取消

                    genderDialog.dismiss();
                    break;
            }
        }
    };


    /**
     * Checks in a fixed order and shows the toast for the first failure only: name, description,
     * at least one photo, a discount while the box is ticked, at least one page, a language, and
     * at least one spec. Category, brand, countries, weight and shipping cost are not checked.
     */
    private boolean verify() {
        if (StringUtil.isEmpty(name)) {
            ToastUtil.showShort(getString(R.string.please_enter_product_name));
        } else if (StringUtil.isEmpty(description)) {
            ToastUtil.showShort(getString(R.string.what_is_your_discovery_about_life_and_items));
        } else if (photos.size() < 1) {
            ToastUtil.showShort(getString(R.string.please_upload_item_images));
        } else if (isCheck && StringUtil.isEmpty(discountRating)) {
            ToastUtil.showShort(getString(R.string.please_enter_off));
        } else if (chooseCount < 1) {
            ToastUtil.showShort(getString(R.string.choose_pages_to_list_item_on));
        } else if (StringUtil.isEmpty(languageId)) {
            ToastUtil.showShort(getString(R.string.please_choose_the_language));
        } else if (specsBeanList.size() < 1) {
            ToastUtil.showShort(getString(R.string.add_more));
        } else {
            return true;
        }
        return false;
    }


    /**
     * The page box clicked most recently, or the last one setGoods found ticked; setLastView
     * unticks it on a third tick.
     */
    CheckBox lastCheckBox;


    /**
     * lastCheckBox is set by each page click and by setGoods for the boxes it ticks, so it is set
     * whenever chooseCount can exceed 2.
     */
    private void setLastView() {
        // Unticking fires that box's listener, which sets its flag back to 2 and brings
        // chooseCount back to 2.
        if (chooseCount > 2) {
            lastCheckBox.setChecked(false);
        }
    }


    @Override
    public void preview(int position) {

    }

    @Override
    public void addImage(int position) {
        // Caps the pick at 9 photos in all, e.g. with 4 photos at most 5 more; the choice arrives
        // in onActivityResult under request code 2.
        MultiImageSelector.create(this)
                .count(9 - photos.size())
                .start(PostGoodsActivity.this, 2);
    }

    @Override
    public void deleteImage(int position) {
        // The whole grid is redrawn after the removal so the add cell and the positions stay in
        // step.
        feedbackAdapter.removeItem(position);
        feedbackAdapter.notifyDataSetChanged();
    }

    private FeedbackAdapter feedbackAdapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns here and leaves the photos as they are.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 2: {
                // The selector returns the chosen paths under "select_result"; they are local
                // paths, so they are uploaded when posting.
                feedbackAdapter.addData(data.getStringArrayListExtra("select_result"));
            }
            break;
        }
    }

    @Override
    public void showLoadingDialog(String msg) {
        // Lets the presenter show a progress dialog while it uploads or submits.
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

    @Override
    public void loadSucAddGoods(BaseModel baseModel) {
        // The screen closes once the presenter reports the product was saved.
        finish();
    }

    @Override
    public void loadSucUpload(List<File> paths) {
        // The uploaded files are matched to the local photos by their order in submitGoods.
        submitGoods(paths);
    }

    /**
     * Puts the uploaded results back into photos in order. Every entry that starts with neither
     * "2" nor "http" (the ones btn_post uploaded) takes the next element of pathList, and once
     * pathList runs out the remaining such entries are removed. Example: photos [a, 2x, http:y, b]
     * with pathList [A] becomes [A, 2x, http:y].
     */
    private void submitGoods(List<File> pathList) {
        int j = 0;
        for (int i = 0; i < photos.size(); i++) {
            if (!photos.get(i).startsWith("2") && !photos.get(i).startsWith("http")) {
                if (j < pathList.size()) {
                    photos.set(i, pathList.get(j).getPath());
                    j++;
                } else {
                    photos.remove(i);
                    // Stepping back one index keeps the loop on the element that slid into the
                    // removed slot, so it is not skipped.
                    i--;
                }
            }
        }
        // Every remaining photo, uploaded or kept, is sent as a File built from its path.
        List<File> files = new ArrayList<>();
        for (String photo : photos) {
            files.add(new File(photo));
        }

        GoodsSubmit goodsSubmit = new GoodsSubmit();
        // the goods being edited keep their id; a new one is posted with 0
        Goods goods = getIntent().getParcelableExtra("goods");
        // The id decides between saving changes and posting a new product.
        goodsSubmit.setId(goods == null ? 0 : goods.getId());
        // The first remaining photo becomes the main image.
        goodsSubmit.setImagePath(files.get(0).getPath());
        goodsSubmit.setImages(files);
        goodsSubmit.setName(name);
        goodsSubmit.setDescription(description);
        goodsSubmit.setDiscountRating(isCheck ? discountRating : "10");
        goodsSubmit.setIsPrice(isPrice);
        goodsSubmit.setIsFeatures(isFeatures);
        goodsSubmit.setIsPerformance(isPerformance);
        goodsSubmit.setIsSpecial(isSpecial);
        goodsSubmit.setCategoryId(categoryId);
        goodsSubmit.setBrand(brand);
        goodsSubmit.setBrandCountryId(brandCountryId);
        goodsSubmit.setManufactureCountryId(manufactureCountryId);
        goodsSubmit.setForGender(forGender);
        goodsSubmit.setWeight(weight);
        goodsSubmit.setLanguageId(languageId);
        goodsSubmit.setShippingCost(shippingCost);
        goodsSubmit.setSpecs(specsBeanList);
        // The region comes from the country name saved in preferences, looked up in the local
        // database.
        goodsSubmit.setRegionId(new SQLdm().getLocationByCountryName(this, PreUtils.getCountry(this)).getId());
        // On success the presenter calls loadSucAddGoods.
        mPresenter.submitGoods(goodsSubmit);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChooseCategory(CategoryChooseEvent event) {
        ProductCategory productCategory = event.getLanguage();
        // The id is kept even when the name for the app language is empty and the label stays
        // unchanged.
        categoryId = productCategory.getId();

        switch (PreUtils.getLanguage(this)) {
            case "zh":
                if (StringUtil.isNotEmpty(productCategory.getChineseName())) {
                    tv_category.setText(productCategory.getChineseName());
                }
                break;
            case "en":
                if (StringUtil.isNotEmpty(productCategory.getEnglishName())) {
                    tv_category.setText(productCategory.getEnglishName());
                }
                break;
            default:
                if (StringUtil.isNotEmpty(productCategory.getChineseName())) {
                    tv_category.setText(productCategory.getChineseName());
                }
                break;
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChooseLanguage(LanguageChooseEvent event) {
        Language language = event.getLanguage();
        // Same as categories: the id is always kept, and the label uses the English name for "en"
        // and the Chinese name otherwise.
        languageId = language.getId();

        switch (PreUtils.getLanguage(this)) {
            case "zh":
                if (StringUtil.isNotEmpty(language.getChineseName())) {
                    tv_language.setText(language.getChineseName());
                }
                break;
            case "en":
                if (StringUtil.isNotEmpty(language.getEnglishName())) {
                    tv_language.setText(language.getEnglishName());
                }
                break;
            default:
                if (StringUtil.isNotEmpty(language.getChineseName())) {
                    tv_language.setText(language.getChineseName());
                }
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChooseCountry(ChooseCountryEvent event) {

        // A city with an empty id is ignored, leaving both country fields as they were.
        if (!TextUtils.isEmpty(event.getCity().getId())) {

            // countryType was set when the row was tapped, so the answer goes to the field that
            // was asked for; any other value is ignored.
            switch (countryType) {
                case 0:
                    brandCountryId = event.getCity().getId();

                    if (CommonUtils.isZh()) {
                        tv_brand_country.setText(event.getCity().getName());
                    } else {
                        tv_brand_country.setText(event.getCity().getEnglishName());
                    }

                    break;
                case 1:
                    manufactureCountryId = event.getCity().getId();
                    if (CommonUtils.isZh()) {
                        tv_choose_country.setText(event.getCity().getName());
                    } else {
                        tv_choose_country.setText(event.getCity().getEnglishName());
                    }
                    break;

                default:

                    break;
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChooseSpeci(AddProductSpeciEvent event) {
        // A spec edited from its row replaces that row; one made with 添加规格 is added.
        if (event.getPosition() < 0) {
            productSpeciAdapter.addItem(event.getSpecsBean());
        } else {
            // The row is replaced in specsBeanList, the list the adapter was built with, and only
            // that row is redrawn.
            specsBeanList.set(event.getPosition(), event.getSpecsBean());
            productSpeciAdapter.notifyItemChanged(event.getPosition());
        }
    }


    @Override
    public void onDestroy() {
        // Unregistered before the activity is torn down so no picker event reaches a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    PopupWindow popupWindow;


    @Override
    public void onBackPressed() {

        // Back never leaves at once: it shows a confirmation popup, built on the first press.
        // Cancel dismisses it and drops it so the next back press builds it again, and leave
        // closes the screen. A window still held from before is shown again if it is hidden.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(mActivity);

            View view = LayoutInflater.from(mActivity).inflate(R.layout.view_stop_publish, null);
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the field makes the next back press rebuild the popup and dim the
                    // screen again.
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

            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            //设置PopupWindow高度
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            //设置PopupWindow背景颜色
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            //设置PopupWindow弹出和关闭时背景颜色渐变
            popupWindow.showAtLocation(titleView, Gravity.CENTER, 0, 0);
            setBackgroundAlpha(0.5f);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1);
                }
            });
        } else {

            if (!popupWindow.isShowing()) {
                popupWindow.showAtLocation(titleView, Gravity.CENTER, 0, 0);
            }

        }


    }

    /**
     * Sets the opacity of the whole activity window: 0.5 while a popup is open, 1 once it closes.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


}
