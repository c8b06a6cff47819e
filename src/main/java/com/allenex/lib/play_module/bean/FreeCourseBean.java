/*
 * A list of free courses, where each entry holds four strings: code, name, teacher and image. The
 * list is null until it is set, so code that loops over it has to check for null first.
 */
package com.allenex.lib.play_module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 免费课程
 */
public class FreeCourseBean implements Serializable {
    private List<CourseListBean> courseList;

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseListBean> courseList) {
        this.courseList = courseList;
    }

    /**
     * The class is static, so entries can be created and filled through setters without an
     * enclosing FreeCourseBean.
     */
    public static class CourseListBean implements Serializable {
        /**
         * All four fields stay null when absent; there is no check that a code or name is present.
         */
        private String cwCode;
        private String cwName;
        private String courseTeacher;
        private String courseImg;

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

        public String getCourseTeacher() {
            return courseTeacher;
        }

        public void setCourseTeacher(String courseTeacher) {
            this.courseTeacher = courseTeacher;
        }

        public String getCourseImg() {
            return courseImg;
        }

        public void setCourseImg(String courseImg) {
            this.courseImg = courseImg;
        }
    }
}
