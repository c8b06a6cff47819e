/*
 * Wraps Android Log so error and info messages are written only while the static isDebug flag is
 * set, with "---" prefixed to every tag. The tagless overloads pass "---" as the tag, so it ends
 * up doubled.
 */
package com.allenex.lib.hls.cache.util;

import android.util.Log;

public class CacheLog {

    private final static String COST_TAG = "---";
    public static boolean isDebug;

    public static void e(String tag, String msg) {
        if (isDebug)
            Log.e(COST_TAG + tag, msg);
    }


    public static void e(String msg) {
        if (isDebug)
            e(COST_TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (isDebug)
            Log.i(COST_TAG + tag, msg);
    }

    public static void i(String msg) {
        if (isDebug)
            i(COST_TAG, msg);
    }
}
