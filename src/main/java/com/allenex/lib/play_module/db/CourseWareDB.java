/*
 * Data access for CourseWare rows through a DBExecutor bound to the shared ExamDBHelper database.
 * Lookups either use the dbId key or match userId, courseId and years, adding videoID and
 * accountId for single items. Every query is built into the instance field sql, which keeps only
 * the most recent one.
 */
package com.allenex.lib.play_module.db;

import android.content.Context;

import com.allenex.lib.download_module.bean.CourseWare;
import com.yunqing.core.db.DBExecutor;
import com.yunqing.core.db.sql.Sql;
import com.yunqing.core.db.sql.SqlFactory;

import java.util.List;

public class CourseWareDB {

    Context mContext;
    DBExecutor dbExecutor = null;
    Sql sql = null;

    public CourseWareDB(Context context) {
        this.mContext = context;
        //获取ExamDBHelper单例对象, 并且生成DBExecutor实例对象, 调用该实例对象对db进行增删改查等操作
        dbExecutor = DBExecutor.getInstance(ExamDBHelper.getInstance(context));
    }


    /**
     * 添加到数据库
     *
     * @param myAllCourse
     */
    public void insert(CourseWare myAllCourse) {
        dbExecutor.insert(myAllCourse);
    }


    /**
     * 更新数据库
     *
     * @param myAllCourse
     */
    public void update(CourseWare myAllCourse) {
        // updateById finds the row by the entity's dbId, not by its user and course fields.
        dbExecutor.updateById(myAllCourse);
    }


    /**
     * 从数据库删除
     *
     * @param myAllCourse
     */
    public boolean delete(CourseWare myAllCourse) {
        // Only dbId is read from the argument, so a CourseWare with the right dbId but other
        // fields unset still deletes the row. A null argument throws NullPointerException.
        return dbExecutor.deleteById(CourseWare.class, myAllCourse.getDbId());
    }

    /***
     *  通过Id获取CourseWare
     * @param id
     * @return
     */
    public CourseWare find(int id) {
        sql = SqlFactory.find(CourseWare.class).where("dbId=?", new Object[]{id});
        CourseWare myAllCourse = (CourseWare) dbExecutor.executeQueryGetFirstEntry(sql);
        return myAllCourse;
    }

    /**
     * 通过 userId courseId videoID years accountId 来查询 数据库中是否存在 数据
     *
     * @param videoID
     * @param userId
     * @param courseId
     * @return
     */
    public CourseWare find(String userId, String courseId, String videoID, String years, String accountId) {
        // All five columns must match; when several rows do, only the first entry the query
        // returns is used.
        sql = SqlFactory.find(CourseWare.class).where("userId=? and courseId=? and videoID=? and years=? and accountId=?", new Object[]{userId, courseId, videoID, years, accountId});
        CourseWare myAllCourse = (CourseWare) dbExecutor.executeQueryGetFirstEntry(sql);
        return myAllCourse;
    }


    /**
     * userId  courseId
     *
     * @param userId
     * @param courseId
     * @return
     */
    public List<CourseWare> queryByYearAndCourseId(String userId, String courseId, String years) {

        // Returns every video of one course for one user and year, across all accounts, sorted on
        // dbId.
        sql = SqlFactory.find(CourseWare.class).orderBy("dbId", true).where("userId=? and courseId=? and years=?", new Object[]{userId, courseId, years});
        List<CourseWare> entities = dbExecutor.executeQuery(sql);
        return entities;
    }


    /**
     * userId  courseId cwid
     *
     * @param userId
     * @param courseId
     * @return
     */
    public List<CourseWare> queryByYearAndCourseCwId(String userId, String courseId, String years, String cwId, String accountId) {

        // Same five filters as the single-item find, but every match comes back as a list; cwId is
        // bound to the videoID column.
        sql = SqlFactory.find(CourseWare.class).where("userId=? and courseId=? and years=? and videoID=? and accountId=?", new Object[]{userId, courseId, years, cwId, accountId});
        List<CourseWare> entities = dbExecutor.executeQuery(sql);
        return entities;
    }

    public boolean deleteAll() {
        // Removes every CourseWare row for all users.
        return dbExecutor.deleteAll(CourseWare.class);
    }

}
