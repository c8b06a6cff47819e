/*
 * Data access for CourseDetail rows: each instance gets a DBExecutor over the shared ExamDBHelper
 * database and forwards insert, update, bulk delete and a lookup by user and course code to it.
 */
package com.allenex.lib.play_module.db;

import android.content.Context;

import com.yunqing.core.db.DBExecutor;
import com.yunqing.core.db.sql.Sql;
import com.yunqing.core.db.sql.SqlFactory;

import java.io.Serializable;

public class CourseDetailDb implements Serializable {

    Context mContext;
    DBExecutor dbExecutor = null;
    Sql sql = null;

    public CourseDetailDb(Context context) {
        this.mContext = context;
        //获取ExamDBHelper单例对象, 并且生成DBExecutor实例对象, 调用该实例对象对db进行增删改查等操作
        dbExecutor = DBExecutor.getInstance(ExamDBHelper.getInstance(context));
    }


    /**
     * 添加到数据库
     *
     * @param courseDetail
     */
    public void insert(CourseDetail courseDetail) {
        dbExecutor.insert(courseDetail);
    }


    /**
     * 更新数据库
     *
     * @param courseDetail
     */
    public void update(CourseDetail courseDetail) {
        // updateById locates the row by the entity's dbId, so the entity needs the dbId of an
        // existing row.
        dbExecutor.updateById(courseDetail);
    }


    /**
     * 删除所有数据库
     */
    public boolean delete() {
        // Clears the whole table for every user, not just one.
        return dbExecutor.deleteAll(CourseDetail.class);
    }


    /**
     * 通过 userId cwCode 查询课程详情
     */
    public CourseDetail find(String userId, String cwCode) {
        sql = SqlFactory.find(CourseDetail.class).where("userid=? and cwCode=?", new Object[]{userId, cwCode});
        CourseDetail course = (CourseDetail) dbExecutor.executeQueryGetFirstEntry(sql);
        return course;
    }

}
