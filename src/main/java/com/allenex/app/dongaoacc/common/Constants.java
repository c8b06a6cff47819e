/*
 * Groups the app's shared intent keys, request and result codes, status codes and cache durations.
 * Codes are stored as strings or ints depending on the group, so comparisons must use the matching
 * type.
 */
package com.allenex.app.dongaoacc.common;

/**
 * app 通用常量
 */
public interface Constants {
    String APP_WEBVIEW_TITLE="app_webview_title";
    String APP_WEBVIEW_URL="app_webview_url";
    int ACTIVITY_REQUEST_CODE_MAIN_LOGIN=101;
    int ACTIVITY_RESULT_CODE_LOGIN=100;
    int MIN_SPACE = 200;
    /**
     * One day in milliseconds is 86,400,000, well within int range; CACHE_TIME_FOR_1 reuses it
     * unchanged.
     */
    int CACHE_TIME_ONEDAY = 24*60*60*1000;
    int CACHE_TIME_FOR_1 = CACHE_TIME_ONEDAY;

    String COURSE_STATE_ERROR = "-1";
    //已学完(学网课专用)
    String COURSE_STATE_1 = "1";
    //已划检
    String COURSE_STATE_2 = "2";
    //学未通过（考试专用）
    String COURSE_STATE_3 = "3";
    //缺考（考试专用）
    String COURSE_STATE_4 = "4";

    String DRAG_UNABLE ="0";
    String DRAG_ABLE ="1";

    String IS_NEED_EXAM_0 ="0";
    String IS_NEED_EXAM_1 ="1";

    String IS_LOCK ="0";
    String IS_LOCK_NO ="1";

    String QUESTION_SINGLE_SELECT = "1";
    String QUESTION_MULTI_SELECT = "2";
    String QUESTION_JUDGE = "3";

    String POP_KNOWLEDGE_POINT="1";
    String POP_SIMPLE="2";
    String POP_SIMPLE_CALCULATE="3";
    String POP_REGULAR_TIME="4";

    /**
     * Download states are numbered 1 to 6.
     */
    int STATE_DownLoading = 1;
    int STATE_Pause = 2;
    int STATE_Error = 3;
    int STATE_DownLoaded = 4;
    int STATE_Waiting = 5;
    int STATE_STORAGERROR =6;

    String CREDIT_TYPE_1="1";
    String CREDIT_TYPE_2="2";
    String CREDIT_TYPE_3="3";
    String CREDIT_TYPE_4="4";

    int ANTI_SINGLE_SELECT = 1;
    int ANTI_MULTI_SELECT = 2;
    int ANTI_JUDGE = 3;
    int ANTI_OVERTIME = 4;
    int ANTI_CALCULATE = 5;

    String NO_QUESTION = "0";

    int VIEW_STATUS_INIT=1;//未进行操作
    int VIEW_STATUS_SUCCESS=2;//请求成功
    int VIEW_STATUS_ERROR_NET=3;//网络问题
    int VIEW_STATUS_ERROR_OTHER=4;//其他问题
    int VIEW_STATUS_EMPTY=5;//页面为空

    /**
     * The product is 864,000,000, still below Integer.MAX_VALUE, so the int multiplication does
     * not overflow.
     */
    int CACHE_TIME = 240*60*60*1000;//10天
}
