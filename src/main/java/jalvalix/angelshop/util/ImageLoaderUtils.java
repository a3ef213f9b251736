/*
 * Loads images into ImageViews with Picasso. Every display method goes through load, which turns
 * the string into a request: null when empty, a File for absolute paths, the server upload URL for
 * paths starting with "20", and the string unchanged otherwise. Each method then adds RGB_565
 * decoding and its own sizing or shape transform.
 */
package jalvalix.angelshop.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.app.App;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.io.File;

/**
 * Picasso 加载图片：网络地址、上传目录下的存储路径（20…）、本地文件路径或 Uri 字符串；地址为空时只清空图片
 */
public class ImageLoaderUtils {

    public static void displayImage(ImageView imageView, String url) {
        // RGB_565 uses two bytes per pixel instead of four and has no alpha channel.
        load(url).config(Bitmap.Config.RGB_565).into(imageView);
    }

    /**
     * 铺满控件、居中裁剪
     */
    public static void displayCenterImage(ImageView imageView, String url) {
        // fit waits until the view has been measured, then scales the image to the view's size.
        load(url).config(Bitmap.Config.RGB_565).fit().centerCrop().into(imageView);
    }

    /**
     * 按 sizeDp 见方缩放后居中裁剪
     */
    public static void displayCenterImage(ImageView imageView, String url, int sizeDp) {
        // Example: 60dp at density 2 resizes to 120 by 120 px before cropping.
        int size = CommonUtils.dip2px(imageView.getContext(), sizeDp);
        load(url).config(Bitmap.Config.RGB_565).resize(size, size).centerCrop().into(imageView);
    }

    /**
     * 圆形图片（头像）
     */
    public static void displayCircleImage(ImageView imageView, String url) {
        load(url).config(Bitmap.Config.RGB_565).transform(new CircleTransformation()).into(imageView);
    }

    private static RequestCreator load(String url) {
        Picasso picasso = Picasso.with(App.getInstance());
        if (StringUtil.isEmpty(url)) {
            // Loading a null path makes Picasso cancel the view's pending request and set its
            // placeholder, so an old image is not left showing.
            return picasso.load((String) null);
        }
        // This check runs before the "20" prefix check, so an absolute path is always read as a
        // local file.
        if (url.startsWith("/")) {
            return picasso.load(new File(url));
        }
        if (url.startsWith("20")) {
            // Example: "20ab/c.jpg" becomes base_url followed by "uploadfiles/20ab/c.jpg", so
            // base_url must end with a slash.
            return picasso.load(App.getInstance().getString(R.string.base_url) + "uploadfiles/" + url);
        }
        return picasso.load(url);
    }

    /**
     * 圆形裁剪：取中间的正方形画成圆
     */
    private static class CircleTransformation implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            int size = Math.min(source.getWidth(), source.getHeight());
            // Crops the centred square: a 400x300 source gives size 300 starting at x 50, y 0.
            Bitmap squared = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            float r = size / 2f;
            new Canvas(result).drawCircle(r, r, r, paint);
            // createBitmap can return the source itself when the crop covers the whole image, so
            // the check keeps it from being recycled twice.
            if (squared != source) {
                squared.recycle();
            }
            // Picasso expects the input bitmap to be recycled when a transform returns a new one.
            source.recycle();
            return result;
        }

        @Override
        public String key() {
            // Picasso uses this key in its cache key, so a constant key fits a transform that has
            // no settings.
            return "circle";
        }
    }

    /**
     * 圆角：radius 为圆角半径，margin 为四周留白（px）
     */
    public static class RoundedCornersTransformation implements Transformation {
        private final int radius;
        private final int margin;

        public RoundedCornersTransformation(int radius, int margin) {
            this.radius = radius;
            this.margin = margin;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            int width = source.getWidth();
            int height = source.getHeight();
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // Draws only inside the inset rectangle, so the margin band and the cut corners stay
            // transparent in the ARGB_8888 result.
            new Canvas(result).drawRoundRect(new RectF(margin, margin, width - margin, height - margin), radius, radius, paint);
            source.recycle();
            return result;
        }

        @Override
        public String key() {
            // The key includes both settings, so different radii or margins are cached separately.
            return "RoundedCornersTransformation(radius=" + radius + ", margin=" + margin + ")";
        }
    }
}
