/*
 * Process-wide mutable exam settings; exam_type starts as the practice code "3".
 */
package com.allenex.lib.exam_module.utils;

public class Common {
    public static String exam_type = Const.EXAMTYPE_PRACTICE;
    public static boolean isShowSorce;
    public static int time;
    public static boolean isShowAnswer;
}
