/*
 * Delegates empty checks to the base module's StringUtil and parses trimmed text to a long.
 */
package com.allenex.app.core.util;

/**
 * 字符串判空与转换
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        return com.allenex.lib.base_module.utils.StringUtil.isEmpty(str);
    }

    /**
     * 转为long，不是数字时为0
     */
    public static long toLong(String str) {
        try {
            return Long.parseLong(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
