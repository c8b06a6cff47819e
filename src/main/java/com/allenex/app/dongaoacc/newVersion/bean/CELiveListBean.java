/*
 * Holds one live session: integer fields for free, lock, status and page values, and strings for
 * channel, timing, teacher, attendance, handout and questionnaire data, each with a plain getter
 * and setter.
 */
package com.allenex.app.dongaoacc.newVersion.bean;

/**
 * 一场直播
 */
public class CELiveListBean {

    /**
     * The int fields read 0 when never set, so 0 cannot be told apart from an absent value. This
     * class does not define what their values mean.
     */
    private int isFree;
    private int isLock;
    private int status;
    private int page;
    /**
     * channelId is text, so ids are compared as strings.
     */
    private String channelId;
    private String channelName;
    /**
     * startTime, endTime and liveTime are kept as unparsed strings, so any ordering or countdown
     * needs its own parsing of them.
     */
    private String startTime;
    private String endTime;
    private String teacherIcon;
    private String teacherName;
    private String liveTime;
    /**
     * Unlike isFree and isLock, this flag is a String, so checks on it must compare text rather
     * than numbers.
     */
    private String isListenFinish;
    /**
     * The student count is also a string and needs parsing before any arithmetic.
     */
    private String liveStudentNum;
    /**
     * handoutUrl and questionnaireId both read null when never set.
     */
    private String handoutUrl;
    private String questionnaireId;

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public int getIsLock() {
        return isLock;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTeacherIcon() {
        return teacherIcon;
    }

    public void setTeacherIcon(String teacherIcon) {
        this.teacherIcon = teacherIcon;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public String getIsListenFinish() {
        return isListenFinish;
    }

    public void setIsListenFinish(String isListenFinish) {
        this.isListenFinish = isListenFinish;
    }

    public String getLiveStudentNum() {
        return liveStudentNum;
    }

    public void setLiveStudentNum(String liveStudentNum) {
        this.liveStudentNum = liveStudentNum;
    }

    public String getHandoutUrl() {
        return handoutUrl;
    }

    public void setHandoutUrl(String handoutUrl) {
        this.handoutUrl = handoutUrl;
    }

    public String getQuestionnaireId() {
        return questionnaireId;
    }

    public void setQuestionnaireId(String questionnaireId) {
        this.questionnaireId = questionnaireId;
    }
}
