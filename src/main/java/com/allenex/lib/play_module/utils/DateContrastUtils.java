/*
 * Compares two colon-separated times by turning each into seconds, multiplying the running total
 * by 60 at each part: "01:02:03" is 3723 and "02:03" is 123.
 */
package com.allenex.lib.play_module.utils;

/**
 * 比较两个时间（时:分:秒）
 */
public class DateContrastUtils {

    /**
     * @return one晚于two
     */
    public static boolean isDateOneBigger(String one, String two) {
        return seconds(one) > seconds(two);
    }

    private static int seconds(String time) {
        String[] parts = time.split(":");
        int seconds = 0;
        for (String part : parts) {
            seconds = seconds * 60 + Integer.parseInt(part.trim());
        }
        return seconds;
    }
}
