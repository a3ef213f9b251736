/*
 * Immutable event holding the new login state as a single boolean.
 */
package jalvalix.angelshop.data.event;

/**
 * 登录状态的改变
 */
public class LoginEvent {
    private boolean login;

    public LoginEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}
