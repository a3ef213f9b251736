/*
 * Formats prices and point amounts. Whole multiples of isInteger print with no decimals and
 * anything else prints with one. With isInteger 1, 12.0 gives "￥12" and 12.5 gives "￥12.5". An
 * isInteger of 0 produces a NaN remainder, which keeps the integer format.
 */
package jalvalix.angelshop.util;

public class NumberUtil {

    public static String getPriceFormat(float price, int isInteger) {
        String format = "￥%.0f";
        if (price % isInteger > 0) {
            format = "￥%.1f";
        }
        return String.format(format, price);
    }

    public static String getPriceFormat(double price, int isInteger) {
        String format = "￥%.0f";
        if (price % isInteger > 0) {
            format = "￥%.1f";
        }
        return String.format(format, price);
    }

    public static String getIntegralFormat(double price, int isInteger) {
        String format = "%.0f";
        if (price % isInteger > 0) {
            format = "%.1f";
        }
        return String.format(format, price);
    }

}
