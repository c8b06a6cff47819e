/*
 * Formats and converts times with SimpleDateFormat patterns, starting either from epoch
 * milliseconds or from strings in another layout. The three shared formatters hold the full
 * date-time, date-only and hour:minute patterns. The epoch overloads and the current-time helpers
 * route through getTime, which reads the clock via getCurrentTimeInLong. String conversions return
 * an empty string when parsing fails. getHourByMinute turns minutes into hours rounded to one
 * decimal.
 */
package com.allenex.app.core.util;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public final static SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat(
            "yyyy-MM-dd");
    public static final SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat(
            "HH:mm");

    /**
     * 根据时间戳获取时间
     */
    public static String getTime(long timeInLong, SimpleDateFormat FORMAT) {
        return FORMAT.format(new Date(timeInLong));
    }

    public static String getTime(long timeInLong) {
        return getTime(timeInLong, DEFAULT_DATE_FORMAT);
    }

    public static String getReplyTime() {
        // The fixed label is followed by the current clock time as HH:mm, for example 09:05.
        return "今天 " + getTime(getCurrentTimeInLong(), DEFAULT_FORMAT);
    }

    public static String getCurrentTime() {
        return DEFAULT_DATE_FORMAT.format(new Date());
    }

    /**
     * 日期转换
     *
     * @param sourceDate    The source Date string.
     * @param sourceFormat  The format of source Date string
     * @param destinFormat  Destination format string
     * @return  The destination Date string with destFormat
     */
    public static String format(String sourceDate, String sourceFormat, String destinFormat) {
        // Both patterns are compiled on each call. A malformed pattern string throws
        // IllegalArgumentException, which is not caught here, while unparseable input only logs
        // and yields "".
        SimpleDateFormat sfSource = new SimpleDateFormat(sourceFormat);
        try {
            Date date = sfSource.parse(sourceDate);
            SimpleDateFormat sfDestin = new SimpleDateFormat(destinFormat);
            return sfDestin.format(date);
        } catch (ParseException e) {
            LogUtils.d("date日期格式不正确");
            return "";
        }
    }

    /**
     * 判断两个字符串类型的时间相差是否不足一天
     */
    public static boolean isCityTimeExpires(String oldTime, String newTime) {
        Date oldDate = null;
        Date newDate = null;
        try {
            oldDate = DATE_FORMAT_DATE.parse(oldTime);
            newDate = DATE_FORMAT_DATE.parse(newTime);
        } catch (Exception e) {
        }
        // This counts whole days between the two dates, truncated toward zero. The same day gives
        // 0 and true, and the next day gives 1 and false. A newTime earlier than oldTime gives a
        // negative count and also true.
        long day = (newDate.getTime() - oldDate.getTime()) / (24 * 60 * 60 * 1000);
        return (int) day < 1;
    }

    /**
     * 获取当前系统时间,以long类型返回
     */
    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    /**
     * 获取当前系统时间,以String类型返回
     */
    public static String getCurrentTimeInString() {
        return getTime(getCurrentTimeInLong());
    }

    /**
     * 获取当前系统时间,以String类型返回
     */
    public static String getCurrentTimeInString(SimpleDateFormat format) {
        return getTime(getCurrentTimeInLong(), format);
    }

    public static String getNewFormatDate(String time, SimpleDateFormat oldSdf, SimpleDateFormat newSdf) {
        try {
            Date date = oldSdf.parse(time);
            return newSdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static double getHourByMinute(double min) {
        DecimalFormat df = new DecimalFormat("0.0");
        if (min == 0) {
            return 0;
        } else if (min > 0 && min < 60) {
            // Below an hour, the fraction is rounded to one decimal: 20 minutes is 0.333…,
            // formatted as "0.3" and returned as 0.3.
            return Double.parseDouble(df.format(min / 60));
        } else if (min == 60) {
            return 1;
        } else {
            // Above an hour, the whole hours are split off and only the remainder is rounded: 100
            // minutes gives hour 1 plus 40/60, formatted as "0.7", so 1.7.
            int hour = (int) (min / 60);
            double second = Double.parseDouble(df.format((min - hour * 60) / 60));
            return hour + second;
        }
    }
}
