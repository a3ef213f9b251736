/*
 * Shows the user's addresses from the server in a RecyclerView, with each row bound by
 * AddressListItemViewBinder. An AddressesBean posted on EventBus is handled by the action stored
 * under "adressAction": 0 sets it as the default, 2 deletes it, and 3 returns it to the caller as
 * result code 1. getData replaces the whole list each time it runs, whether from initData,
 * onResume, pull-to-refresh, load-more, or a successful set or delete. The tv1 button opens
 * AddressInfoActivity with addressSubType 0. The activity registers on EventBus in initView and
 * unregisters in onDestroy.
 */
package jalvalix.angelshop.ui.activity.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.AddressListBean;
import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.AddressInfoActivity;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.itemviewbinder.AddressListItemViewBinder;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.HttpExcUtil;
import jalvalix.angelshop.util.LogUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.util.pre.PreferencesUtils;
import jalvalix.angelshop.widget.CustomTitleView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.drakeet.multitype.MultiTypeAdapter;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：地址列表页
 * <p>
 */
public class AddressListActivity extends BaseActivity {

    /**
     * This field and the next two are injected in initData; getData and the action requests
     * dereference all three.
     */
    @Inject
    Context mContext;

    @Inject
    ApiService apiService;

    /**
     * switchAction and doDeleteAction put "a" and "id" on this shared instance before building
     * their request bodies.
     */
    @Inject
    RsaJsonUtil rsaJsonUtil;

    @BindView(R.id.title_view)
    CustomTitleView titleView;

    @BindView(R.id.rv)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MultiTypeAdapter adapter;

    /**
     * Handed to the adapter as its items, then cleared and refilled in place on each load so the
     * adapter keeps the same list.
     */
    private List<AddressListBean.QBean.AddressesBean> addressesBeans = new ArrayList<>();


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initView() {
        // Pairs with the unregister in onDestroy, so address events reach this activity only
        // between those two calls.
        EventBus.getDefault().register(this);
        titleView.setTitleText("地址管理");
        titleView.setBackClick(finishListener());
        adapter = new MultiTypeAdapter();
        adapter.register(AddressListBean.QBean.AddressesBean.class, new AddressListItemViewBinder());
        recyclerView.setAdapter(adapter);

        // Refresh re-enables load-more before reloading. The load-more handler below also calls
        // getData, which fetches and replaces the full list rather than adding to it.
        refreshLayout.setOnRefreshListener(layout -> {
            refreshLayout.setLoadmoreFinished(false);
            getData();
        });
        refreshLayout.setOnLoadmoreListener(layout -> {
            getData();
        });


    }

    @OnClick({R.id.tv1})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv1:
                HashMap<String, Object> map = new HashMap<>();
                map.put("addressSubType", 0);
                ActivitySkipUtil.skipAnotherActivityApp(mActivity, AddressInfoActivity.class, map);
                break;
        }
    }

    @Override
    public void initData() {
        // Injection happens here, before the first getData, which needs rsaJsonUtil, apiService
        // and mContext.
        getActivityComponent().inject(this);
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume shows addresses added or changed in AddressInfoActivity when
        // the user comes back.
        onRefresh();
    }

    /**
     * MAIN mode: this runs on the main thread. The stored "adressAction" picks the
     * action and defaults to 0 when unset. Other values do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSetDefAdress(AddressListBean.QBean.AddressesBean addressesBean) {
        LogUtil.d(addressesBean.getMobile());
        int adressAction = PreferencesUtils.getInt(mContext, "adressAction", 0);
        if (adressAction == 0)//如果为设置默认地址
            switchAction(1, addressesBean.getId());
        else if (adressAction == 3) {//如果为下单时候选择地址
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("id", addressesBean.getId());
            bundle.putString("consignee", addressesBean.getConsignee());
            bundle.putString("mobile", addressesBean.getMobile());
            bundle.putString("regionId", addressesBean.getRegionId());
            bundle.putString("street", addressesBean.getStreet());
            bundle.putString("regionInfo", addressesBean.getAddress());
            intent.putExtras(bundle);
            // The result code is 1 rather than RESULT_OK, so the caller must test for 1. The
            // address text is returned under the key "regionInfo".
            setResult(1, intent);
            finish();
        } else if (adressAction == 2) {//如果为删除操作
            // Deletion sends action 1, the same action value the default-address branch passes to
            // switchAction.
            doDeleteAction(1, addressesBean.getId());
        }
    }

    /**
     * Replaces the whole list. On error the refresh and load-more indicators are finished; when
     * q is null they are not finished.
     */
    public void getData() {
        RequestBody requestBody = rsaJsonUtil.getRequestBody("AddressList", PreUtils.getSessionId(mContext));
        addSubscription(apiService.getAddressList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddressListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        HttpExcUtil.printError(e);
                    }

                    @Override
                    public void onNext(AddressListBean bean) {
                        // A reply with null q is ignored entirely and leaves the refresh and
                        // load-more indicators running.
                        if (bean.getQ() != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadmore();
                            addressesBeans.clear();
                            addressesBeans.addAll(bean.getQ().getAddresses());
                            adapter.setItems(addressesBeans);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }));
    }


    /**
     * @param action 操作类型
     * @param id     地址id
     */
    public void switchAction(int action, int id) {
        // Sends the action number as "a" and the address id as "id" with the request name
        // "SwitchAction".
        rsaJsonUtil.put("a", action);
        rsaJsonUtil.put("id", id);
        addSubscription(apiService.switchAction(rsaJsonUtil.getRequestBody("SwitchAction", PreUtils.getSessionId(mContext)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<BaseQuery>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        HttpExcUtil.printError(e);
                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> baseModel) {
                        // Any non-null q counts as success; isSucceed is not checked here, unlike
                        // in doDeleteAction. Success reloads the list.
                        if (baseModel.getQ() != null) {
                            ToastUtil.showShort("设置成功！");
                            getData();
                        } else {
                            ToastUtil.showShort("设置失败，请检查网络连接！");
                        }
                    }
                }));
    }

    /**
     * This call is passed to addSubscription, like getData and switchAction. Its session id
     * is read without mContext.
     */
    public void doDeleteAction(int action, int id) {
        rsaJsonUtil.put("a", action);
        rsaJsonUtil.put("id", id);
        RequestBody requestBody = rsaJsonUtil.getRequestBody("doDeleteAction", PreUtils.getSessionId());
        addSubscription(apiService.doDeleteAction(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<BaseQuery>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort("删除失败，请检查网络连接！");
                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> baseModel) {
                        // Only a succeeded reply toasts and reloads. A reply with q present but
                        // not succeeded shows nothing.
                        if (baseModel.getQ() != null && baseModel.getQ().isSucceed()) {
                            ToastUtil.showShort("删除成功！");
                            getData();
                        }

                    }
                }));
    }

    /**
     * Called from onResume; it only delegates to getData.
     */
    private void onRefresh() {
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
