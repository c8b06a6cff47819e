/*
 * Formats epoch milliseconds as yyyy-MM-dd HH:mm:ss in the default locale and time zone. A new
 * formatter is built per call, so no formatter state is shared between threads.
 */
package com.allenex.lib.live_module.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static String millis2String(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }
}
