/*
 * Treats null and zero-length strings as empty; whitespace counts as content.
 */
package com.allenex.lib.hls.cache.util;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
