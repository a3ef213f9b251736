/*
 * Carries no data, so receivers can react only to its type.
 */
package jalvalix.angelshop.data.event;

/**
 * 退出登录
 */
public class LoginExit  {
    public LoginExit(){
    }
}
