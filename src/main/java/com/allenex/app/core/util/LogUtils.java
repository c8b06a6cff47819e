/*
 * Writes debug and error logs under one tag, but only after setDebugable has found the debuggable
 * flag on the app. Until that call the flag is false and nothing is logged.
 */
package com.allenex.app.core.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * 日志，调试时输出
 */
public class LogUtils {

    private static final String TAG = "acc";
    private static boolean debugable;

    /**
     * 可调试的包才输出日志
     */
    public static void setDebugable(Context context) {
        debugable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void d(String msg) {
        if (debugable) {
            // String.valueOf turns a null message into the text "null", so Log never receives
            // null.
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (debugable) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
