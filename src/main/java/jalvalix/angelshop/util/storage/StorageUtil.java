/*
 * Holds one process-wide root path and builds file paths under it, creating the type's
 * subdirectory on demand. The root is set by init, or lazily on the first getWritePath call.
 */
package jalvalix.angelshop.util.storage;

import android.content.Context;
import android.text.TextUtils;

import jalvalix.angelshop.app.App;

import java.io.File;

/**
 * 应用文件存储路径：根目录为 init 传入的路径，未传时为应用外部文件目录（不可用时为内部文件目录）
 */
public class StorageUtil {

    private static String sRootPath;

    public static void init(Context context, String rootPath) {
        if (!TextUtils.isEmpty(rootPath)) {
            // Adds a trailing slash so subpaths can be appended: "/data/x" gives "/data/x/", and
            // an image named a.jpg then resolves to "/data/x/image/a.jpg".
            sRootPath = rootPath.endsWith("/") ? rootPath : rootPath + "/";
            return;
        }
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is not available.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        sRootPath = dir.getAbsolutePath() + "/";
    }

    /**
     * 文件的写入路径，所在目录不存在时创建
     */
    public static String getWritePath(String fileName, StorageType fileType) {
        if (sRootPath == null) {
            init(App.getInstance(), null);
        }
        File dir = new File(sRootPath + fileType.getStoragePath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName).getAbsolutePath();
    }

    public static String getWritePath(Context context, String fileName, StorageType fileType) {
        if (sRootPath == null) {
            init(context.getApplicationContext(), null);
        }
        // Once a root is set, the context passed here is not used; calling init again replaces the
        // root for every caller.
        return getWritePath(fileName, fileType);
    }
}
