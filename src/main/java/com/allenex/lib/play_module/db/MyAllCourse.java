/*
 * Database row for table t_my_all_course: a user's courses for one year, stored as a list of
 * course-type groups. Each group holds its own list of Course objects from the download module,
 * and both levels are Serializable beans.
 */
package com.allenex.lib.play_module.db;

import com.allenex.lib.download_module.bean.Course;
import com.yunqing.core.db.annotations.Id;
import com.yunqing.core.db.annotations.Table;

import java.io.Serializable;
import java.util.List;

/**
 * 当前用户某年度的全部课程（按课程类型分组）
 */
@Table(name = "t_my_all_course")
public class MyAllCourse implements Serializable {
    @Id
    private int dbId;
    private String userId;
    private String currYear;
    /**
     * The getter returns this same list, so a caller that changes it changes this record too.
     */
    private List<CourseType> courseTypeList;

    public int getDbId() {
        return dbId;
    }

    public void setDbId(int dbId) {
        this.dbId = dbId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCurrYear() {
        return currYear;
    }

    public void setCurrYear(String currYear) {
        this.currYear = currYear;
    }

    public List<CourseType> getCourseTypeList() {
        return courseTypeList;
    }

    public void setCourseTypeList(List<CourseType> courseTypeList) {
        this.courseTypeList = courseTypeList;
    }

    /**
     * Static nested, so it can be serialized and created without an outer MyAllCourse instance.
     */
    public static class CourseType implements Serializable {
        private List<Course> courseList;

        public List<Course> getCourseList() {
            return courseList;
        }

        public void setCourseList(List<Course> courseList) {
            this.courseList = courseList;
        }
    }
}
