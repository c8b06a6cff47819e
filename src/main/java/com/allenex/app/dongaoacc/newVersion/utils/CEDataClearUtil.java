/*
 * Reports the size of the app's internal and external cache directories and clears them. File
 * sizes are summed recursively and the total is formatted as text.
 */
package com.allenex.app.dongaoacc.newVersion.utils;

import android.content.Context;

import com.allenex.app.core.util.FileUtil;

import java.io.File;
import java.util.Locale;

/**
 * 缓存：内部与外部缓存目录
 */
public class CEDataClearUtil {

    public static String getTotalCacheSize(Context context) {
        return formatSize(size(context.getCacheDir()) + size(context.getExternalCacheDir()));
    }

    private static long size(File file) {
        if (file == null) {
            return 0;
        }
        // listFiles returns null for a plain file, so that case counts the file's own length. A
        // missing external cache directory arrives as null and counts as 0.
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long total = 0;
        for (File child : children) {
            total += size(child);
        }
        return total;
    }

    public static void cleanAllCache(Context context) {
        clean(context.getCacheDir());
        clean(context.getExternalCacheDir());
    }

    private static void clean(File dir) {
        // Deletes each child entry but keeps the cache directory itself.
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                FileUtil.deleteFile(child.getAbsolutePath());
            }
        }
    }

    static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            // For example, 1536 bytes is below 1024*1024, so it prints 1536/1024 = 1.50KB.
            return String.format(Locale.CHINA, "%.2fKB", bytes / 1024f);
        }
        if (bytes < 1024L * 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fMB", bytes / 1024f / 1024f);
        }
        return String.format(Locale.CHINA, "%.2fGB", bytes / 1024f / 1024f / 1024f);
    }
}
