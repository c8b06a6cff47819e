/*
 * Describes a study-centre view as flat String fields plus a two-level list. courseTypeList holds
 * CourseTypeListBean groups, and each group has a type name and its own list of Course. This
 * class, the nested group class and Course are all Serializable, so the whole tree can go through
 * Java serialization as one object; a field of a non-serializable type added anywhere in it would
 * break that. Lists are stored by reference as set, so a caller that changes a list afterwards
 * changes what this object holds.
 */
package com.allenex.app.dongaoacc.newVersion.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 学习中心：当前年度的课程（按课程类型分组）与最近学习的课件
 */
public class MyAllCourse implements Serializable {

    /**
     * All scalar fields are Strings, including the dates, credits and ratio. Nothing here parses
     * them, so their format is whatever the setter was given.
     */
    private String areaCode;
    private String courseCredit;
    /**
     * courseEndDate and studyEndDate are two separate values. Nothing here compares them or
     * derives one from the other.
     */
    private String courseEndDate;
    private String courseImg;
    private String courseTeacher;
    private String creditType;
    private String cwCode;
    private String cwName;
    private String outerOrderId;
    private String requiredReclass;
    private String schoolCode;
    private String studyEndDate;
    /**
     * Kept as text. A caller that needs a number must parse it and handle null or bad input
     * itself.
     */
    private String studyRatio;
    private String supervisonType;
    private String warmPrompt;
    /**
     * Null when never set. Callers that iterate it must check for null, because no empty list is
     * created here.
     */
    private List<CourseTypeListBean> courseTypeList;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getCourseCredit() {
        return courseCredit;
    }

    public void setCourseCredit(String courseCredit) {
        this.courseCredit = courseCredit;
    }

    public String getCourseEndDate() {
        return courseEndDate;
    }

    public void setCourseEndDate(String courseEndDate) {
        this.courseEndDate = courseEndDate;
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

    public String getCreditType() {
        return creditType;
    }

    public void setCreditType(String creditType) {
        this.creditType = creditType;
    }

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

    public String getOuterOrderId() {
        return outerOrderId;
    }

    public void setOuterOrderId(String outerOrderId) {
        this.outerOrderId = outerOrderId;
    }

    public String getRequiredReclass() {
        return requiredReclass;
    }

    public void setRequiredReclass(String requiredReclass) {
        this.requiredReclass = requiredReclass;
    }

    public String getSchoolCode() {
        return schoolCode;
    }

    public void setSchoolCode(String schoolCode) {
        this.schoolCode = schoolCode;
    }

    public String getStudyEndDate() {
        return studyEndDate;
    }

    public void setStudyEndDate(String studyEndDate) {
        this.studyEndDate = studyEndDate;
    }

    public String getStudyRatio() {
        return studyRatio;
    }

    public void setStudyRatio(String studyRatio) {
        this.studyRatio = studyRatio;
    }

    public String getSupervisonType() {
        return supervisonType;
    }

    public void setSupervisonType(String supervisonType) {
        this.supervisonType = supervisonType;
    }

    public String getWarmPrompt() {
        return warmPrompt;
    }

    public void setWarmPrompt(String warmPrompt) {
        this.warmPrompt = warmPrompt;
    }

    public List<CourseTypeListBean> getCourseTypeList() {
        return courseTypeList;
    }

    public void setCourseTypeList(List<CourseTypeListBean> courseTypeList) {
        this.courseTypeList = courseTypeList;
    }

    /**
     * One group of courses under a type name. The class is static, so it holds no reference to an
     * outer MyAllCourse and can be created on its own.
     */
    public static class CourseTypeListBean implements Serializable {

        private String courseTypeName;
        private List<Course> courseList;

        public String getCourseTypeName() {
            return courseTypeName;
        }

        public void setCourseTypeName(String courseTypeName) {
            this.courseTypeName = courseTypeName;
        }

        public List<Course> getCourseList() {
            return courseList;
        }

        public void setCourseList(List<Course> courseList) {
            this.courseList = courseList;
        }
    }
}
