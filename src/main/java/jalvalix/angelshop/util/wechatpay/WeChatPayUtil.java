/*
 * Sends a WeChat Pay request through the WeChat open SDK and reports the outcome to the caller.
 * One shared instance is created lazily. init must run before handleIntent, because handleIntent
 * uses msgApi directly. pay skips sending if init has not run. getParams copies a WechatPay
 * entity's fields into a PayReq, and pay stores the callback and sends the request. When the SDK
 * response arrives through handleIntent, onResp calls the stored callback on success or shows a
 * toast otherwise.
 */
package jalvalix.angelshop.util.wechatpay;

import android.content.Context;
import android.content.Intent;

import jalvalix.angelshop.data.entity.WechatPay;
import jalvalix.angelshop.ui.activity.PayOrderActivity;
import jalvalix.angelshop.util.ToastUtil;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatPayUtil implements IWXAPIEventHandler {
    private static WeChatPayUtil instance = null;
    private IWXAPI msgApi = null;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Set by each pay call, replacing any earlier callback, and read by onResp.
     */
    private PayOrderActivity.PayCallback mPayCallback = null;

    private WeChatPayUtil() {

    }

    public static WeChatPayUtil getInstance() {
        if (instance == null) {
            // The second null check inside the class lock stops two threads that both passed the
            // first check from each creating an instance.
            synchronized (WeChatPayUtil.class){
                if(instance == null){
                    instance = new WeChatPayUtil();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        msgApi = WXAPIFactory.createWXAPI(context,null);
        msgApi.registerApp(APP_ID);
    }

    public void handleIntent(Intent intent){
        msgApi.handleIntent(intent, this);
    }

    public void pay(PayReq request, PayOrderActivity.PayCallback payCallback) {
        mPayCallback = payCallback;
        if (msgApi != null) {
            msgApi.sendReq(request);
        }
    }

    public PayReq getParams(WechatPay wechatPay) {
        PayReq request = new PayReq();
        request.appId = wechatPay.getAppid();
        request.partnerId = wechatPay.getPartnerid();
        request.prepayId= wechatPay.getPrepayid();
        request.packageValue = wechatPay.getPackageX();
        request.nonceStr= wechatPay.getNoncestr();
        request.timeStamp= wechatPay.getTimestamp();
        request.sign= wechatPay.getSign();
        return  request;
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        String result = "";
        // Only pay responses map errCode to a message, so for other types result stays empty.
        if (baseResp.getType()== ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (baseResp.errCode) {
                case 0:
                    if (mPayCallback != null) {
                        mPayCallback.paySuccess();
                    }
                    break;
                case -2:
                    result = "用户取消操作";
                    break;
                case -4:
                    result = "授权失败";
                    break;
                case -5:
                    result = "不支付";
                    break;
                default:
                    result = "未知错误 ";
                    break;
            }
        }

        // Code 0 is reported only through the callback. Any other code shows result as a toast,
        // for example -2 shows the cancel text.
        if (baseResp.errCode!= 0) {
            ToastUtil.showShort(result);
        }
    }
}
