package jalvalix.angelshop.util;

import android.accounts.NetworkErrorException;

import java.io.IOException;

import jalvalix.angelshop.R;

public class ResponseExceptionUtil {

    /**
     * A NetworkErrorException or an IOException from the HTTP stack gets the fixed resource text.
     * Anything else toasts its raw message and is logged.
     */
    public static void showError(Throwable throwable){
        if(throwable instanceof NetworkErrorException || throwable instanceof IOException){
            ToastUtil.showShort(R.string.net_error);
        }else{
            ToastUtil.showShort(throwable.getMessage());

            throwable.printStackTrace();
            LogUtil.e("请求错误！" + throwable.getMessage());
        }
    }
}
