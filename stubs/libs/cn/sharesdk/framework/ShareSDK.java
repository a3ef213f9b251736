// Stand-in for ShareSDK (cn.sharesdk.framework), not served by any registry: hands out a platform for each name asked.
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform();
    }
}
