/*
 * Heartbeat request body holding token, key and school code, each set once by the constructor and
 * read back through getters.
 */
package com.allenex.lib.play_module.bean.body;

/**
 * 北京心跳时间
 */
public class BeiJingHeartBeatBean {

    /**
     * 目前学习的token
     */
    String studyToken;

    /**
     * 北京客户提供key
     */
    String key;

    /**
     * 北京客户提供学校代码
     */
    String schoolCode;

    /**
     * The parameter order is token, key, school code, unlike the pause bean. All three are
     * Strings, so swapped arguments still compile.
     */
    public BeiJingHeartBeatBean(String studyToken, String key, String schoolCode) {
        this.schoolCode = schoolCode;
        this.studyToken = studyToken;
        this.key = key;
    }

    public String getStudyToken() {
        return studyToken;
    }

    public String getKey() {
        return key;
    }

    public String getSchoolCode() {
        return schoolCode;
    }
}
