package com.allenex.app.core.util;

import android.content.Context;
import android.os.StatFs;

import java.io.File;

/**
 * 下载目录与文件操作
 */
public class FileUtil {

    /**
     * 课程下载目录（以/结尾），在应用的外部文件目录下，没有外部存储时用内部目录
     */
    public static String getDownloadPath(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "download");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * 删除文件或目录（含其中的文件）
     */
    public static void deleteFile(String path) {
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child.getAbsolutePath());
            }
        }
        file.delete();
    }

    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * 路径所在存储的可用空间（字节）
     */
    public static long getSizeByPath(String path) {
        return new StatFs(path).getAvailableBytes();
    }
}
