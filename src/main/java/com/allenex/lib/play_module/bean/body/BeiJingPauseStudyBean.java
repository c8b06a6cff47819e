/*
 * Request body for pausing study, holding token, school code and key, each set by the constructor
 * and read through getters.
 */
package com.allenex.lib.play_module.bean.body;

/**
 * 北京暂停学习参数
 */
public class BeiJingPauseStudyBean {
    /**
     * 目前学习的token
     */
    String studyToken;

    /**
     * 学校代码
     */
    String schoolCode;

    /**
     * 北京学校提供的key
     */
    String key;

    /**
     * Takes school code before key, the reverse of the heartbeat bean's constructor.
     */
    public BeiJingPauseStudyBean(String studyToken, String schoolCode, String key) {
        this.studyToken = studyToken;
        this.schoolCode = schoolCode;
        this.key = key;
    }

    public String getStudyToken() {
        return studyToken;
    }

    public String getSchoolCode() {
        return schoolCode;
    }

    public String getKey() {
        return key;
    }
}
