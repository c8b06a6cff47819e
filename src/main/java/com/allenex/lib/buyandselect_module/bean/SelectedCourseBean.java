/*
 * Holds the same three int settings as ListChosenBean and one flat list of CourseListBean entries,
 * without the group level or the credit records. Each getter returns the stored field and each
 * setter stores the given value or reference, so list changes made through either side are shared.
 * Neither class here implements Serializable.
 */
package com.allenex.lib.buyandselect_module.bean;

import java.util.List;

public class SelectedCourseBean {
    /**
     * These ints default to 0, so a bean whose setters were never called reads as 0 for all three.
     */
    private int isCurrency;
    private int currencyRequiredOptional;
    private int divideRequiredOptional;
    /**
     * Null until set, so check before iterating. The getter returns this same list, so edits made
     * through it change the bean.
     */
    private List<CourseListBean> courseList;

    public int getIsCurrency() {
        return isCurrency;
    }

    public void setIsCurrency(int isCurrency) {
        this.isCurrency = isCurrency;
    }

    public int getCurrencyRequiredOptional() {
        return currencyRequiredOptional;
    }

    public void setCurrencyRequiredOptional(int currencyRequiredOptional) {
        this.currencyRequiredOptional = currencyRequiredOptional;
    }

    public int getDivideRequiredOptional() {
        return divideRequiredOptional;
    }

    public void setDivideRequiredOptional(int divideRequiredOptional) {
        this.divideRequiredOptional = divideRequiredOptional;
    }

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseListBean> courseList) {
        this.courseList = courseList;
    }

    /**
     * A flat entry with no chooseFlag field; apart from that it carries the same eleven fields as
     * ListChosenBean.CourseTypeListBean.CourseListBean, which is a separate type.
     */
    public static class CourseListBean {
        private String courseType;
        private String cwCode;
        /**
         * Held as text like every field in this class, so any numeric use needs parsing by the
         * caller, and unset values are null.
         */
        private String courseCredit;
        private String cwName;
        private String courseTeacher;
        /**
         * Stored as given with no format check; nothing in this class ties it to cwCode or any
         * other field.
         */
        private String courseScheduleId;
        private String currencyReclass;
        private String courseTypeName;
        private String courseLevels;
        private String courseCustom;
        private String courseHot;

        public String getCourseHot() {
            return courseHot;
        }

        public void setCourseHot(String courseHot) {
            this.courseHot = courseHot;
        }

        public String getCourseCustom() {
            return courseCustom;
        }

        public void setCourseCustom(String courseCustom) {
            this.courseCustom = courseCustom;
        }

        public String getCourseLevels() {
            return courseLevels;
        }

        public void setCourseLevels(String courseLevels) {
            this.courseLevels = courseLevels;
        }

        public String getCourseScheduleId() {
            return courseScheduleId;
        }

        public void setCourseScheduleId(String courseScheduleId) {
            this.courseScheduleId = courseScheduleId;
        }

        public String getCwName() {
            return cwName;
        }

        public void setCwName(String cwName) {
            this.cwName = cwName;
        }

        public String getCourseType() {
            return courseType;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        public String getCurrencyReclass() {
            return currencyReclass;
        }

        public void setCurrencyReclass(String currencyReclass) {
            this.currencyReclass = currencyReclass;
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

        public String getCwCode() {
            return cwCode;
        }

        public void setCwCode(String cwCode) {
            this.cwCode = cwCode;
        }

        public String getCourseTypeName() {
            return courseTypeName;
        }

        public void setCourseTypeName(String courseTypeName) {
            this.courseTypeName = courseTypeName;
        }
    }
}
