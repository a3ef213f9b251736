// Stand-in for ShareSDK (cn.sharesdk.framework), not served by any registry: a share / third-party sign-in platform; the service is not available here, so every action reports an error.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final String UNAVAILABLE = "分享与第三方登录服务在此不可用";
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    /** No account is ever signed in. */
    public boolean isAuthValid() {
        return false;
    }

    public void removeAccount(boolean removeCookie) {
    }

    /** Whether to sign in through the platform's own app; there is none to use here. */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** Signs in and fetches the user's profile: reported as an error on the main thread. */
    public void showUser(String account) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(this, ACTION_USER_INFOR, new Throwable(UNAVAILABLE)));
    }
}
