/*
 * Reads a whole assets file into a UTF-8 string; if opening or reading fails, it logs the error
 * and returns "".
 */
package jalvalix.angelshop.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    /**
     * 读取 assets 下的文本文件（UTF-8），读取失败返回空字符串
     */
    public static String readAssets(Context context, String fileName) {
        // try-with-resources closes the stream whether or not reading succeeds. An empty file and
        // a failed read both give "", so callers cannot tell them apart.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            LogUtil.e("读取assets文件失败：" + fileName);
            return "";
        }
    }
}
