/*
 * Shows the goods of one want-buy as swipeable tabs, one ShoppingListFragment per item, opened at
 * the "position" extra. The want-buy arrives as the serialized "wantbuy" extra, and its isOffer
 * value decides which bottom action is shown. onViewClicked either closes the want-buy through
 * closeWantBuy or opens the quoting screen, and it sends users who are not logged in to
 * LoginActivity instead. apiService is injected in initData, so initData must have run before
 * closeWantBuy is called.
 */
package jalvalix.angelshop.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.entity.Goods;
import jalvalix.angelshop.data.entity.WantBuy;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.activity.login.LoginActivity;
import jalvalix.angelshop.ui.adapter.FragPagerAdapter;
import jalvalix.angelshop.ui.fragment.ShoppingListFragment;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.CommonUtils;
import jalvalix.angelshop.util.ConstantsUtil;
import jalvalix.angelshop.util.ResponseExceptionUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.CustomTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 采购清单
 */

public class ShoppingListActivity extends BaseActivity {
    @BindView(R.id.title_view)
    CustomTitleView titleView;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_modify)
    TextView tvRight;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Inject
    ApiService apiService;
    /**
     * Pages for the ViewPager, filled once in initView in goods order.
     */
    List<Fragment> fragments = new ArrayList<>();

    WantBuy wantBuy;
    List<Goods> goods = new ArrayList<>();
    /**
     * Index of the tab shown first; it defaults to 0.
     */
    int position;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_shopping_list;
    }

    @Override
    protected void initView() {
        wantBuy= (WantBuy) getIntent().getSerializableExtra("wantbuy");
        // The "wantbuy" extra is required, because getGoodses is called on it with no null check.
        goods=wantBuy.getGoodses();
        position= getIntent().getIntExtra("position",0);
        titleView.setTitleText(R.string.shopping_list);
        titleView.setBackClick(finishListener());
        // One page per goods item. Each fragment gets its goods item as "goods".
        for (int i=0;i<goods.size();i++){
            ShoppingListFragment fragment=new ShoppingListFragment();
            Bundle bundle=new Bundle();
            bundle.putSerializable("goods",goods.get(i));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // The adapter receives the fragments list built above; the anonymous subclass only adds
        // tab titles.
        viewPager.setAdapter(new FragPagerAdapter(getSupportFragmentManager(), fragments) {
            @Override
            public CharSequence getPageTitle(int position) {
                // Chinese titles count from one through position + 1. The other branch also counts
                // from one.
                return CommonUtils.isZh() ? ("商品" + ConstantsUtil.ToCH(position + 1)) : ("NO." + (position + 1));
            }
        });
        // setupWithViewPager builds the tabs from the adapter's page titles, so it must follow
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        // When isOffer is "1", the close button is hidden. Otherwise the right button gets a fixed
        // label, and both buttons stay visible.
        if ("1".equals(wantBuy.getIsOffer()))
            tvLeft.setVisibility(View.GONE);
        else
            tvRight.setText("立即报价");
        // Selecting the page after setAdapter lets the pager open straight at the requested item.
        // ViewPager clamps a position past the last page.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void initData() {
        getActivityComponent().inject(this);
    }

    @OnClick({R.id.tv_left, R.id.tv_modify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                showProgress();
                // The progress shown here is dismissed in onNext, onCompleted or onError.
                closeWantBuy();
                break;
            case R.id.tv_modify:
                // Quoting needs a login. The want-buy is passed under "wantbuy" to
                // EditQuoteActivity.
                if (PreUtils.isLogin(mActivity)) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("wantbuy", wantBuy);
                    ActivitySkipUtil.skipAnotherActivity(mActivity, EditQuoteActivity.class, hashMap);
                } else {
                    ActivitySkipUtil.skipAnotherActivity(mActivity, LoginActivity.class);
                }
                break;
        }
    }

    /**
     * 关闭求购清单
     */
    private void closeWantBuy() {
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        // Sends "action" = "1" as a string, with the want-buy id, to "WantBuyUpdate".
        rsaUtil.put("action", "1");
        rsaUtil.put("id", wantBuy.getId());
        RequestBody requestBody = rsaUtil.getRequestBody("WantBuyUpdate", PreUtils.getSessionId(mActivity));
        apiService.wantBuyUpdate(requestBody)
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
                        ResponseExceptionUtil.showError(e);
                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> baseModel) {
                        // The progress is dismissed first, before any toast or finish.
                        dismissProgress();
                        if (baseModel == null || baseModel.getQ() == null || !baseModel.getQ().isSucceed()) {
                            // A message is shown only when the response carries a non-null description
                            // from getD; other failures are silent.
                            if (baseModel != null && baseModel.getQ() != null && baseModel.getQ().getD() != null) {
                                ToastUtil.showShort(baseModel.getQ().getD());
                            }
                        } else {
                            // On success, a toast is shown and then the screen closes.
                            ToastUtil.showShort(R.string.success);
                            finish();
                        }
                    }
                });
    }
}
