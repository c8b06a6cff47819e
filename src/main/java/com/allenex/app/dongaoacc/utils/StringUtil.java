/*
 * Forwards to the base module's StringUtil.isEmpty without changing its result.
 */
package com.allenex.app.dongaoacc.utils;

/**
 * 字符串判空
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        return com.allenex.lib.base_module.utils.StringUtil.isEmpty(str);
    }
}
