/*
 * Read-only request body pairing a course identifier with a user identifier. Both are fixed by the
 * constructor and exposed only through getters, with no setters.
 */
package com.allenex.lib.play_module.bean.body;

/**
 * 安徽监控-初始化学习数据
 */
public class AnHuiInitLearningData {
    private String courseIdentifier;
    private String userIdentifier;

    public AnHuiInitLearningData(String courseIdentifier, String userIdentifier) {
        this.courseIdentifier = courseIdentifier;
        this.userIdentifier = userIdentifier;
    }

    public String getCourseIdentifier() {
        return courseIdentifier;
    }


    public String getUserIdentifier() {
        return userIdentifier;
    }

}
