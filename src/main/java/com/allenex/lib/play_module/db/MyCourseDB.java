/*
 * Stores MyAllCourse records through a DBExecutor built on the ExamDBHelper instance, so rows are
 * mapped by the executor and no SQL is written here. Insert, update and delete work by the
 * record's dbId, while the finders build a FindSql with SqlFactory and take either the first entry
 * or the whole list. findByCourseId goes one step further and searches the nested course lists of
 * the record it finds for a single course.
 */
package com.allenex.lib.play_module.db;

import android.content.Context;

import com.allenex.lib.download_module.bean.Course;
import com.yunqing.core.db.DBExecutor;
import com.yunqing.core.db.sql.FindSql;
import com.yunqing.core.db.sql.Sql;
import com.yunqing.core.db.sql.SqlFactory;

import java.util.List;

/**
 * 我的课程表,保存的是当前用户、当前年限的我的课程信息
 *
 */

public class MyCourseDB {
    DBExecutor dbExecutor = null;
    /**
     * Each finder overwrites this field with the query it builds, so it holds only the latest one.
     */
    Sql sql = null;
    Context mContext;

    public MyCourseDB(Context context) {
        this.mContext = context;
        dbExecutor = DBExecutor.getInstance(ExamDBHelper.getInstance(mContext));
    }

    /**
     * 新建
     *
     * @param myAllCourse
     */
    public void insert(MyAllCourse myAllCourse) {
        dbExecutor.insert(myAllCourse);
    }

    /**
     * 修改
     *
     * @param myAllCourse
     */
    public void update(MyAllCourse myAllCourse) {
        dbExecutor.updateById(myAllCourse);
    }

    /**
     * 删除
     *
     * @param myAllCourse
     */
    public boolean delete(MyAllCourse myAllCourse) {
        return dbExecutor.deleteById(MyAllCourse.class, myAllCourse.getDbId());
    }

    /**
     * 根据dbId查找我的课程
     *
     * @return
     */
    public MyAllCourse find(int dbId) {
        return dbExecutor.findById(MyAllCourse.class, dbId);
    }

    public MyAllCourse findByUserId(String userId) {
        sql = SqlFactory.find(MyAllCourse.class).where("userID=?", new Object[]{
                userId});
        return dbExecutor
                .executeQueryGetFirstEntry((FindSql) sql);
    }

    /**
     * 根据UserID 和当前课程年限查找我的课程
     *
     * @param userId
     * @param currYear
     * @return
     */
    public MyAllCourse findByUserIdAndYear(String userId, String currYear) {
        // Rows are filtered by user and year and ordered by dbId before the first entry is taken,
        // so when several records match, the ordering decides which one comes back.
        sql = SqlFactory.find(MyAllCourse.class).where("userId=? and currYear=?", new Object[]{
                userId, currYear}).orderBy("dbId", true);
        return dbExecutor.
                executeQueryGetFirstEntry((FindSql) sql);
    }

    /**
     * 根据UserID 和当前课程年限查找 CourseId 哪一 条我的课程
     *
     * @param userId
     * @param currYear
     * @param courseId
     * @return
     */
    public Course findByCourseId(String userId, String currYear, String courseId) {
        sql = SqlFactory.find(MyAllCourse.class).where("userId=? and currYear=?", new Object[]{
                userId, currYear}).orderBy("dbId", true);
        MyAllCourse myAllCourse = dbExecutor.
                executeQueryGetFirstEntry((FindSql) sql);
        if (myAllCourse == null) {
            return null;
        }
        // Walks each course type's course list in order and returns the first course whose cwCode
        // equals courseId, so a match in an earlier course type wins over a later one. Any
        // exception during the walk, such as a null list or a null cwCode, ends the search with
        // null, as does finding no match.
        try {
            for (int i = 0; i < myAllCourse.getCourseTypeList().size(); i++) {
                for (int j = 0; j < myAllCourse.getCourseTypeList().get(i).getCourseList().size(); j++) {
                    if (myAllCourse.getCourseTypeList().get(i).getCourseList().get(j).getCwCode().equals(courseId)) {
                        return myAllCourse.getCourseTypeList().get(i).getCourseList().get(j);
                    }
                }
            }
        } catch (Exception ex) {
            return null;
        }
        return null;

    }

    public List<MyAllCourse> findAll() {
        // No where clause is added, so no user or year filter applies to this query.
        sql = SqlFactory.find(MyAllCourse.class);
        List<MyAllCourse> myAllCourses = dbExecutor
                .executeQuery((FindSql) sql);
        return myAllCourses;
    }

    /**
     * 删除table表所有
     */
    public boolean deleteAll() {
        return dbExecutor
                .deleteAll(MyAllCourse.class);
    }
}
