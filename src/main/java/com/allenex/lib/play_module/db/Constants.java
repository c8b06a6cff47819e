/*
 * Shared codes for download states, pop-up question triggers, page states, question types, course
 * states, credit types, cache lifetimes and intent extra keys. Every field is an implicit public
 * static final constant of the interface.
 */
package com.allenex.lib.play_module.db;

public interface Constants {
    /**
     * Download states run from 1 to 6 and are ints, while the trigger, question and course codes
     * below are Strings and need equals rather than ==.
     */
    int STATE_DownLoading = 1;
    int STATE_Pause = 2;
    int STATE_Error = 3;
    int STATE_DownLoaded = 4;
    int STATE_Waiting = 5;
    int STATE_STORAGERROR = 6;
    /**
     * 课件弹题-用户登录后触发
     */
    String POP_KNOWLEDGE_POINT = "1";
    /**
     * 课件弹题-随机时间触发 没登录
     */
    String POP_SIMPLE = "2";
    /**
     * 课件弹题-随机时间触发 登录后
     */
    String POP_SIMPLE_CALCULATE = "3";
    /**
     * 课件弹题-固定时间触发
     */
    String POP_REGULAR_TIME = "4";

    String POP_PHONE_CODE = "5";

    String NO_QUESTION = "0";

    int VIEW_STATUS_INIT = 1;  //页面初始状态
    int VIEW_STATUS_SUCCESS = 2; //页面正常返回
    int VIEW_STATUS_ERROR_NET = 3;  //网络错误
    int VIEW_STATUS_ERROR_OTHER = 4;//其他异常
    int VIEW_STATUS_EMPTY = 5;

    /**
     * The ints 1 to 5 recur across the view-status, anti and download groups, so a bare number
     * only has meaning within its own group.
     */
    int ANTI_CALCULATE = 5;
    int ANTI_JUDGE = 3;
    int ANTI_MULTI_SELECT = 2;
    int ANTI_OVERTIME = 4;
    int ANTI_SINGLE_SELECT = 1;

    /**
     * 1000*3600*24*10 = 864,000,000 ms, which is ten days and stays under the int limit of
     * 2,147,483,647.
     */
    int CACHE_TIME = 1000 * 3600 * 24 * 10;
    int CACHE_TIME_ONEDAY = 1000 * 3600 * 24;
    /**
     * Evaluates to 86,400,000, the same value as CACHE_TIME_ONEDAY.
     */
    int CACHE_TIME_FOR_1 = 24 * 60 * 60 * 1000;


    int MIN_SPACE = 200;

    String QUESTION_SINGLE_SELECT = "1";
    String QUESTION_MULTI_SELECT = "2";
    String QUESTION_JUDGE = "3";
    String DRAG_UNABLE = "0";
    String DRAG_ABLE = "1";

    //课程状态设置为1.正在学习，2已完成，3，按时完成，4在学利息,-1
    String COURSE_STATE_1 = "1";
    String COURSE_STATE_2 = "2";
    String COURSE_STATE_3 = "3";
    String COURSE_STATE_4 = "4";
    String COURSE_STATE_ERROR = "-1";

    String IS_NEED_EXAM_0 = "0";
    String IS_NEED_EXAM_1 = "1";

    int ACTIVITY_REQUEST_CODE_MAIN_LOGIN = 101;//返回mainActivity判断登录状态
    int ACTIVITY_RESULT_CODE_LOGIN = 100;

    //学分相关的
    String IS_LOCK = "0";
    String IS_LOCK_NO = "1";

    //学分类型  1学员 2考生 4内容
    String CREDIT_TYPE_1 = "1";//学员
    String CREDIT_TYPE_2 = "2";//考生
    String CREDIT_TYPE_3 = "3";//学员考生
    String CREDIT_TYPE_4 = "4";//内容

    String APP_WEBVIEW_TITLE = "app_webview_title";

    String APP_WEBVIEW_URL = "app_webview_url";

}
