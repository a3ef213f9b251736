/*
 * Parses an authorization result map into a status and two codes. resultStatus is read as is,
 * while the result string is split on & and each key=value piece starting with auth_code or
 * result_code is cut after its header. A null map or an empty result leaves the affected fields
 * null.
 */
package jalvalix.angelshop.util.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果（AuthTask.authV2 返回的 Map）：resultStatus，
 * 以及 result 中 "key=value&..." 形式的 result_code、auth_code
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    /**
     * @param removeBrackets 是否去掉值两端的双引号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Pieces matching neither prefix are ignored; a key that appears twice keeps its last
        // value.
        for (String value : result.split("&")) {
            if (value.startsWith("auth_code")) {
                authCode = getValue("auth_code=", value, removeBrackets);
            } else if (value.startsWith("result_code")) {
                resultCode = getValue("result_code=", value, removeBrackets);
            }
        }
    }

    private String getValue(String header, String data, boolean removeBrackets) {
        // Math.min keeps substring in range when a piece is shorter than its header, e.g. a bare
        // "auth_code" yields "". With removeBrackets, result_code="200" becomes 200.
        String value = data.substring(Math.min(header.length(), data.length()));
        if (removeBrackets && value.startsWith("\"")) {
            value = value.substring(1);
        }
        if (removeBrackets && value.endsWith("\"")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
