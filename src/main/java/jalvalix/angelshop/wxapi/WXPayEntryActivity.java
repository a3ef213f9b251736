/*
 * Receives the payment result intent, both when created and when it is delivered again to a
 * running instance. It passes the intent to the WeChatPayUtil singleton and then finishes at once,
 * showing nothing of its own.
 */
package jalvalix.angelshop.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import jalvalix.angelshop.util.wechatpay.WeChatPayUtil;

/**
 * 微信支付结果回调页：微信传回的 Intent 交给 WeChatPayUtil 处理（结果在其 onResp 中回调），然后关闭
 */
public class WXPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatPayUtil.getInstance().handleIntent(getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WeChatPayUtil.getInstance().handleIntent(intent);
        finish();
    }
}
