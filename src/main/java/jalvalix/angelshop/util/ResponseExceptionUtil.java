package jalvalix.angelshop.util;

import android.accounts.NetworkErrorException;

import jalvalix.angelshop.R;

public class ResponseExceptionUtil {

    /**
     * Only NetworkErrorException gets the fixed resource text. Anything else toasts its raw
     * message and is logged.
     */
    public static void showError(Throwable throwable){
        if(throwable instanceof NetworkErrorException){
            ToastUtil.showShort(R.string.net_error);
        }else{
            ToastUtil.showShort(throwable.getMessage());

            throwable.printStackTrace();
            LogUtil.e("请求错误！" + throwable.getMessage());
        }
    }
}
