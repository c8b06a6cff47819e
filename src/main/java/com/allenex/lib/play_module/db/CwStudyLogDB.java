/*
 * Persists and reads CwStudyLog study-time records in t_cw_study_log through a DBExecutor on the
 * shared ExamDBHelper database. Reads filter on userId, mYear, cwid and curriculumId, and two
 * methods sum watchedAt into a long. Some queries use the builder with bound parameters; others
 * concatenate raw SQL whose values pass through quote. updateRecordByEntity rewrites the time
 * fields of rows matching an entity's four key columns rather than its dbId.
 */
package com.allenex.lib.play_module.db;

import android.content.Context;
import android.database.DatabaseUtils;

import com.allenex.app.core.util.LogUtils;
import com.allenex.lib.play_module.utils.StringUtil;
import com.yunqing.core.db.DBExecutor;
import com.yunqing.core.db.sql.Sql;
import com.yunqing.core.db.sql.SqlFactory;

import java.util.List;

public class CwStudyLogDB {

    Context mContext;
    DBExecutor dbExecutor = null;
    /**
     * Holds the last Sql built by a builder query or either sum query; queryByUserIdAndYear and
     * updateRecordByEntity use locals instead.
     */
    Sql sql = null;

    public CwStudyLogDB(Context context) {
        this.mContext = context;
        //获取ExamDBHelper单例对象, 并且生成DBExecutor实例对象, 调用该实例对象对db进行增删改查等操作
        dbExecutor = DBExecutor.getInstance(ExamDBHelper.getInstance(context));
    }


    /**
     * 添加到数据库
     *
     * @param myAllCourse
     */
    public void insert(CwStudyLog myAllCourse) {
        dbExecutor.insert(myAllCourse);
    }


    /**
     * 更新数据库
     *
     * @param myAllCourse
     */
    public void update(CwStudyLog myAllCourse) {
        dbExecutor.updateById(myAllCourse);
        if (!dbExecutor.updateById(myAllCourse)) { //更新课程状态不成功,强制更新一次，
            dbExecutor.updateById(myAllCourse);
        }
    }


    /**
     * 从数据库删除
     *
     * @param myAllCourse
     */
    public boolean delete(CwStudyLog myAllCourse) {
        // Only the argument's dbId matters, and a null argument throws NullPointerException.
        return dbExecutor.deleteById(CwStudyLog.class, myAllCourse.getDbId());
    }

    /***
     *  通过Id获取CwStudyLog
     * @param id
     * @return
     */
    public CwStudyLog find(int id) {
        // Looks the row up by primary key through findById rather than a built query, so the sql
        // field is left untouched.
        CwStudyLog myAllCourse = (CwStudyLog) dbExecutor.findById(CwStudyLog.class, id);
        return myAllCourse;
    }

    /***
     *  获取全部记录
     * @return
     */
    public List<CwStudyLog> findAll() {
        // No filter: returns the log rows of every user and year.
        sql = SqlFactory.find(CwStudyLog.class);
        List<CwStudyLog> entities = dbExecutor.executeQuery(sql);
        return entities;
    }

    /**
     * 通过 userId cwid year curriculumId 来查询 数据库中是否存在 数据
     *
     * @param year
     * @param userId
     * @param cwid
     * @param curriculumId
     * @return
     */
    public CwStudyLog query(String userId, String cwid, String year, String curriculumId) {

        // Matches one course item for one user, year and curriculum. When several rows match, only
        // the first in lastUpdateTime order is returned.
        sql = SqlFactory.find(CwStudyLog.class).orderBy("lastUpdateTime", true).where("cwid=? and userId=? and mYear=? and curriculumId=?", new Object[]{cwid, userId, year, curriculumId});
        CwStudyLog myAllCourse = (CwStudyLog) dbExecutor.executeQueryGetFirstEntry(sql);
        return myAllCourse;
    }


    /**
     * 通过 curriculumId获取CwStudyLog
     *
     * @param curriculumId
     * @param userId
     * @return
     */
    public List<CwStudyLog> queryByYearAndCourseId(String userId, String curriculumId, String year) {

        // Rows with watchedAt of 0 or less are left out, so zero-time entries do not appear.
        sql = SqlFactory.find(CwStudyLog.class)
                .orderBy("lastUpdateTime", true)
                .where("curriculumId=? and userId=? " +
                        "and mYear=? and watchedAt > 0", new Object[]{curriculumId, userId, year});
        List<CwStudyLog> entities = dbExecutor.executeQuery(sql);
        return entities;
    }

    /**
     * 通过 userId获取CwStudyLog
     *
     * @param userId
     * @return
     */
    public List<CwStudyLog> queryByUserId(String userId) {
        // Same zero-time filter as above, applied across every curriculum and year of the user.
        sql = SqlFactory.find(CwStudyLog.class).orderBy("lastUpdateTime", true).where("userId=? and watchedAt > 0", new Object[]{userId});
        List<CwStudyLog> entities = dbExecutor.executeQuery(sql);
        return entities;
    }

    /***
     * 根据userId 年份 获取CwStudyLog
     * @param userId
     * @param year
     * @return
     */
    public List<CwStudyLog> queryByUserIdAndYear(String userId, String year) {
        //大于1s 最近时间
        Sql sql = SqlFactory.makeSql(CwStudyLog.class, "select * from t_cw_study_log where userId=" + quote(userId) + " and mYear= " + quote(year) + " and watchedAt >= 1000 order by lastUpdateTime desc");
        // The cutoff here is watchedAt >= 1000, stricter than the > 0 filter of the other list
        // queries. Returns null, not an empty list, when dbExecutor is null.
        if (dbExecutor != null) {
            List<CwStudyLog> entities = dbExecutor.executeQuery(sql);
            return entities;
        } else {
            return null;
        }
    }

    /**
     * 通过 userId获取CwStudyLog  lastUpdateTime
     *
     * @param userId
     * @return
     */
    public CwStudyLog queryByUserIdLastUpdateTime(String userId) {
        // No watchedAt filter, so the first row in lastUpdateTime order may have zero watched
        // time.
        sql = SqlFactory.find(CwStudyLog.class).orderBy("lastUpdateTime", true).where("userId=?", new Object[]{userId});
        CwStudyLog myAllCourse = (CwStudyLog) dbExecutor.executeQueryGetFirstEntry(sql);
        return myAllCourse;
    }

    /**
     * 查询未同步的总时长
     *
     * @param userId
     * @param year
     * @return
     */
    public long queryUnSynStudyTime(String userId, String year) {
        long currentTime = 0;
        // Sums watchedAt over every row of the user and year, whatever the cwid or curriculum; for
        // example, rows of 3000 and 4500 give 7500.
        Sql sql = this.sql = SqlFactory.makeSql(CwStudyLog.class,
                "select sum(watchedAt) from t_cw_study_log where userId=" + quote(userId) + " and mYear=" + quote(year));
        Object unSynTimeStr = dbExecutor.executeQueryGetFirstEntry(sql);
        // The first entry is turned into text and parsed. Text StringUtil.isEmpty reports empty
        // yields 0, while non-numeric text makes Long.parseLong throw NumberFormatException.
        String unSynTime = unSynTimeStr.toString();
        if (!StringUtil.isEmpty(unSynTime)) {
            currentTime = Long.parseLong(unSynTime);
            LogUtils.d("未同步总时长" + currentTime);
        } else {
            LogUtils.d("未同步总时长null");
        }
        return currentTime;
    }


    /**
     * 查询未同步的总时长
     *
     * @param userId
     * @param year
     * @param cwid
     * @return
     */
    public long queryUnSynStudyTime(String userId, String year, String cwid) {
        long currentTime = 0;
        // Narrows the sum to one cwid, still across all curriculums of that year.
        Sql sql = this.sql = SqlFactory.makeSql(CwStudyLog.class,
                "select sum(watchedAt) from t_cw_study_log where userId=" + quote(userId) + " and mYear=" + quote(year) + " and cwid=" + quote(cwid));
        Object unSynTimeStr = dbExecutor.executeQueryGetFirstEntry(sql);
        String unSynTime = unSynTimeStr.toString();
        if (!StringUtil.isEmpty(unSynTime)) {
            currentTime = Long.parseLong(unSynTime);
            LogUtils.d("未同步总时长" + currentTime);
        } else {
            LogUtils.d("未同步总时长null");
        }
        return currentTime;
    }


    /**
     * 通过实体更新数据库
     *
     * @param entity
     */
    public boolean updateRecordByEntity(CwStudyLog entity) {
        LogUtils.d("传入的当前观看了播放时长" + entity.getWatchedAt());
        String sql;
        // Sets five time fields on every row matching userId, mYear, cwid and curriculumId, so
        // dbId plays no part. Each value goes through quote, so numbers appear as quoted literals.
        Sql sql1 = SqlFactory.makeSql(CwStudyLog.class,
                sql = "update t_cw_study_log set nativeWatcheAt =" + quote(entity.getNativeWatcheAt())
                        + ", watchedAt = " + quote(entity.getWatchedAt())
                        + ", lastUpdateTime = " + quote(entity.getLastUpdateTime())
                        + ", endTime = " + quote(entity.getEndTime())
                        + ", startTime = " + quote(entity.getStartTime())
                        + " where userId= " + quote(entity.getUserId())   //里面的参数 不能带空格或换行 否则报错
                        + " and mYear= " + quote(entity.getmYear())
                        + " and cwid= " + quote(entity.getCwid())
                        + " and curriculumId = " + quote(entity.getCurriculumId()));
        // The flag comes straight from dbExecutor.execute. It is logged together with the full
        // statement text, which the local string sql captured through the assignment inside the
        // call.
        boolean result = dbExecutor.execute(sql1);
        LogUtils.d("十秒更新的结束" + result + "执行的sql" + sql);
        return result;
    }


    public boolean deleteAll() {
        return dbExecutor.deleteAll(CwStudyLog.class);
    }

    /**
     * String.valueOf turns null into the text null, so a null value becomes the literal 'null',
     * not SQL NULL. An embedded quote is doubled, so it's becomes 'it''s'.
     */
    private static String quote(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

}
