/*
 * String codes that are sent and compared as text, so compare them with equals. The same "1" means
 * YES, formal exam, completed study or single choice, depending on which field it is read from.
 */
package com.allenex.lib.exam_module.utils;

public class Const {
    public static final String NO = "0";
    public static final String YES = "1";
    //正考
    public static final String EXAMTYPE_FORMAL = "1";
    //模拟
    public static final String EXAMTYPE_SIMULATION = "2";
    //练习
    public static final String EXAMTYPE_PRACTICE = "3";
    //已完成学习
    public static final String ISCOMPLETESTUDY_TRUE = "1";
    //未完成学习
    public static final String ISCOMPLETESTUDY_FALSE = "0";
    //单选
    public static final String CHOICETYPE_SINGLE = "1";
    //多选
    public static final String CHOICETYPE_MULTI = "2";
    //判断
    public static final String CHOICETYPE_JUDGE = "3";
    public static final String EXAMPASS = "-1";
}
