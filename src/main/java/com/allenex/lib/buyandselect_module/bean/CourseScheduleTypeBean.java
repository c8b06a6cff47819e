/*
 * Models a course schedule as a tree. The top level holds a schedule name, an isCreditsFulfil
 * flag, a list of schedule course types and a list of specials, and each special holds its own
 * list of courses. Reaching one course takes two lookups, for example
 * getCourseSpecialList().get(i).getCourseList().get(j), and any null list on the way throws. Every
 * field is a String or a List, null until set, and getters return the stored references without
 * copying.
 */
package com.allenex.lib.buyandselect_module.bean;

import java.util.List;

public class CourseScheduleTypeBean {

    private String courseScheduleName;
    /**
     * The flag is text, so callers compare it as a string and must allow for null.
     */
    private String isCreditsFulfil;
    private List<CourseScheduleListBean> courseScheduleList;
    private List<CourseSpecialListBean> courseSpecialList;

    public String getCourseScheduleName() {
        return courseScheduleName;
    }

    public void setCourseScheduleName(String courseScheduleName) {
        this.courseScheduleName = courseScheduleName;
    }

    public String getIsCreditsFulfil() {
        return isCreditsFulfil;
    }

    public void setIsCreditsFulfil(String isCreditsFulfil) {
        this.isCreditsFulfil = isCreditsFulfil;
    }

    public List<CourseScheduleListBean> getCourseScheduleList() {
        return courseScheduleList;
    }

    public void setCourseScheduleList(List<CourseScheduleListBean> courseScheduleList) {
        this.courseScheduleList = courseScheduleList;
    }

    public List<CourseSpecialListBean> getCourseSpecialList() {
        return courseSpecialList;
    }

    public void setCourseSpecialList(List<CourseSpecialListBean> courseSpecialList) {
        this.courseSpecialList = courseSpecialList;
    }

    /**
     * Pairs an order id with a course type name, both held as text. Sorting by
     * courseScheduleCoursetypeOrderId as strings puts "10" before "9", so numeric order needs
     * parsing first.
     */
    public static class CourseScheduleListBean {

        private String courseScheduleCoursetypeOrderId;
        private String courseTypeName;

        public String getCourseScheduleCoursetypeOrderId() {
            return courseScheduleCoursetypeOrderId;
        }

        public void setCourseScheduleCoursetypeOrderId(String courseScheduleCoursetypeOrderId) {
            this.courseScheduleCoursetypeOrderId = courseScheduleCoursetypeOrderId;
        }

        public String getCourseTypeName() {
            return courseTypeName;
        }

        public void setCourseTypeName(String courseTypeName) {
            this.courseTypeName = courseTypeName;
        }
    }

    /**
     * One special with its own courses. lessonCount is held as text, and this class does not keep
     * it in step with courseList.size().
     */
    public static class CourseSpecialListBean {

        private String specialId;
        private String specialName;
        private String specialExplain;
        private String lessonCount;
        private List<CourseListBean> courseList;

        public String getSpecialId() {
            return specialId;
        }

        public void setSpecialId(String specialId) {
            this.specialId = specialId;
        }

        public String getSpecialName() {
            return specialName;
        }

        public void setSpecialName(String specialName) {
            this.specialName = specialName;
        }

        public String getSpecialExplain() {
            return specialExplain;
        }

        public void setSpecialExplain(String specialExplain) {
            this.specialExplain = specialExplain;
        }

        public String getLessonCount() {
            return lessonCount;
        }

        public void setLessonCount(String lessonCount) {
            this.lessonCount = lessonCount;
        }

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public void setCourseList(List<CourseListBean> courseList) {
            this.courseList = courseList;
        }

        /**
         * Referred to from outside as CourseScheduleTypeBean.CourseSpecialListBean.CourseListBean.
         * It differs from AutoChoseCourseBean.CourseListBean by having chooseFlag and
         * courseOneTypeName and no courseTeacher.
         */
        public static class CourseListBean {

            /**
             * chooseFlag is a free String; nothing here restricts its values, so it is compared as
             * text.
             */
            private String chooseFlag;
            private String courseCredit;
            private String courseType;
            private String courseOneTypeName;
            private String courseTypeName;
            private String cwCode;
            private String cwName;
            private String currencyReclass;
            private String courseScheduleId;

            public String getCourseScheduleId() {
                return courseScheduleId;
            }

            public void setCourseScheduleId(String courseScheduleId) {
                this.courseScheduleId = courseScheduleId;
            }

            public String getCwCode() {
                return cwCode;
            }

            public void setCwCode(String cwCode) {
                this.cwCode = cwCode;
            }

            public String getCourseOneTypeName() {
                return courseOneTypeName;
            }

            public void setCourseOneTypeName(String courseOneTypeName) {
                this.courseOneTypeName = courseOneTypeName;
            }

            public String getCourseTypeName() {
                return courseTypeName;
            }

            public void setCourseTypeName(String courseTypeName) {
                this.courseTypeName = courseTypeName;
            }

            public String getCwName() {
                return cwName;
            }

            public void setCwName(String cwName) {
                this.cwName = cwName;
            }

            public String getCurrencyReclass() {
                return currencyReclass;
            }

            public void setCurrencyReclass(String currencyReclass) {
                this.currencyReclass = currencyReclass;
            }

            public String getCourseType() {
                return courseType;
            }

            public void setCourseType(String courseType) {
                this.courseType = courseType;
            }

            public String getCourseCredit() {
                return courseCredit;
            }

            public void setCourseCredit(String courseCredit) {
                this.courseCredit = courseCredit;
            }

            public String getChooseFlag() {
                return chooseFlag;
            }

            public void setChooseFlag(String chooseFlag) {
                this.chooseFlag = chooseFlag;
            }
        }
    }
}
