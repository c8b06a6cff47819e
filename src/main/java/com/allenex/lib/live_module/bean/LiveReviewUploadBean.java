/*
 * Holds one upload record of user, channel, course and lecture ids, two statuses and timing
 * values; each getter's @JSONField fixes its JSON key to the capitalized field name.
 */
package com.allenex.lib.live_module.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class LiveReviewUploadBean {
    /**
     * UserId : 88
     * ChannelId : 24
     * CourseId : 2
     * LectureId : 2
     * LiveStatus : 0
     * UserStatus : 1
     * StartTime : 123456789111
     * EndTime : 123456789111
     * PlayDuration : 123456789111
     * PlayDate : 123456111
     */

    private String UserId;
    /**
     * ChannelId is the only int id, so it serializes as a JSON number while the String ids become
     * JSON strings, e.g. "ChannelId":24 beside "CourseId":"2".
     */
    private int ChannelId;
    private String CourseId;
    private String LectureId;
    private String LiveStatus;
    private String UserStatus;
    /**
     * StartTime, EndTime and PlayDuration are long because values like the sample 123456789111
     * exceed the int maximum of 2,147,483,647.
     */
    private long StartTime;
    private long EndTime;
    private long PlayDuration;
    /**
     * PlayDate is an int, so it holds at most 2,147,483,647; the sample 123456111 fits.
     */
    private int PlayDate;

    /**
     * Without this name, fastjson would derive the key "userId" from the getter name; the
     * annotation keeps the output key as "UserId", and every other getter does the same for its
     * field.
     */
    @JSONField(name = "UserId")
    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    @JSONField(name = "ChannelId")
    public int getChannelId() {
        return ChannelId;
    }

    public void setChannelId(int ChannelId) {
        this.ChannelId = ChannelId;
    }

    @JSONField(name = "CourseId")
    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String CourseId) {
        this.CourseId = CourseId;
    }

    @JSONField(name = "LectureId")
    public String getLectureId() {
        return LectureId;
    }

    public void setLectureId(String LectureId) {
        this.LectureId = LectureId;
    }

    @JSONField(name = "LiveStatus")
    public String getLiveStatus() {
        return LiveStatus;
    }

    public void setLiveStatus(String LiveStatus) {
        this.LiveStatus = LiveStatus;
    }

    @JSONField(name = "UserStatus")
    public String getUserStatus() {
        return UserStatus;
    }

    public void setUserStatus(String UserStatus) {
        this.UserStatus = UserStatus;
    }

    @JSONField(name = "StartTime")
    public long getStartTime() {
        return StartTime;
    }

    public void setStartTime(long StartTime) {
        this.StartTime = StartTime;
    }

    @JSONField(name = "EndTime")
    public long getEndTime() {
        return EndTime;
    }

    public void setEndTime(long EndTime) {
        this.EndTime = EndTime;
    }

    @JSONField(name = "PlayDuration")
    public long getPlayDuration() {
        return PlayDuration;
    }

    public void setPlayDuration(long PlayDuration) {
        this.PlayDuration = PlayDuration;
    }

    @JSONField(name = "PlayDate")
    public int getPlayDate() {
        return PlayDate;
    }

    public void setPlayDate(int PlayDate) {
        this.PlayDate = PlayDate;
    }
}
