package com.allenex.lib.base_module.utils;

/**
 * 字符串判断
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * null、空串和"null"都算空
     */
    public static boolean isEmpty(String str) {
        // The text is trimmed only for the blank test. "   " counts as empty, but " null " does
        // not.
        return str == null || str.trim().isEmpty() || "null".equals(str);
    }
}
