/*
 * Builds a one-line usage text for the storage holding the download path: used space is total
 * bytes minus available bytes, and each figure goes through the platform size formatter.
 */
package com.allenex.lib.download_module.utils;

import android.content.Context;
import android.os.StatFs;
import android.text.format.Formatter;

import com.allenex.app.core.util.FileUtil;

/**
 * 下载目录所在存储的空间
 */
public class ApplicationSpaceUsage {

    public static String applyInfo(Context context) {
        StatFs stat = new StatFs(FileUtil.getDownloadPath(context));
        long total = stat.getTotalBytes();
        long free = stat.getAvailableBytes();
        return "已用" + Formatter.formatFileSize(context, total - free) + "，剩余" + Formatter.formatFileSize(context, free) + "可用";
    }
}
