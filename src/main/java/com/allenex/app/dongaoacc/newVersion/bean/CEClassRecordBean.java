/*
 * Wraps a list of per-video study-time records. The outer object only holds that list. Each nested
 * record carries cwCode and cwName, a video id, name and length, int timing counters, and first
 * and last times as Strings.
 */
package com.allenex.app.dongaoacc.newVersion.bean;

import java.util.List;

public class CEClassRecordBean {

    /**
     * Null until set; the getter returns this same list reference, so changes made through it show
     * up in this bean.
     */
    private List<UserStudyTimeDtosBean> userStudyTimeDtos;

    public List<UserStudyTimeDtosBean> getUserStudyTimeDtos() {
        return userStudyTimeDtos;
    }

    public void setUserStudyTimeDtos(List<UserStudyTimeDtosBean> userStudyTimeDtos) {
        this.userStudyTimeDtos = userStudyTimeDtos;
    }

    /**
     * Static nested class, so records can be created without an outer CEClassRecordBean instance.
     */
    public static class UserStudyTimeDtosBean {

        private String cwCode;
        private String cwName;
        /**
         * The int fields start at 0 when never set, so a stored 0 cannot be told apart from an
         * absent value.
         */
        private int effectiveStudyTime;
        /**
         * firstTime and lastTime are Strings with no format enforced, while lastPlayTime is an
         * int; nothing ties these together.
         */
        private String firstTime;
        private int lastPlayTime;
        private String lastTime;
        /**
         * No relation is enforced between studyTime, effectiveStudyTime and videoLen; for example,
         * effectiveStudyTime may be set higher than studyTime or videoLen.
         */
        private int studyTime;
        private int videoID;
        private int videoLen;
        private String videoName;

        public String getCwCode() {
            return cwCode;
        }

        public void setCwCode(String cwCode) {
            this.cwCode = cwCode;
        }

        public String getCwName() {
            return cwName;
        }

        public void setCwName(String cwName) {
            this.cwName = cwName;
        }

        public int getEffectiveStudyTime() {
            return effectiveStudyTime;
        }

        public void setEffectiveStudyTime(int effectiveStudyTime) {
            this.effectiveStudyTime = effectiveStudyTime;
        }

        public String getFirstTime() {
            return firstTime;
        }

        public void setFirstTime(String firstTime) {
            this.firstTime = firstTime;
        }

        public int getLastPlayTime() {
            return lastPlayTime;
        }

        public void setLastPlayTime(int lastPlayTime) {
            this.lastPlayTime = lastPlayTime;
        }

        public String getLastTime() {
            return lastTime;
        }

        public void setLastTime(String lastTime) {
            this.lastTime = lastTime;
        }

        public int getStudyTime() {
            return studyTime;
        }

        public void setStudyTime(int studyTime) {
            this.studyTime = studyTime;
        }

        public int getVideoID() {
            return videoID;
        }

        public void setVideoID(int videoID) {
            this.videoID = videoID;
        }

        public int getVideoLen() {
            return videoLen;
        }

        public void setVideoLen(int videoLen) {
            this.videoLen = videoLen;
        }

        public String getVideoName() {
            return videoName;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }
    }
}
