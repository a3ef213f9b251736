/*
 * Converts non-negative integers of up to five digits into Chinese numeral text. It writes the
 * leading digit with its place unit, then recurses on the remainder.
 */
package jalvalix.angelshop.util;

public class ConstantsUtil {

    /**
     * 功    能：将int型转换成汉字数字字符
     *
     * @param intInput 参数说明：intInput要转换的整数
     * @return 返回值：转换完成的汉字数字字符串
     */
    public static String ToCH(int intInput) {
        int si = intInput;
        String sd = "";
        // The branch is chosen by digit count. Six or more digits match no branch and return an
        // empty string. Zero also gives an empty string, because GetCH has no character for it.
        if (String.valueOf(si).length() == 1) {// 个
            sd += GetCH(intInput);
        } else if (String.valueOf(si).length() == 2) {// 十
            // A leading 1 is written as just "十", so 15 becomes "十五". A trailing zero adds
            // nothing, so 20 becomes "二十".
            if (String.valueOf(si).substring(0, 1).equals("1")) {
                sd += "十";
            } else {
                sd += (GetCH(intInput / 10) + "十");
            }
            sd += ToCH(intInput % 10);
        } else if (String.valueOf(si).length() == 3) {// 百
            sd += (GetCH(intInput / 100) + "百");
            // A remainder shorter than the next place gets a "零" gap: 105 gives "一百" + "零" + "五".
            if (intInput % 100 != 0 && String.valueOf(intInput % 100).length() < 2)
                sd += "零";
            // Remainders 10 to 19 come back from the two-digit branch without their "一", so it is
            // added here: 115 gives "一百一十五".
            if (intInput % 100 >= 10 && intInput % 100 < 20)
                sd += "一";
            sd += ToCH(intInput % 100);
        } else if (String.valueOf(si).length() == 4) {// 千
            sd += (GetCH(intInput / 1000) + "千");
            // For example, 1015 gives "一千", then "零" because 15 has two digits, then "一", then
            // "十五".
            if (intInput % 1000 != 0 && String.valueOf(intInput % 1000).length() < 3)
                sd += "零";
            if (intInput % 1000 >= 10 && intInput % 1000 < 20)
                sd += "一";
            sd += ToCH(intInput % 1000);
        } else if (String.valueOf(si).length() == 5) {// 万
            sd += (GetCH(intInput / 10000) + "万");
            if (intInput % 10000 != 0 && String.valueOf(intInput % 10000).length() < 4)
                sd += "零";
            if (intInput % 10000 >= 10 && intInput % 10000 < 20)
                sd += "一";
            sd += ToCH(intInput % 10000);
        }
        return sd;
    }

    /**
     * 功    能：将一位阿拉伯数字转换成汉字数字
     *
     * @param input 要转换的数字（1-9）
     * @return 返回值：转换完成的汉字数字，其他值返回空字符串
     */
    private static String GetCH(int input) {
        // Anything outside 1 to 9 gives an empty string, which is how zero digits drop out.
        String sd = "";
        switch (input) {
            case 1:
                sd = "一";
                break;
            case 2:
                sd = "二";
                break;
            case 3:
                sd = "三";
                break;
            case 4:
                sd = "四";
                break;
            case 5:
                sd = "五";
                break;
            case 6:
                sd = "六";
                break;
            case 7:
                sd = "七";
                break;
            case 8:
                sd = "八";
                break;
            case 9:
                sd = "九";
                break;
            default:
                break;
        }
        return sd;
    }
}
