/*
 * A bean for one courseware download: the course, courseware, user and year it belongs to, the
 * video, audio, lecture and caption URLs, and the target directory. DownloadTaskManager reads
 * courseWareId and courseId together whenever a task is added, to remove a queued task with the
 * same pair.
 */
package com.allenex.lib.download_module;

/**
 * 一个课件的下载任务：视频、音频、字幕、讲义的地址和保存目录
 */
public class DownloadTask {
    /**
     * Together with courseWareId, this is the key the queue uses to replace an existing task for
     * the same courseware.
     */
    private String courseId;
    private String courseWareId;
    private String userId;
    private String year;
    private String videourl;
    private String audioUrl;
    private String lectureUrl;
    private String captionUrl;
    /**
     * The directory to save the downloaded files in; this bean neither checks nor creates it.
     */
    private String desPath;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseWareId() {
        return courseWareId;
    }

    public void setCourseWareId(String courseWareId) {
        this.courseWareId = courseWareId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getLectureUrl() {
        return lectureUrl;
    }

    public void setLectureUrl(String lectureUrl) {
        this.lectureUrl = lectureUrl;
    }

    public String getCaptionUrl() {
        return captionUrl;
    }

    public void setCaptionUrl(String captionUrl) {
        this.captionUrl = captionUrl;
    }

    public String getDesPath() {
        return desPath;
    }

    public void setDesPath(String desPath) {
        this.desPath = desPath;
    }
}
