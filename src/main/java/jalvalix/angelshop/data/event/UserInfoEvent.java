/*
 * Immutable event wrapping one int code; no value range is enforced here.
 */
package jalvalix.angelshop.data.event;

/**
 * 用户信息：1 需要刷新，2 已刷新
 */
public class UserInfoEvent {
    private int code;

    public UserInfoEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
