package com.allenex.app.core.util;

import android.util.Log;

/**
 * 日志，调试时输出
 */
public class LogUtils {

    private static final String TAG = "acc";
    private static boolean debugable;

    public static void setDebugable(boolean debug) {
        debugable = debug;
    }

    public static void d(String msg) {
        if (debugable) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (debugable) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
