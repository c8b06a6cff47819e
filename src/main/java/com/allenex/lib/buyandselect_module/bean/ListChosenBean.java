/*
 * Holds a three-level tree of plain values with no logic of its own: four int settings at the top,
 * a list of CourseTypeListBean groups that each carry a name and a list of CourseListBean entries,
 * and a flat list of CreditLimitBean records beside them. Every getter hands back the stored field
 * itself and every setter stores the given value or reference, so the bean and whoever filled it
 * share the same list objects. All four classes implement Serializable, so the whole tree can be
 * written through Java serialization as one object graph.
 */
package com.allenex.lib.buyandselect_module.bean;

import java.io.Serializable;
import java.util.List;

public class ListChosenBean implements Serializable {
    /**
     * The four int settings default to 0 until set, so an unset value cannot be told apart from an
     * explicit 0.
     */
    private int lessonCountTypeName;
    private int isCurrency;
    private int currencyRequiredOptional;
    private int divideRequiredOptional;
    /**
     * Null until setCourseTypeList runs, so callers must check for null before iterating. For the
     * tree to serialize, the List implementation stored here must itself be serializable, as
     * ArrayList is.
     */
    private List<CourseTypeListBean> courseTypeList;
    private List<CreditLimitBean> creditLimit;

    public int getLessonCountTypeName() {
        return lessonCountTypeName;
    }

    public void setLessonCountTypeName(int lessonCountTypeName) {
        this.lessonCountTypeName = lessonCountTypeName;
    }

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

    /**
     * Returns the stored list, not a copy, so adding or removing groups through the result changes
     * this bean.
     */
    public List<CourseTypeListBean> getCourseTypeList() {
        return courseTypeList;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to it show up here.
     */
    public void setCourseTypeList(List<CourseTypeListBean> courseTypeList) {
        this.courseTypeList = courseTypeList;
    }

    public List<CreditLimitBean> getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(List<CreditLimitBean> creditLimit) {
        this.creditLimit = creditLimit;
    }

    /**
     * Has the same three String fields as SelectOrNorBean.CreditLimitBean but is a separate type,
     * so a list of one cannot be assigned where the other is expected and copying between them
     * goes field by field.
     */
    public static class CreditLimitBean implements Serializable {
        /**
         * Counts are held as text and nothing here parses or checks them, so any numeric
         * comparison of courseYet against courseShould must convert both values first.
         */
        private String courseYet;
        private String courseShould;
        private String courseType;

        public String getCourseYet() {
            return courseYet;
        }

        public void setCourseYet(String courseYet) {
            this.courseYet = courseYet;
        }

        public String getCourseShould() {
            return courseShould;
        }

        public void setCourseShould(String courseShould) {
            this.courseShould = courseShould;
        }

        public String getCourseType() {
            return courseType;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }
    }

    public static class CourseTypeListBean implements Serializable {
        private String courseTypeName;
        /**
         * Null until set, so an empty group and an unset one differ; check for null before
         * iterating.
         */
        private List<CourseListBean> courseList;

        public String getCourseTypeName() {
            return courseTypeName;
        }

        public void setCourseTypeName(String courseTypeName) {
            this.courseTypeName = courseTypeName;
        }

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public void setCourseList(List<CourseListBean> courseList) {
            this.courseList = courseList;
        }

        /**
         * Carries the same fields as SelectedCourseBean.CourseListBean plus chooseFlag, yet the
         * two are unrelated types, so moving an entry between them means copying each field.
         */
        public static class CourseListBean implements Serializable {
            private String courseType;
            private String cwCode;
            /**
             * Credit is stored as a String, so summing credits means parsing each value, and the
             * caller must handle a null or non-numeric one.
             */
            private String courseCredit;
            /**
             * The only field absent from SelectedCourseBean.CourseListBean; nothing in this class
             * interprets its value.
             */
            private String chooseFlag;
            private String cwName;
            private String courseTeacher;
            private String courseTypeName;
            private String currencyReclass;
            private String courseScheduleId;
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

            public String getChooseFlag() {
                return chooseFlag;
            }

            public void setChooseFlag(String chooseFlag) {
                this.chooseFlag = chooseFlag;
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

            public String getCourseType() {
                return courseType;
            }

            public void setCourseType(String courseType) {
                this.courseType = courseType;
            }

            public String getCwCode() {
                return cwCode;
            }

            public void setCwCode(String cwCode) {
                this.cwCode = cwCode;
            }

            public String getCurrencyReclass() {
                return currencyReclass;
            }

            public void setCurrencyReclass(String currencyReclass) {
                this.currencyReclass = currencyReclass;
            }

            public String getCourseTypeName() {
                return courseTypeName;
            }

            public void setCourseTypeName(String courseTypeName) {
                this.courseTypeName = courseTypeName;
            }
        }
    }
}
