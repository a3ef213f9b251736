/*
 * Collects a shipping company, tracking number and link for one order and submits them to the
 * server. The order id arrives as a string intent extra. The submit button checks the three fields
 * in order, then builds an OrderUpdate holding a Shipping object. It wraps that in an RsaJsonUtil
 * request body with the session id and sends it through the injected ApiService. On a successful
 * reply it posts RefreshOrderList on the EventBus and closes the screen.
 */
package jalvalix.angelshop.ui.activity;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.entity.OrderUpdate;
import jalvalix.angelshop.data.event.RefreshOrderList;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.util.ResponseExceptionUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.CustomTitleView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 物流填写界面（orderID）
 */

public class LogisticsActivity extends BaseActivity {


    @BindView(R.id.title_view)
    CustomTitleView titleView;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_no)
    EditText etNo;
    @BindView(R.id.tv_link)
    EditText tvLink;
    /**
     * Order id taken from the "id" extra in initView; it is kept as text and parsed to int only
     * when submitting.
     */
    String id;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_logistics;
    }

    @Override
    protected void initView() {
        titleView.setTitleWithLeftClick(R.string.add_shipping_information, finishListener());
        // Fills apiService, which postLogistics needs, so it must run before any submit.
        getActivityComponent().inject(this);

        // getExtras() is read with no fallback, so the caller must supply a Bundle containing an
        // "id" string.
        id = getIntent().getExtras().getString("id");
    }

    /**
     * Nothing is fetched on open; all work starts from the submit button.
     */
    @Override
    public void initData() {

    }

    @OnClick(R.id.btn_login)
    public void onViewClicked() {
        verifyEmpty();
    }

    /**
     * Stops at the first empty field, so at most one toast shows and no request is sent. For
     * example, with a company filled but a blank tracking number, only please_enter_tracking
     * appears. TextUtils.isEmpty only checks length, so text of spaces passes.
     */
    private void verifyEmpty() {
        if (TextUtils.isEmpty(etCompany.getText().toString())) {
            ToastUtil.showShort(getString(R.string.please_enter_package));
            return;
        }
        if (TextUtils.isEmpty(etNo.getText().toString())) {
            ToastUtil.showShort(getString(R.string.please_enter_tracking));
            return;
        }
        if (TextUtils.isEmpty(tvLink.getText().toString())) {
            ToastUtil.showShort(getString(R.string.please_enter_link));
            return;
        }

        // Integer.parseInt needs id to be a plain decimal integer string.
        postLogistics(Integer.parseInt(id));
    }

    @Inject
    ApiService apiService;

    // 物流
    private void postLogistics(int id) {

        // The "a" and "order" entries are both put before getRequestBody serialises the payload.
        RsaJsonUtil rsa = RsaJsonUtil.getRsaUtil();
        rsa.put("a", "5");
        // Only the id and shipping are set on this OrderUpdate.
        OrderUpdate orderBean = new OrderUpdate();
        orderBean.setId(id);
        OrderUpdate.Shipping ship = new OrderUpdate.Shipping();

        ship.setCompany(etCompany.getText().toString());
        ship.setShippingNo(etNo.getText().toString());
        ship.setLink(tvLink.getText().toString());

        orderBean.setShipping(ship);
        rsa.put("order", orderBean);

        // The request is named OrderUpdate and carries the stored session id. The network call
        // runs on the io scheduler, and callbacks arrive on the main thread, where finish() and
        // toasts belong.
        apiService.orderUpdate(rsa.getRequestBody("OrderUpdate", PreUtils.getSessionId()))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseModel<BaseQuery>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The screen stays open with its input kept, so the user can submit again.
                        ResponseExceptionUtil.showError(e);
                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> baseQuery) {

                        // A null reply or missing q is ignored. An unsuccessful q also leaves the
                        // screen open with no message.
                        if (baseQuery != null && baseQuery.getQ() != null) {
                            BaseQuery q = baseQuery.getQ();
                            if (q.isSucceed()) {
                                // 通知刷新数据
                                EventBus.getDefault().post(new RefreshOrderList());
                                finish();
                            }
                        }

                    }
                });

    }


}
