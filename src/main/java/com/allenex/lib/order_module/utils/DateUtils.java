/*
 * Compares two calendar dates by their parsed time in milliseconds.
 */
package com.allenex.lib.order_module.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日期比较
 */
public class DateUtils {

    /**
     * 日期str1（yyyy-MM-dd）是否晚于str2
     */
    public static boolean isDateOneBigger(String str1, String str2) {
        // A new formatter is made on every call, so no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            // Equal dates give false, because only a strictly later time passes.
            return format.parse(str1).getTime() > format.parse(str2).getTime();
        } catch (ParseException e) {
            // A string that fails to parse gives false, the same answer as for an earlier or equal
            // date.
            return false;
        }
    }
}
