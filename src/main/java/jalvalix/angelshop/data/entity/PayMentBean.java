/*
 * Binds BaseModel to a QBean that carries the payment parameters for two channels.
 */
package jalvalix.angelshop.data.entity;

import jalvalix.angelshop.data.model.base.BaseModel;

/**
 * 支付（PayMent）：wxpay 为微信支付参数，alipay 为支付宝 orderInfo
 */
public class PayMentBean extends BaseModel<PayMentBean.QBean> {

    public static class QBean extends BaseQuery {
        /**
         * Either getter returns null if that channel was not filled in.
         */
        private WechatPay wxpay;
        private String alipay;

        public WechatPay getWxpay() {
            return wxpay;
        }

        public String getAlipay() {
            return alipay;
        }
    }
}
