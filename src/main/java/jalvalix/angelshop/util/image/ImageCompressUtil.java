/*
 * Shrinks an image file in place in two stages. A bounds-only decode picks a power-of-two sample
 * size that brings the longer side to MAX_SIDE or below. The decoded bitmap is then re-encoded as
 * JPEG, with quality stepping down from 90 until it fits MAX_BYTES, and the bytes overwrite the
 * original path.
 */
package jalvalix.angelshop.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import jalvalix.angelshop.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 上传前压缩图片：长边缩到 MAX_SIDE 以内、JPEG 质量递减到 MAX_BYTES 以内，写回原路径。
 * 已小于 MAX_BYTES 的图片不动。
 */
public class ImageCompressUtil {

    private static final int MAX_SIDE = 1280;
    private static final int MAX_BYTES = 200 * 1024;

    public static void compressImage(Context context, String path) {
        File file = new File(path);
        if (!file.isFile() || file.length() <= MAX_BYTES) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubling keeps the sample a power of two, which the decoder applies exactly; e.g. a
        // 4000x3000 image tests 4000 and 2000, then stops at 1000 with sample 4.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality stops at 10; if the image is still over MAX_BYTES then, that last encoding is
        // written anyway.
        while (out.size() > MAX_BYTES && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // The bitmap is no longer needed once its bytes are held in memory.
        bitmap.recycle();
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.writeTo(fos);
        } catch (Exception e) {
            LogUtil.e("图片压缩失败：" + e.getMessage());
        }
    }
}
