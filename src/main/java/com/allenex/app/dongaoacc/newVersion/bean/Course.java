/*
 * Holds one course entry as plain String properties, each with a getter and setter and no parsing,
 * checks or defaults, so every field is null until it is set. It is the element type of
 * MyAllCourse.CourseTypeListBean.courseList, and MyAllCourse is Serializable. This class must stay
 * Serializable too, or serializing a MyAllCourse that holds courses fails with
 * NotSerializableException.
 */
package com.allenex.app.dongaoacc.newVersion.bean;

import java.io.Serializable;

/**
 * 一门课程
 */
public class Course implements Serializable {

    /**
     * Every field is a String, even those that read like numbers or flags. Any conversion is left
     * to the caller, which must cope with null or non-numeric text.
     */
    private String courseCode;
    private String courseCredit;
    private String courseID;
    /**
     * Kept apart from courseID. The class never links or copies one into the other, so each must
     * be set on its own.
     */
    private String courseIdForQuestionnaire;
    private String courseImg;
    private String courseState;
    private String courseTeacher;
    private String cwCode;
    private String cwName;
    private String requiredReclass;
    /**
     * A flag held as text rather than boolean, so readers compare the string. Null means it was
     * never set.
     */
    private String isShowCourseQuestionnaire;
    private String studentElectiveId;

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public String getCourseCredit() {
        return courseCredit;
    }

    public void setCourseCredit(String courseCredit) {
        this.courseCredit = courseCredit;
    }

    public String getCourseID() {
        return courseID;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public String getCourseIdForQuestionnaire() {
        return courseIdForQuestionnaire;
    }

    public void setCourseIdForQuestionnaire(String courseIdForQuestionnaire) {
        this.courseIdForQuestionnaire = courseIdForQuestionnaire;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public void setCourseImg(String courseImg) {
        this.courseImg = courseImg;
    }

    public String getCourseState() {
        return courseState;
    }

    public void setCourseState(String courseState) {
        this.courseState = courseState;
    }

    public String getCourseTeacher() {
        return courseTeacher;
    }

    public void setCourseTeacher(String courseTeacher) {
        this.courseTeacher = courseTeacher;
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

    public String getRequiredReclass() {
        return requiredReclass;
    }

    public void setRequiredReclass(String requiredReclass) {
        this.requiredReclass = requiredReclass;
    }

    public String getIsShowCourseQuestionnaire() {
        return isShowCourseQuestionnaire;
    }

    public void setIsShowCourseQuestionnaire(String isShowCourseQuestionnaire) {
        this.isShowCourseQuestionnaire = isShowCourseQuestionnaire;
    }

    public String getStudentElectiveId() {
        return studentElectiveId;
    }

    public void setStudentElectiveId(String studentElectiveId) {
        this.studentElectiveId = studentElectiveId;
    }
}
