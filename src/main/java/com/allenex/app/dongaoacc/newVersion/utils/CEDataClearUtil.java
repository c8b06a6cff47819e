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
        long size = FileUtil.getSizeByPath(context.getCacheDir().getAbsolutePath());
        File external = context.getExternalCacheDir();
        if (external != null) {
            size += FileUtil.getSizeByPath(external.getAbsolutePath());
        }
        return formatSize(size);
    }

    public static void cleanAllCache(Context context) {
        clean(context.getCacheDir());
        clean(context.getExternalCacheDir());
    }

    private static void clean(File dir) {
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
            return String.format(Locale.CHINA, "%.2fKB", bytes / 1024f);
        }
        if (bytes < 1024L * 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fMB", bytes / 1024f / 1024f);
        }
        return String.format(Locale.CHINA, "%.2fGB", bytes / 1024f / 1024f / 1024f);
    }
}
