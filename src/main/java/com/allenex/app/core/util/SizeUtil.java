/*
 * Converts byte counts to megabyte strings and percentages into portions of a size.
 */
package com.allenex.app.core.util;

import java.text.DecimalFormat;

/**
 * 大小单位转换工具类
 */
public class SizeUtil {
    // 定义KB的计算常量
    private static final double Kb = 1024;
    // 定义MB的计算常量
    private static final double Mb = 1024 * 1024;
    // 定义GB的计算常量
    private static final double Gb = 1024 * 1024 * 1024;

    // 格式化小数
    private static final DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Divides by 1048576 and keeps two decimals, so 1572864 gives "1.50".
     */
    public static String byte2Mb(long kb) {
        return df.format(kb / Mb);
    }

    /**
     * Uses truncating integer math: total 1000 at progress 37 gives 370.
     */
    public static long getSizeByPercent(long total, long progress) {
        return (progress * total) / 100;
    }
}
