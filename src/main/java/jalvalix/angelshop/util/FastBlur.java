/*
 * Blurs a bitmap by running a sliding-window average over its ARGB ints, twice in each direction.
 * doBlur copies the pixels into an array. boxBlur then alternates between that array and a scratch
 * array, blurring rows into the scratch and columns back. The final values are written into the
 * bitmap that doBlur returns.
 */
package jalvalix.angelshop.util;

import android.graphics.Bitmap;

/**
 * 位图模糊：水平、竖直两个方向各做两遍滑动窗口均值（近似高斯模糊）。
 */
public class FastBlur {

    /**
     * @param sentBitmap       原图
     * @param radius           模糊半径，小于 1 时返回 null
     * @param canReuseInBitmap true 时直接在原图上修改，否则先复制一份
     */
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        if (radius < 1) {
            return null;
        }
        // Changes the original only when the caller allows it and the bitmap is mutable; otherwise
        // it makes a mutable copy, using ARGB_8888 when the source config is null.
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable() ? sentBitmap
                : sentBitmap.copy(sentBitmap.getConfig() != null ? sentBitmap.getConfig() : Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        // Each pass ends with its results back in pix, so setPixels below reads the finished
        // image.
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pix, tmp, w, h, radius, true);
            boxBlur(tmp, pix, w, h, radius, false);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * 一个方向的滑动窗口均值，窗口为 2*radius+1，边缘取边界像素
     */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        int div = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * w : line;
            int step = horizontal ? 1 : w;
            int a = 0, r = 0, g = 0, b = 0;
            // Fills the window sum for the first output pixel; clamp repeats the edge pixel for
            // positions before the start.
            for (int i = -radius; i <= radius; i++) {
                int p = src[start + clamp(i, len) * step];
                a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                // Integer division truncates. Example with radius 1 and row 10,20,30: the first
                // window is 10,10,20, so 40/3 gives 13. Then 10 leaves and 30 enters, so 60/3
                // gives 20, and the next window gives 80/3 = 26.
                dst[start + i * step] = ((a / div) << 24) | ((r / div) << 16) | ((g / div) << 8) | (b / div);
                int out = src[start + clamp(i - radius, len) * step];
                int in = src[start + clamp(i + radius + 1, len) * step];
                // The unsigned shift for alpha keeps the top byte from turning negative.
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
