/*
 * A Serializable bean for a course: a code, name, image, teacher, credit and a required-reclass
 * value, all stored as strings, plus two counts. It holds no logic; the getters and setters only
 * read and write fields. Being Serializable lets a course be put into an Intent or Bundle.
 */
package com.allenex.lib.download_module.bean;

import java.io.Serializable;

/**
 * 课程
 */
public class Course implements Serializable {
    private String cwCode;
    private String cwName;
    private String courseImg;
    private String courseTeacher;
    private String courseCredit;
    private String requiredReclass;
    /**
     * courseCount and downloadCount are primitive ints, so a course that never had them set
     * returns 0 for both instead of null. The bean does not check that downloadCount stays at or
     * below courseCount.
     */
    private int courseCount;
    private int downloadCount;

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

    public String getCourseImg() {
        return courseImg;
    }

    public void setCourseImg(String courseImg) {
        this.courseImg = courseImg;
    }

    public String getCourseTeacher() {
        return courseTeacher;
    }

    public void setCourseTeacher(String courseTeacher) {
        this.courseTeacher = courseTeacher;
    }

    public String getCourseCredit() {
        return courseCredit;
    }

    public void setCourseCredit(String courseCredit) {
        this.courseCredit = courseCredit;
    }

    public String getRequiredReclass() {
        return requiredReclass;
    }

    public void setRequiredReclass(String requiredReclass) {
        this.requiredReclass = requiredReclass;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }
}
