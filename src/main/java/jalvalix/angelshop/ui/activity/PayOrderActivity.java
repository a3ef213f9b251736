/*
 * Reads an order id and an amount from the launching intent, shows the amount, and lets the user
 * pay by WeChat Pay or Alipay. Tapping a payment row stores transferWay and asks the presenter for
 * payment parameters. The presenter answers through loadSucOrderPay, which hands off to the WeChat
 * SDK or to payV2; payV2 runs the Alipay call on a worker thread and posts the result to mHandler.
 * Both success paths end in mPayCallback, which broadcasts order and user events, opens
 * PaySucActivity and finishes. EventBus registration starts in initView and ends in onDestroy.
 */
package jalvalix.angelshop.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.PayMentBean;
import jalvalix.angelshop.data.event.OrderOperationEvent;
import jalvalix.angelshop.data.event.UserInfoEvent;
import jalvalix.angelshop.presenter.PayOrderPresenter;
import jalvalix.angelshop.ui.activity.base.BaseActivityView;
import jalvalix.angelshop.ui.activity.discovery.PaySucActivity;
import jalvalix.angelshop.ui.contract.PayOrderContract;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.NumberUtil;
import jalvalix.angelshop.util.ViewUtils;
import jalvalix.angelshop.util.alipay.AuthResult;
import jalvalix.angelshop.util.alipay.PayResult;
import jalvalix.angelshop.util.wechatpay.WeChatPayUtil;
import jalvalix.angelshop.widget.CustomTitleView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayOrderActivity extends BaseActivityView<PayOrderPresenter> implements
    PayOrderContract.View {

  @BindView(R.id.v_bar)
  CustomTitleView v_bar;

  @BindView(R.id.tv_money)
  TextView tv_money;

  private String orderId = "";
  private String money;
  // 1: WeChat Pay, 2: Alipay
  private int transferWay = 1;

  /**
   * Passed unchanged to orderPay together with orderId; it is 1 when the intent does not supply
   * it.
   */
  private int action = 1;
  private boolean isCancel = false;
  /**
   * Echoed back in the code-1 OrderOperationEvent on success; it is -1 when the intent does not
   * supply it.
   */
  private int position = -1;
  private int type = 1;

  private final int PAY_TYPE_BUY = 1;
  private final int PAY_TYPE_RELET = 2;
  private static final int SDK_PAY_FLAG = 1;

  private static final int SDK_AUTH_FLAG = 2;
  private PayCallback mPayCallback = null;
  /**
   * -1 means none was passed; any other value replaces orderId as the id handed to PaySucActivity.
   */
  private int oldOrderId = -1;
  @Override
  protected int provideContentViewId() {
    return R.layout.activity_pay_order;
  }

  @OnClick({R.id.rl_paypal, R.id.rl_balance})
  void onClick(View view) {
    // transferWay must be set before orderPay, because loadSucOrderPay reads it later to choose
    // the SDK: rl_paypal selects 2 (Alipay) and rl_balance selects 1 (WeChat Pay).
    switch (view.getId()) {
      case R.id.rl_paypal:
        transferWay = 2;
        mPresenter.orderPay(action, orderId, transferWay);
        break;
      case R.id.rl_balance:
        transferWay = 1;
        mPresenter.orderPay(action, orderId, transferWay);
        break;
    }
  }

  @Override
  protected void initView() {
    EventBus.getDefault().register(this);
    v_bar.setTitleText("收银台");
    v_bar.setBackClick(view -> finish());
    // money must be a numeric string, because parseFloat throws on a missing or malformed extra;
    // for example, "12.5" is parsed and then formatted by NumberUtil.getPriceFormat with argument
    // 1.
    money = getIntent().getStringExtra("allMoney");
    orderId = getIntent().getStringExtra("orderId");
    position = getIntent().getIntExtra("position", -1);
    type = getIntent().getIntExtra("type", 1);
    action = getIntent().getIntExtra("action", 1);
    oldOrderId = getIntent().getIntExtra("oldOrderId", -1);
    ViewUtils.setTextView(tv_money, NumberUtil.getPriceFormat(Float.parseFloat(money), 1));

    // Built once here and shared by both payment paths, so success handling is the same whichever
    // SDK completes.
    mPayCallback = () -> {
      EventBus.getDefault().post(new OrderOperationEvent(1, position));
      EventBus.getDefault().post(new OrderOperationEvent(2));
      EventBus.getDefault().post(new UserInfoEvent(1));
      HashMap<String, Object> params = new HashMap<>();
      // If oldOrderId is 37, PaySucActivity receives "37"; if it is -1, the current orderId string
      // is sent instead.
      params.put("orderId", oldOrderId == -1 ? orderId : "" + oldOrderId);
      ActivitySkipUtil.skipAnotherActivity(PayOrderActivity.this, PaySucActivity.class, params);
      finish();
    };
  }

  @Override
  public void initData() {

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
  public void loadSucOrderPay(PayMentBean baseModel) {
    // A transferWay other than 1 or 2 does nothing; the chosen branch reads only the matching part
    // of getQ().
    switch (transferWay) {
      case 1:
        PayReq request = WeChatPayUtil.getInstance().getParams(baseModel.getQ().getWxpay());
        WeChatPayUtil.getInstance().pay(request, mPayCallback);
        break;
      case 2:
        payV2(baseModel.getQ().getAlipay());
        break;
    }
  }

  @Override
  public void loadSucPayToken(String body) {

  }

  @Override
  protected void initInject() {
    getActivityComponent().inject(this);
  }

  /**
   * 支付宝支付业务
   */
  public void payV2(String orderInfo) {
    // payV2 on PayTask is called off the main thread, and its result map goes back through
    // mHandler, so the toast and the callback run on the handler's thread rather than the worker
    // thread.
    Runnable payRunnable = () -> {
      PayTask alipay = new PayTask(PayOrderActivity.this);
      Map<String, String> result = alipay.payV2(orderInfo, true);
      Message msg = new Message();
      msg.what = SDK_PAY_FLAG;
      msg.obj = result;
      mHandler.sendMessage(msg);
    };

    Thread payThread = new Thread(payRunnable);
    payThread.start();
  }

  /**
   * Created without a Looper argument while the activity is being constructed, so it handles
   * messages on that thread's looper.
   */
  private Handler mHandler = new Handler() {
    @SuppressWarnings("unused")
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case SDK_PAY_FLAG: {
          @SuppressWarnings("unchecked")
          PayResult payResult = new PayResult((Map<String, String>) msg.obj);
          String resultInfo = payResult.getResult();
          String resultStatus = payResult.getResultStatus();
          // 判断resultStatus 为9000则代表支付成功
          if (TextUtils.equals(resultStatus, "9000")) {
            if (mPayCallback != null)
              mPayCallback.paySuccess();
          } else {
            Toast.makeText(PayOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
          }
          break;
        }
        case SDK_AUTH_FLAG: {
          @SuppressWarnings("unchecked")
          AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
          String resultStatus = authResult.getResultStatus();
          // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
          if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
            Toast.makeText(PayOrderActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
          } else {
            // 其他状态值则为授权失败
            Toast.makeText(PayOrderActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
          }
          break;
        }
        default:
          break;
      }
    }
  };

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregistering stops operationCallback from being delivered to the destroyed activity.
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void operationCallback(OrderOperationEvent event) {
    switch (event.getCode()) {
      case 2:
        finish();
        break;
    }
  }

  /**
   * A single-method success hook; its only implementation is the lambda assigned in initView.
   */
  public interface PayCallback {
    public void paySuccess();
  }

}
