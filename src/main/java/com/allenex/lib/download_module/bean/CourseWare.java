/*
 * A bean for one courseware item. It holds the courseware data and, through the Table annotation,
 * is also a row of the t_course_ware table keyed by dbId. It carries identifiers, play progress,
 * media URLs for video, audio and lecture, optional opening and closing clips, encryption
 * parameters and download progress. It nests SubtitleInfo for subtitle tracks and CipherkeyVo for
 * encryption parameters split into fields. isSelected is transient, so Java serialization leaves
 * the edit-mode selection out and a deserialized copy reads it as false.
 */
package com.allenex.lib.download_module.bean;

import com.yunqing.core.db.annotations.Id;
import com.yunqing.core.db.annotations.Table;

import java.io.Serializable;
import java.util.List;

/**
 * 课件（一个视频）：课件接口返回的数据，也存在课件表里记录学习进度
 */
@Table(name = "t_course_ware")
public class CourseWare implements Serializable {
    /**
     * The table key marked by the Id annotation; it is separate from the videoID string that names
     * the video.
     */
    @Id
    private int dbId;
    /**
     * The string identifiers videoID, courseId, years, userId and accountId are stored as given;
     * the bean does not relate them to one another.
     */
    private String videoID;
    private String videoName;
    private String courseId;
    private String years;
    private String userId;
    private String accountId;
    /**
     * The video length, effective study time and last play position are all strings, so any
     * arithmetic on them must parse them first.
     */
    private String videoLen;
    private String effectiveStudyTime;
    private String videoLastPlayTime;
    /**
     * videoUrl, audio and jyUrl hold the media locations for video, audio and lecture; each is
     * null until set.
     */
    private String videoUrl;
    private String audio;
    private String jyUrl;
    /**
     * An int flag kept beside videoTitleURL. The bean does not link the two, so a URL can be set
     * while the flag is 0. hasVideoTail and videoTailURL work the same way.
     */
    private int hasVideoTitle;
    private String videoTitleURL;
    private int hasVideoTail;
    private String videoTailURL;
    /**
     * Held as a single String, while the nested CipherkeyVo class keeps the same kind of
     * parameters in separate fields. Converting between the two is up to the caller.
     */
    private String cipherkeyVo;
    /**
     * courseBean and courseWareBean are plain strings stored with the other fields; the bean does
     * not parse them.
     */
    private String courseBean;
    private String courseWareBean;
    /**
     * courseCount, percent and status are primitive ints that are 0 on a new object. The bean sets
     * no range for percent and gives no meaning to status values.
     */
    private int courseCount;
    private int percent;
    private int status;
    /**
     * Set to an empty SubtitleInfo so getSubtitleInfo returns an object on a new instance;
     * setSubtitleInfo still accepts null.
     */
    private SubtitleInfo subtitleInfo = new SubtitleInfo();
    /**
     * 编辑时是否选中
     */
    public transient boolean isSelected;

    public int getDbId() {
        return dbId;
    }

    public void setDbId(int dbId) {
        this.dbId = dbId;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getVideoLen() {
        return videoLen;
    }

    public void setVideoLen(String videoLen) {
        this.videoLen = videoLen;
    }

    public String getEffectiveStudyTime() {
        return effectiveStudyTime;
    }

    public void setEffectiveStudyTime(String effectiveStudyTime) {
        this.effectiveStudyTime = effectiveStudyTime;
    }

    public String getVideoLastPlayTime() {
        return videoLastPlayTime;
    }

    public void setVideoLastPlayTime(String videoLastPlayTime) {
        this.videoLastPlayTime = videoLastPlayTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getJyUrl() {
        return jyUrl;
    }

    public void setJyUrl(String jyUrl) {
        this.jyUrl = jyUrl;
    }

    public int getHasVideoTitle() {
        return hasVideoTitle;
    }

    public void setHasVideoTitle(int hasVideoTitle) {
        this.hasVideoTitle = hasVideoTitle;
    }

    public String getVideoTitleURL() {
        return videoTitleURL;
    }

    public void setVideoTitleURL(String videoTitleURL) {
        this.videoTitleURL = videoTitleURL;
    }

    public int getHasVideoTail() {
        return hasVideoTail;
    }

    public void setHasVideoTail(int hasVideoTail) {
        this.hasVideoTail = hasVideoTail;
    }

    public String getVideoTailURL() {
        return videoTailURL;
    }

    public void setVideoTailURL(String videoTailURL) {
        this.videoTailURL = videoTailURL;
    }

    public String getCipherkeyVo() {
        return cipherkeyVo;
    }

    public void setCipherkeyVo(String cipherkeyVo) {
        this.cipherkeyVo = cipherkeyVo;
    }

    public String getCourseBean() {
        return courseBean;
    }

    public void setCourseBean(String courseBean) {
        this.courseBean = courseBean;
    }

    public String getCourseWareBean() {
        return courseWareBean;
    }

    public void setCourseWareBean(String courseWareBean) {
        this.courseWareBean = courseWareBean;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the held object itself, so changes made through it change this courseware's
     * subtitles.
     */
    public SubtitleInfo getSubtitleInfo() {
        return subtitleInfo;
    }

    public void setSubtitleInfo(SubtitleInfo subtitleInfo) {
        this.subtitleInfo = subtitleInfo;
    }

    /**
     * 字幕信息，subtitleId为0时没有字幕
     */
    public static class SubtitleInfo implements Serializable {
        /**
         * Both fields start at their defaults, so a new SubtitleInfo has id 0 and a null list.
         * Code that loops over getSubtitleList must handle null.
         */
        private int subtitleId;
        private List<Subtitle> subtitleList;

        public int getSubtitleId() {
            return subtitleId;
        }

        public void setSubtitleId(int subtitleId) {
            this.subtitleId = subtitleId;
        }

        public List<Subtitle> getSubtitleList() {
            return subtitleList;
        }

        public void setSubtitleList(List<Subtitle> subtitleList) {
            this.subtitleList = subtitleList;
        }

        /**
         * One subtitle track: a type string and the URL to fetch it from, both stored as given.
         */
        public static class Subtitle implements Serializable {
            private String type;
            private String url;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /**
     * 视频的加密参数
     */
    public static class CipherkeyVo implements Serializable {
        /**
         * Six plain string fields with no logic. PlayParamsDB stores a set of columns with the
         * same names (app, type, vid, key, code, message) as one row per user, course and video.
         */
        private String app;
        private String type;
        private String vid;
        private String key;
        private String code;
        private String message;

        public String getApp() {
            return app;
        }

        public void setApp(String app) {
            this.app = app;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
