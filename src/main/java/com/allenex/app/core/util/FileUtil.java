/*
 * Resolves the download directory, then checks, deletes and measures files by path.
 * getDownloadPath creates the directory when it is missing and falls back to internal storage when
 * external storage is unavailable.
 */
package com.allenex.app.core.util;

import android.content.Context;
import android.os.StatFs;

import java.io.File;

/**
 * 下载目录与文件操作
 */
public class FileUtil {

    /**
     * 课程下载目录（应用外部文件目录下的download，以/结尾：调用处直接拼接文件名）
     */
    public static String getDownloadPath(Context context) {
        File root = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is not available, so the internal
        // files directory is used instead.
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, "download");
        // The result of mkdirs is not checked, because it is also false when the directory already
        // exists.
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * 删除文件或目录（含其中的全部文件）
     */
    public static void deleteFile(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        // listFiles returns null for a plain file, which ends the recursion; children are deleted
        // first because File.delete fails on a non-empty directory.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * 路径所在存储的可用空间（字节）：下载前检查空间是否足够
     */
    public static long getSizeByPath(String path) {
        return new StatFs(path).getAvailableBytes();
    }
}
