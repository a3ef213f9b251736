// Stand-in for ShareSDK's WeChat Moments platform (cn.sharesdk.wechat.moments), not served by any registry: its platform name.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
