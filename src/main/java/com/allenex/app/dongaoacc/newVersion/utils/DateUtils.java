/*
 * Compares two date strings using their first ten characters as yyyy-MM-dd.
 */
package com.allenex.app.dongaoacc.newVersion.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日期比较
 */
public class DateUtils {

    /**
     * @return date1（yyyy-MM-dd）是否晚于date2；date2为空或无法解析时为false
     */
    public static boolean isDateOneBigger(String date1, String date2) {
        // Null input, or a string shorter than ten characters, gives false. Any time part after
        // the tenth character is dropped.
        if (date1 == null || date2 == null || date1.length() < 10 || date2.length() < 10) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            // Equal days give false, because after is a strict comparison.
            return format.parse(date1.substring(0, 10)).after(format.parse(date2.substring(0, 10)));
        } catch (ParseException e) {
            return false;
        }
    }
}
