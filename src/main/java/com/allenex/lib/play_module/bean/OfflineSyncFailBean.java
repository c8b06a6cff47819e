/*
 * Serializable wrapper for a list of error entries, each describing one listening record with its
 * course, lecture, video, user, year, times, a check flag and a refusal explanation. Both classes
 * implement Serializable, so a whole instance with its list can be written out; the list and every
 * entry in it must be serializable for that to succeed. All fields are plain getters and setters
 * with no validation.
 */
package com.allenex.lib.play_module.bean;

import java.io.Serializable;
import java.util.List;

public class OfflineSyncFailBean implements Serializable {

    /**
     * Null until set; callers that iterate it must handle that case.
     */
    private List<ErrorParamsBean> errorParams;

    public List<ErrorParamsBean> getErrorParams() {
        return errorParams;
    }

    public void setErrorParams(List<ErrorParamsBean> errorParams) {
        this.errorParams = errorParams;
    }

    /**
     * Declared static so entries hold no hidden reference to an outer instance, which keeps each
     * entry serializable on its own.
     */
    public static class ErrorParamsBean implements Serializable {
        /**
         * checkFlag (integer, optional),
         * courseName (string, optional),
         * createdTime (integer, optional),
         * cwCode (string):目录编号 ,
         * lastUpdateTime (integer, optional),
         * listenTime (integer, optional),
         * refuseExplain (string, optional),
         * userCode (string):用于生成Token的用户编号 ,
         * videoID (integer): 视频ID ,
         * year (integer):查询年份
         * lectureName   课次名称
         */
        private int checkFlag;
        private String courseName;
        /**
         * Held as long, like lastUpdateTime, while the other numeric fields are int, so values
         * beyond the int range fit here.
         */
        private long createdTime;
        private String cwCode;
        private long lastUpdateTime;
        /**
         * An int, so its unit and range come from whatever fills this object; nothing here
         * converts it.
         */
        private int listenTime;
        /**
         * Strings default to null, not empty, so display code has to handle a missing explanation.
         */
        private String refuseExplain;
        private String userCode;
        private int videoID;
        private int year;
        private String lectureName;

        public int getCheckFlag() {
            return checkFlag;
        }

        public void setCheckFlag(int checkFlag) {
            this.checkFlag = checkFlag;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public long getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(long createdTime) {
            this.createdTime = createdTime;
        }

        public String getCwCode() {
            return cwCode;
        }

        public void setCwCode(String cwCode) {
            this.cwCode = cwCode;
        }

        public long getLastUpdateTime() {
            return lastUpdateTime;
        }

        public void setLastUpdateTime(long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public int getListenTime() {
            return listenTime;
        }

        public void setListenTime(int listenTime) {
            this.listenTime = listenTime;
        }

        public String getRefuseExplain() {
            return refuseExplain;
        }

        public void setRefuseExplain(String refuseExplain) {
            this.refuseExplain = refuseExplain;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public int getVideoID() {
            return videoID;
        }

        public void setVideoID(int videoID) {
            this.videoID = videoID;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public String getLectureName() {
            return lectureName;
        }

        public void setLectureName(String lectureName) {
            this.lectureName = lectureName;
        }
    }

}
