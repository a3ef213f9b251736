/*
 * Holds the two entries of a payment result map as given; a null map leaves both getters returning
 * null, and result is not parsed.
 */
package jalvalix.angelshop.util.alipay;

import java.util.Map;

/**
 * 支付宝支付结果（PayTask.payV2 返回的 Map）：resultStatus、result
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
