/*
 * Stores CourseWare entities through the DBExecutor object mapper over the ExamDBHelper database,
 * with insert, update and delete keyed on the entity's dbId and lookups by user, course,
 * courseware and year. Each lookup builds a FindSql into the shared sql field and then hands it to
 * the executor, which returns either the first match or the whole list.
 */
package com.allenex.lib.download_module.db;

import android.content.Context;

import com.allenex.lib.download_module.bean.CourseWare;
import com.allenex.lib.download_module.utils.ExamDBHelper;
import com.yunqing.core.db.DBExecutor;
import com.yunqing.core.db.sql.FindSql;
import com.yunqing.core.db.sql.Sql;
import com.yunqing.core.db.sql.SqlFactory;

import java.util.List;

public class CourseWareDB {
    Context mContext;
    DBExecutor dbExecutor = null;
    /**
     * Holds only the most recently built query; every find method overwrites it before running, so
     * nothing carries over between calls.
     */
    Sql sql = null;

    public CourseWareDB(Context context) {
        mContext = context;
        dbExecutor = DBExecutor.getInstance(ExamDBHelper.getInstance(mContext));
    }

    public void insert(CourseWare courseWare) {
        dbExecutor.insert(courseWare);
    }

    public void update(CourseWare courseWare) {
        dbExecutor.updateById(courseWare);
    }

    public boolean delete(CourseWare courseWare) {
        return dbExecutor.deleteById(CourseWare.class, courseWare.getDbId());
    }

    public CourseWare find(int id) {
        sql = SqlFactory.find(CourseWare.class)
                .where("dbId=?", id);
        return (CourseWare) dbExecutor.executeQueryGetFirstEntry((FindSql) sql);
    }

    public CourseWare find(String userId, String courseId, String courseWareId, String year) {
        sql = SqlFactory.find(CourseWare.class)
                .where("userId=? and courseId=? and videoID=? and years=?", userId, courseId, courseWareId, year);
        return (CourseWare) dbExecutor.executeQueryGetFirstEntry((FindSql) sql);
    }

    public List<CourseWare> queryByYearAndCourseId(String userId, String courseId, String year) {
        sql = SqlFactory.find(CourseWare.class)
                .orderBy("dbId", true)
                .where("userId=? and courseId=? and years=?", userId, courseId, year);
        return dbExecutor.executeQuery((FindSql) sql);
    }

    public List<CourseWare> queryByYearAndCourseCwId(String userId, String courseId, String year, String courseWareId) {
        sql = SqlFactory.find(CourseWare.class)
                .where("userId=? and courseId=? and years=? and videoID=?", userId, courseId, year, courseWareId);
        return dbExecutor.executeQuery((FindSql) sql);
    }

    public boolean deleteAll() {
        return dbExecutor.deleteAll(CourseWare.class);
    }

}
