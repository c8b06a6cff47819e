/*
 * Request body for starting a study log: four Strings set by the constructor and read back only
 * through getters.
 */
package com.allenex.lib.play_module.bean.body;

/**
 * 初始化学习日志参数
 */
public class BeiJingInitStudyBean {

    /**
     * 学校代码
     */
    String schoolCode;

    /**
     * 学生序列号
     */
    String seqNum;

    /**
     * 课程代码
     */
    String courseCode;

    /**
     * 北京客户提供的key
     */
    String key;

    /**
     * Four String parameters in a row, so the compiler cannot catch arguments passed out of order.
     */
    public BeiJingInitStudyBean(String schoolCode, String seqNum, String courseCode, String key) {
        this.schoolCode = schoolCode;
        this.seqNum = seqNum;
        this.courseCode = courseCode;
        this.key = key;
    }

    public String getSchoolCode() {
        return schoolCode;
    }


    public String getSeqNum() {
        return seqNum;
    }

    public String getCourseCode() {
        return courseCode;
    }


    public String getKey() {
        return key;
    }


}
