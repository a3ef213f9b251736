// Stand-in for ShareSDK (cn.sharesdk.framework), not served by any registry: a platform's stored sign-in; nobody is signed in here, so every value is empty.
package cn.sharesdk.framework;

public class PlatformDb {

    public String getToken() {
        return "";
    }

    public String getUserId() {
        return "";
    }

    public String getUserIcon() {
        return "";
    }

    public String getUserName() {
        return "";
    }

    public String getUserGender() {
        return "";
    }
}
