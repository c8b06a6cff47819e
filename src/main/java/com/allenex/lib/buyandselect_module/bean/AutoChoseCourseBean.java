/*
 * Holds two lists for one response: credit limits per course type, and a list of courses. Every
 * field is a String or a List and stays null until its setter runs. Getters return the stored
 * reference itself, so changing a returned list changes the bean. No method validates, parses or
 * copies anything.
 */
package com.allenex.lib.buyandselect_module.bean;

import java.util.List;

public class AutoChoseCourseBean {

    /**
     * Each entry pairs a courseType with courseShould and courseYet, all held as text, so
     * comparing them as numbers requires parsing first.
     */
    private List<CreditLimitBean> creditLimit;
    private List<CourseListBean> courseList;

    public List<CreditLimitBean> getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(List<CreditLimitBean> creditLimit) {
        this.creditLimit = creditLimit;
    }

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseListBean> courseList) {
        this.courseList = courseList;
    }

    /**
     * This is a distinct type from ChosenCourseSpecialBean.CreditLimitBean even though the fields
     * match, so values move between the two only by copying each field.
     */
    public static class CreditLimitBean {

        private String courseType;
        private String courseShould;
        private String courseYet;

        public String getCourseType() {
            return courseType;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        public String getCourseShould() {
            return courseShould;
        }

        public void setCourseShould(String courseShould) {
            this.courseShould = courseShould;
        }

        public String getCourseYet() {
            return courseYet;
        }

        public void setCourseYet(String courseYet) {
            this.courseYet = courseYet;
        }
    }

    /**
     * Unlike CourseScheduleTypeBean's nested CourseListBean, this one has courseTeacher and lacks
     * chooseFlag and courseOneTypeName, so the two types are not interchangeable.
     */
    public static class CourseListBean {

        private String cwName;
        private String courseType;
        private String currencyReclass;
        private String courseTeacher;
        /**
         * Credit is held as text; summing credits across courses needs each value parsed, and a
         * null or non-numeric value must be handled first.
         */
        private String courseCredit;
        private String cwCode;
        private String courseTypeName;
        private String courseScheduleId;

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

        public String getCourseScheduleId() {
            return courseScheduleId;
        }

        public void setCourseScheduleId(String courseScheduleId) {
            this.courseScheduleId = courseScheduleId;
        }
    }
}
