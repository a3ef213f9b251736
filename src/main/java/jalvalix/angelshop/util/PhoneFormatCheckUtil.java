/*
 * Validates a phone string against one eleven-digit pattern; null returns false.
 */
package jalvalix.angelshop.util;

/**
 * 中国大陆手机号码：1 开头，第二位 3-9，共 11 位
 */
public class PhoneFormatCheckUtil {

    public static boolean isChinaPhoneLegal(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }
}
