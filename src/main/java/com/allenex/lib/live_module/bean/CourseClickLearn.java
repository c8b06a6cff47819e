/*
 * Mutable holder of seven String values, each set and read as given, with no validation or
 * conversion.
 */
package com.allenex.lib.live_module.bean;

/**
 * Unlike ChannelInfo, this class does not implement Serializable. No field has a default, so every
 * unset value reads null.
 */
public class CourseClickLearn {
    private String userId;
    private String lectureId;
    private String clickLearningId;
    private String clickLearningName;
    private String clickLearningContents;
    private String clickType;
    private String clickLearningTime;


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLectureId() {
        return lectureId;
    }

    public void setLectureId(String lectureId) {
        this.lectureId = lectureId;
    }

    public String getClickLearningId() {
        return clickLearningId;
    }

    public void setClickLearningId(String clickLearningId) {
        this.clickLearningId = clickLearningId;
    }

    public String getClickLearningName() {
        return clickLearningName;
    }

    public void setClickLearningName(String clickLearningName) {
        this.clickLearningName = clickLearningName;
    }

    public String getClickLearningContents() {
        return clickLearningContents;
    }

    public void setClickLearningContents(String clickLearningContents) {
        this.clickLearningContents = clickLearningContents;
    }

    public String getClickType() {
        return clickType;
    }

    public void setClickType(String clickType) {
        this.clickType = clickType;
    }

    /**
     * The time is also a String, so whoever fills it picks the format. Sorting these values as
     * strings only follows time order when every value uses the same fixed-width format.
     */
    public String getClickLearningTime() {
        return clickLearningTime;
    }

    public void setClickLearningTime(String clickLearningTime) {
        this.clickLearningTime = clickLearningTime;
    }
}
