/*
 * Delegates the empty check to the base module's StringUtil and adds nothing of its own.
 */
package com.allenex.lib.play_module.utils;

public class StringUtil {

    public static boolean isEmpty(String str) {
        return com.allenex.lib.base_module.utils.StringUtil.isEmpty(str);
    }
}
