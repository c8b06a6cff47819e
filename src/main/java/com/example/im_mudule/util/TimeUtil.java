/*
 * Formats chat timestamps given in seconds relative to the current day.
 */
package com.example.im_mudule.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天消息的时间显示
 */
public final class TimeUtil {

    private TimeUtil() {
    }

    /**
     * @param timeStamp 秒
     * @return 今天 HH:mm，昨天 昨天 HH:mm，更早 MM-dd HH:mm
     */
    public static String getChatTimeStr(long timeStamp) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(timeStamp * 1000);
        Calendar now = Calendar.getInstance();
        Date date = time.getTime();
        // Comparing year and day-of-year together keeps the same day of another year from counting
        // as today.
        if (time.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && time.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
            return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        }
        // Calendar.add rolls the year back, so on the first day of a year a message from the
        // previous year's last day still shows as yesterday.
        now.add(Calendar.DAY_OF_YEAR, -1);
        if (time.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && time.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        }
        // Older messages show no year.
        return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(date);
    }
}
