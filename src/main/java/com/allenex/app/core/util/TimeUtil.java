/*
 * Turns a count of seconds into HH:mm:ss text and pads single-digit numbers with a leading zero.
 */
package com.allenex.app.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间转换工具类
 */
public class TimeUtil {

    public static String minute2Str(String time) {
        try {
            // Lenient parsing lets "ss" accept values over 59, so "125" becomes 00:02:05.
            Date date = new SimpleDateFormat("ss").parse(time);
            return new SimpleDateFormat("HH:mm:ss").format(date);
        } catch (ParseException e) {
            return "";
        }
    }

    public static String addZero(int minute) {
        return minute < 10 ? "0" + minute : minute + "";
    }
}
