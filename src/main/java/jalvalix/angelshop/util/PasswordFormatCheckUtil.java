/*
 * Validates a password with one regex whose lookaheads reject all-digit or all-letter input, so
 * "abc123" passes and "123456" fails.
 */
package jalvalix.angelshop.util;

/**
 * 密码格式：6-16位数字和字母组合
 */
public class PasswordFormatCheckUtil {

    public static boolean isPasswordLegal(String password) {
        return password != null && password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$");
    }
}
