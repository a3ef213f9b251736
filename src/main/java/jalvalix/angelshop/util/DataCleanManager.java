/*
 * Measures and deletes files under a directory tree. getCacheSize adds up file lengths recursively
 * and formats the total in 1024-based units. cleanInternalCache deletes everything inside the
 * app's internal cache directory but keeps the directory itself.
 */
package jalvalix.angelshop.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 本应用缓存的统计与清理
 */
public class DataCleanManager {

    /**
     * 清除本应用内部缓存(/data/data/包名/cache)
     */
    public static void cleanInternalCache(Context context) {
        deleteFilesByDirectory(context.getCacheDir());
    }

    /**
     * 目录（或文件）大小，格式化为 B/KB/MB/GB
     */
    public static String getCacheSize(File file) throws Exception {
        return getFormatSize(getFolderSize(file));
    }

    private static long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null for a plain file or an unreadable path, so a file reports its own
        // length and anything else reports 0.
        if (files == null) {
            return file.isFile() ? file.length() : 0;
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    private static void deleteFilesByDirectory(File directory) {
        File[] files = directory != null ? directory.listFiles() : null;
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Children are removed before their directory because File.delete fails on a directory
            // that is not empty.
            if (f.isDirectory()) {
                deleteFilesByDirectory(f);
            }
            f.delete();
        }
    }

    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        // size is a double here, so 512 bytes prints as "512.0B".
        if (kiloByte < 1) {
            return size + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString keeps the decimal as printed before rounding half up:
            // 1536 bytes gives 1.5, which prints as "1.50KB".
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
