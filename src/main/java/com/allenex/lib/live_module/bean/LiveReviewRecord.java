/*
 * Holds one user's replay-watching progress for one live channel, as a mutable bean with a getter
 * and setter per field. LearnRecordProvider reads these rows and uploads those whose
 * playedDuration is above zero. It then sets playedDuration to 0 and writes each row back, so
 * playedDuration holds only time not yet reported while totalPlayedDuration is left untouched by
 * the upload.
 */
package com.allenex.lib.live_module.bean;

import androidx.annotation.NonNull;

/**
 * 直播回看观看记录（表 LiveReviewRecord，主键 user_id + channel_id）
 */
public class LiveReviewRecord {

    @NonNull
    private String userId = "";
    @NonNull
    private String channelId = "";
    /**
     * courseId and lectureId have no default and may be null; the upload copies them as they are.
     */
    private String courseId;
    private String lectureId;
    private String createdTime;
    /**
     * 直播开始时间
     */
    private long startTime;
    /**
     * 最后观看位置
     */
    private long endTime;
    /**
     * 回看总时长
     */
    private long totalTime;
    /**
     * 未上报的观看时长
     */
    private long playedDuration;
    /**
     * 累计观看时长
     */
    private long totalPlayedDuration;
    private String lastUpdateTime;

    @NonNull
    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    @NonNull
    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(@NonNull String channelId) {
        this.channelId = channelId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getLectureId() {
        return lectureId;
    }

    public void setLectureId(String lectureId) {
        this.lectureId = lectureId;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public long getPlayedDuration() {
        return playedDuration;
    }

    /**
     * The upload divides this by 1000 and casts to int, treating it as milliseconds; for example,
     * 95500 becomes 95 seconds.
     */
    public void setPlayedDuration(long playedDuration) {
        this.playedDuration = playedDuration;
    }

    public long getTotalPlayedDuration() {
        return totalPlayedDuration;
    }

    public void setTotalPlayedDuration(long totalPlayedDuration) {
        this.totalPlayedDuration = totalPlayedDuration;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
