/*
 * Shows a short toast for a failed request. Connection failures and unrecognised errors share one
 * network text, timeouts get their own text, and an ApiException shows its own message.
 */
package jalvalix.angelshop.util;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class HttpExcUtil {
    /**
     * api 异常信息
     */
    public static void printError(Throwable throwable) {
        if (throwable instanceof ConnectException) {
            ToastUtil.showShort("网络异常，请检查网络设置");
        } else if (throwable instanceof SocketTimeoutException) {
            ToastUtil.showShort("服务器连接超时，请稍后再试");
        } else if (throwable instanceof ApiException) {// 业务错误
            ToastUtil.showShort(throwable.getMessage());
        } else {
            ToastUtil.showShort("网络异常，请检查网络设置");
        }
    }
}
