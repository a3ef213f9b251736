// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare), not served by any registry: a share to one platform; the service is not available here, so show() reports an error to the callback.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private String platform;
    private PlatformActionListener callback;

    // The content setters take what a share would carry; nothing can be sent with it here.
    public void setTitle(String title) {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setUrl(String url) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /** Reports the share as failed, on the main thread. */
    public void show(Context context) {
        if (callback == null) return;
        Platform target = ShareSDK.getPlatform(platform);
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onError(target, Platform.ACTION_SHARE, new Throwable(Platform.UNAVAILABLE)));
    }
}
