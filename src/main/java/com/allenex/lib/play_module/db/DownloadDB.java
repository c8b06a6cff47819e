/*
 * Keeps one row per user, course, courseware and year in HelperDB's download table, with a status
 * code and a percent, and turns those rows back into CourseWare and Course objects. add,
 * updatePercent and the updateState overloads change the status, where rows in status 4 are what
 * CheckIsDownloaded and findCourses treat as finished, 5 is the value add and
 * updateAllNotDownloadCourseWare queue rows with, and 1 is set by updatePercent. Readers pick
 * cursor columns by position, so they depend on the column order HelperDB.onCreate creates. Each
 * query opens its own handle and closes it before the method returns, so nothing is held between
 * calls. Several deleting methods also remove matching files under FileUtil's download path.
 */
package com.allenex.lib.play_module.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.allenex.app.core.util.FileUtil;
import com.allenex.lib.download_module.bean.Course;
import com.allenex.lib.download_module.bean.CourseWare;
import com.yunqing.core.db.DBExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadDB {
    DBExecutor dbExecutor = null;
    private Context mContext;
    /**
     * Opens the download table's database; each method takes a fresh handle from it and closes
     * that handle when done.
     */
    private HelperDB db;

    public DownloadDB(Context context) {
        this.mContext = context;
        db = new HelperDB(context);
        dbExecutor = DBExecutor.getInstance(ExamDBHelper.getInstance(mContext));
    }

    /**
     * 添加下载信息(传入课件entitys)
     *
     * @param userId
     * @param courseId
     * @param courseWareId
     * @param years
     * @param status
     * @param percent
     * @return -2 表示已经添加过改条数据 更新改数据的状态为5 (等待下载） >0 数据插入成功
     */
    public long add(String userId, String courseId, String courseWareId, String years, int status, int percent, String desPath, int courseCount, String courseBean, String entityBean) {

        // A row with the same four keys is not duplicated: it is reset to status 5 and -2 is
        // returned, and the other arguments such as percent and desPath are ignored. find and
        // updateState each open and close their own handle before this method opens its writable
        // one.
        if (find(userId, courseId, years, courseWareId)) {
            updateState(userId, courseId, years, courseWareId, 5);
            return -2;
        }
        long returnId = -1;
        SQLiteDatabase db = this.db.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(HelperDB.USERID, userId);
        values.put(HelperDB.COURSEID, courseId);
        values.put(HelperDB.COURSEWAREID, courseWareId);
        values.put(HelperDB.YEAR, years);
        values.put(HelperDB.STATUS, status);
        values.put(HelperDB.PERCENT, percent);
        values.put(HelperDB.DESPATH, desPath);
        values.put(HelperDB.COURSECOUNT, courseCount);
        values.put(HelperDB.COURSEBEAN, courseBean);
        values.put(HelperDB.COURSEWAREBEAN, entityBean);

        // insert returns the new row id, or -1 if SQLite rejects the row, so callers see -2 for an
        // existing row, -1 for a failure and a positive id otherwise.
        returnId = db.insert(HelperDB.TABLENAME, null, values);
        db.close();
        return returnId;
    }

    /**
     * Writes the new percent and sets status to 1 in the same update, so any progress report also
     * marks the row as downloading; returns how many rows matched the four keys, 0 if none.
     */
    public int updatePercent(String userId, String courseId, String years, String courseWareId, int percent) {
        int i = 0;
        SQLiteDatabase db = this.db.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(HelperDB.PERCENT, percent);
        values.put(HelperDB.STATUS, 1);
        i = db.update(HelperDB.TABLENAME, values, "userId=? and courseId=? and year=? and courseWareId=?", new String[]{userId, courseId, years,
                courseWareId});
        db.close();
        return i;
    }

    /**
     * 将所以课件状态改为5（等待下载）除了下载完成的课件
     *
     * @param userId
     */
    public void updateAllNotDownloadCourseWare(String userId) {
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(HelperDB.STATUS, 5);
        // status is compared with the string "4", but the integer affinity of the status column
        // makes SQLite compare it as the number 4, so finished rows keep their state while all
        // other rows of this user, in any year, become 5.
        sqLiteDatabase.update(HelperDB.TABLENAME, values, "userId=? and status!=? ", new String[]{userId, "4"});
        sqLiteDatabase.close();
    }


    /**
     * 将状态为1或5的课件改为指定状态，不管课件年份
     *
     * @param status
     * @return
     */
    public int updateState(int status) {
        int i = 0;
        SQLiteDatabase db = this.db.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(HelperDB.STATUS, status);
        i = db.update(HelperDB.TABLENAME, values, "status=? or status=?", new String[]{"1", "5"});
        db.close();
        return i;
    }

    /**
     * Sets one row's status by its four keys; add uses it with 5 to requeue a courseware that is
     * already in the table.
     */
    public int updateState(String userId, String courseId, String years, String courseWareId, int status) {
        int i = 0;
        SQLiteDatabase db = this.db.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(HelperDB.STATUS, status);
        i = db.update(HelperDB.TABLENAME, values, "userId=? and courseId=? and year=? and courseWareId=?", new String[]{userId, courseId, years,
                courseWareId});
        db.close();
        return i;
    }

    /**
     * where is placed inside an id in(...) clause as given, so it must be a comma-separated id
     * list such as "3,7,9"; it works on the coursedown table, not the download table, and returns
     * the number of rows removed.
     */
    public int delete(String where) {
        int i = 0;
        SQLiteDatabase db = this.db.getWritableDatabase();
        i = db.delete(HelperDB.COURSETABLENAME, "id in(" + where + ")", null);
        db.close();
        return i;
    }


    /**
     * True when at least one row has these four keys; only the first cursor row is checked, so
     * duplicate rows make no difference.
     */
    public boolean find(String userId, String courseId, String year, String courseWareId) {
        SQLiteDatabase db = this.db.getReadableDatabase();
        Cursor cursor = db.query(HelperDB.TABLENAME, null, "userId=? and courseId=? and year=? and courseWareId=?", new String[]{userId, courseId, year,
                courseWareId}, null, null, null);
        if (cursor.moveToNext()) {
            cursor.close();
            db.close();
            return true;
        }
        cursor.close();
        db.close();
        return false;
    }

    /**
     * Same lookup as find but also requires status 4, so a row that is still waiting or
     * downloading yields false.
     */
    public boolean CheckIsDownloaded(String userId, String courseId, String years, String courseWareID) {
        SQLiteDatabase db = this.db.getReadableDatabase();
        Cursor cursor = db.query(HelperDB.TABLENAME, null, "userId=? and courseId=? and year=? and courseWareId=? and status=?", new String[]{userId,
                courseId, years, courseWareID, "4"}, null, null, null);

        if (cursor.moveToNext()) {
            cursor.close();
            db.close();
            return true;
        }
        cursor.close();
        db.close();
        return false;
    }

    /**
     * Reads column 5 (status); when several rows match, the last one read wins, and 0 comes back
     * when none match.
     */
    public int getState(String userId, String courseId, String year, String courseWareId) {
        int status = 0;
        SQLiteDatabase db = this.db.getReadableDatabase();
        Cursor cursor = db.query(HelperDB.TABLENAME, null, "userId=? and courseId=? and year=? and courseWareId=?", new String[]{userId, courseId, year,
                courseWareId}, null, null, null);
        while (cursor.moveToNext()) {
            status = cursor.getInt(5);
        }
        cursor.close();
        db.close();
        return status;

    }

    /**
     * Reads column 6 (percent) by the same rules as getState: the last matching row wins and 0
     * means no row.
     */
    public int getPercent(String userId, String courseId, String year, String courseWareId) {
        int percent = 0;
        SQLiteDatabase db = this.db.getReadableDatabase();
        Cursor cursor = db.query(HelperDB.TABLENAME, null, "userId=? and courseId=? and year=? and courseWareId=?", new String[]{userId, courseId, year,
                courseWareId}, null, null, null);
        while (cursor.moveToNext()) {
            percent = cursor.getInt(6);
        }
        cursor.close();
        db.close();
        return percent;

    }

    /**
     * Removes the row keyed by the courseware's course id, video id and years, then deletes the
     * file path built by deleteFileCourseWare; the file is removed even when 0 rows matched, and
     * the count covers rows only.
     */
    public int deleteCourseWare(String userId, CourseWare courseWare) {
        int i = 0;
        SQLiteDatabase db = this.db.getWritableDatabase();
        i = db.delete(HelperDB.TABLENAME, "userId=? and courseId=? and courseWareId=? and year=?", new String[]{userId, courseWare.getCourseId(), courseWare.getVideoID(),
                courseWare.getYears()});
        deleteFileCourseWare(userId, courseWare);
        db.close();
        return i;
    }

    /**
     * 批量删除课件
     *
     * @param courseWares
     */
    public void deleteCourseWares(List<CourseWare> courseWares) {
        SQLiteDatabase db = this.db.getWritableDatabase();
        for (int i = 0; i < courseWares.size(); i++) {
            // Each courseware is matched by courseWareId alone, so rows with that id for any user,
            // course or year are removed, and no files are deleted here.
            db.delete(HelperDB.TABLENAME, HelperDB.COURSEWAREID + "=?", new String[]{courseWares.get(i).getVideoID()});
        }
        db.close();
    }

    /**
     * Deletes every row with this course id across all users, years and statuses, leaving files on
     * disk as they are; returns the number of rows removed.
     */
    public int deleteCourse(String courseId) {
        int i = 0;
        SQLiteDatabase db = this.db.getWritableDatabase();
        i = db.delete(HelperDB.TABLENAME, HelperDB.COURSEID + "=?", new String[]{courseId});
        db.close();
        return i;
    }

    /**
     * For each course, only the finished rows (status 4) of this user and year are visited; each
     * courseware's folder is deleted before its row, and rows in other states stay in the table.
     */
    public void deleteCourses(String userid, List<Course> courses, String year) {
        SQLiteDatabase db = this.db.getWritableDatabase();
        for (int i = 0; i < courses.size(); i++) {
            String courseId = courses.get(i).getCwCode();
            Cursor cursor = db.query(HelperDB.TABLENAME, null, "userId=? and courseId=? and status=4 and year=?", new String[]{userid, courseId, year},
                    null, null, null);
            while (cursor.moveToNext()) {
                // Column 3 is courseWareId in HelperDB's column order.
                String courseWareId = cursor.getString(3);
                deleteFileCourseWareItem(userid, courseId, courseWareId, year);
                db.delete(HelperDB.TABLENAME, "userId=? and courseId=? and courseWareId=? and year=? ", new String[]{userid, courses.get(i).getCwCode()
                        , courseWareId, year});
            }
        }
        db.close();
    }

    /**
     * 删除课程下的所有文件
     *
     * @param userId
     * @param course
     * @param year
     */
    private void deleteFileCourse(String userId, Course course, String year) {
        // Any entry in the download folder whose name contains userId_cwCode is removed, whatever
        // the courseware or year, so the year argument plays no part; the test is a substring
        // match, so the key may sit anywhere in the name.
        File file = new File(FileUtil.getDownloadPath(mContext));
        File[] files = file.listFiles();
        for (File mFile : files) {
            if (mFile.getName().contains(userId + "_" + course.getCwCode())) {
                FileUtil.deleteFile(mFile.getPath());
            }
        }
    }

    /**
     * 删除单课件文件夹
     *
     * @param userId
     * @param courseId
     * @param courseWareId
     * @param year
     */
    private void deleteFileCourseWareItem(String userId, String courseId, String courseWareId, String year) {
        File file = new File(FileUtil.getDownloadPath(mContext));
        File[] files = file.listFiles();
        for (File mFile : files) {
            // Folder names are matched on userId_courseId_courseWareId_year: for user u1, course
            // c2, courseware w3 and year y this removes any entry whose name contains u1_c2_w3_y.
            if (mFile.getName().contains(userId + "_" + courseId + "_" + courseWareId + "_" + year)) {
                FileUtil.deleteFile(mFile.getPath());
            }
        }
    }

    /**
     * 删除课件文件
     *
     * @param userID
     * @param courseWare
     */
    private void deleteFileCourseWare(String userID, CourseWare courseWare) {
        // Builds the same userId_courseId_videoId_years name but deletes that exact path under the
        // download path instead of scanning the folder for it.
        FileUtil.deleteFile(FileUtil.getDownloadPath(mContext) + userID + "_" + courseWare.getCourseId() + "_" + courseWare.getVideoID() + "_" + courseWare
                .getYears());
    }

    /**
     * 查询已下载完成的课程
     *
     * @param userId
     * @param currYear
     * @return
     */
    public List<Course> findCourses(String userId, String currYear) {
        // Column positions follow HelperDB: 2 courseId, 3 courseWareId, 8 courseCount, 9
        // courseBean, 10 courseWareBean.
        List<CourseWare> entitys = new ArrayList<>();
        SQLiteDatabase db = this.db.getReadableDatabase();
        Cursor cursor = db.query(HelperDB.TABLENAME, null, "status=? and userId=? and year=?", new String[]{"4",
                userId, currYear}, null, null, null);
        while (cursor.moveToNext()) {
            CourseWare entity = new CourseWare();
            entity.setCourseId(cursor.getString(2));
            entity.setVideoID(cursor.getString(3));
            entity.setCourseBean(cursor.getString(9));
            entity.setCourseCount(cursor.getInt(8));
            entity.setCourseWareBean(cursor.getString(10));
            entitys.add(entity);
        }
        cursor.close();
        db.close();
        // The finished rows are folded into one Course per course id by setCourses.
        return setCourses(entitys, userId, currYear);

    }

    /**
     * Returns every unfinished row (status not 4) of this user and year as the CourseWare parsed
     * from its stored JSON, with percent and status taken from the row; rows whose JSON parses to
     * null are skipped.
     */
    public List<CourseWare> findDownloadTaskCW(String userid, String currYear) {
        List<CourseWare> cws = new ArrayList<>();
        SQLiteDatabase db = this.db.getReadableDatabase();
        Cursor cursor = db.query(HelperDB.TABLENAME, null, "status !=? and userId=? and year=?", new String[]{"4", userid
                , currYear}, null, null, null);
        while (cursor.moveToNext()) {
            CourseWare entity = JSON.parseObject(cursor.getString(10), CourseWare.class);
            if (entity != null) {
                entity.setPercent(Integer.valueOf(cursor.getString(6)));
                entity.setStatus(Integer.valueOf(cursor.getString(5)));
                cws.add(entity);
            }
        }
        cursor.close();
        db.close();
        return cws;
    }

    /**
     * Looks up one courseware by its four keys and returns it in a list built from its JSON and
     * refreshed with the row's percent and status. The list is empty when no row matches, and
     * coursewareId still hits the courseWareId column because SQLite column names are
     * case-insensitive.
     */
    public List<CourseWare> findDownloadEntity(String userid, String currYear, String courseId, String entityId) {
        List<CourseWare> cws = new ArrayList<>();
        SQLiteDatabase db = this.db.getReadableDatabase();
        Cursor cursor = db.query(HelperDB.TABLENAME, null, " userId=? and year=? and courseId=? and coursewareId=?", new String[]{userid, currYear,
                courseId, entityId}, null, null, null);
        while (cursor.moveToNext()) {
            CourseWare entity = JSON.parseObject(cursor.getString(10), CourseWare.class);
            entity.setPercent(Integer.valueOf(cursor.getString(6)));
            entity.setStatus(Integer.valueOf(cursor.getString(5)));
            cws.add(entity);
        }
        cursor.close();
        db.close();
        return cws;
    }

    /**
     * Groups coursewares by course id in first-seen order: for course ids A, A, B it yields two
     * courses, A then B. Name and image come from the first courseware's courseBean JSON, and the
     * download count is a fresh query of finished rows, so it counts the table, not the input
     * list.
     */
    public List<Course> setCourses(List<CourseWare> courseWares, String userId, String currYear) {
        List<Course> courses = new ArrayList<Course>();
        List<String> mCourseCodes = new ArrayList<String>();
        Course course = null;
        for (CourseWare entity : courseWares) {
            String courseId = entity.getCourseId();
            if (!mCourseCodes.contains(courseId)) {
                mCourseCodes.add(courseId);
                course = new Course();
                course.setCwCode(entity.getCourseId());

                // A null bean leaves name and image unset, but the course is still added.
                Course bean = parseBean(entity.getCourseBean());
                if (bean != null) {
                    course.setCwName(bean.getCwName());
                    course.setCourseImg(bean.getCourseImg());
                }
                course.setCourseCount(entity.getCourseCount());
                course.setDownloadCount(findCourseWares(courseId, userId, currYear).size());
                courses.add(course);
            }
        }
        return courses;
    }

    private Course parseBean(String beanStr) {
        return JSON.parseObject(beanStr, Course.class);
    }

    /**
     * Same row mapping as findCourses, narrowed to one course; setCourses uses the size of this
     * list as the download count.
     */
    public List<CourseWare> findCourseWares(String courseId, String userId, String year) {
        List<CourseWare> entitys = new ArrayList<>();
        SQLiteDatabase db = this.db.getReadableDatabase();
        Cursor cursor = db.query(HelperDB.TABLENAME, null, "courseId=? and status=? and userId=? and year=?", new String[]{courseId,
                "4", userId, year}, null, null, null);
        while (cursor.moveToNext()) {
            CourseWare entity = new CourseWare();
            entity.setCourseId(cursor.getString(2));
            entity.setVideoID(cursor.getString(3));
            entity.setCourseBean(cursor.getString(9));
            entity.setCourseCount(cursor.getInt(8));
            entity.setCourseWareBean(cursor.getString(10));
            entitys.add(entity);
        }
        cursor.close();
        db.close();
        return entitys;
    }

    /**
     * 查询所有状态不是4的课件
     *
     * @param userId
     * @return
     */
    public List<CourseWare> findAllNotFinish(String userId) {
        // Spans all years of the user, unlike findDownloadTaskCW; years comes from column 4, and
        // the JSON in column 10 supplies jyUrl and videoUrl when it parses.
        List<CourseWare> cws = new ArrayList<>();
        SQLiteDatabase db = this.db.getReadableDatabase();
        Cursor cursor = db.query(HelperDB.TABLENAME, null, "status!=? and userId=?", new String[]{"4", userId}, null, null,
                null);
        while (cursor.moveToNext()) {
            CourseWare courseWare = new CourseWare();
            courseWare.setCourseId(cursor.getString(2));
            courseWare.setVideoID(cursor.getString(3));
            courseWare.setCourseBean(cursor.getString(9));
            courseWare.setCourseCount(cursor.getInt(8));
            courseWare.setCourseWareBean(cursor.getString(10));
            courseWare.setYears(cursor.getString(4));

            String json = cursor.getString(10);
            if (json != null) {
                CourseWare mCourseWare = parseWareBean(cursor.getString(10));
                if (mCourseWare != null) {
                    courseWare.setJyUrl(mCourseWare.getJyUrl());
                    courseWare.setVideoUrl(mCourseWare.getVideoUrl());
                }
            }
            cws.add(courseWare);
        }
        cursor.close();
        db.close();
        return cws;
    }

    /**
     * 查询所有状态为5的课件
     *
     * @param userId
     * @return
     */
    public List<CourseWare> findStatusWating(String userId) {
        // Same mapping as findAllNotFinish but limited to status 5, and the parsed JSON also
        // supplies audio.
        List<CourseWare> cws = new ArrayList<>();
        SQLiteDatabase db = this.db.getReadableDatabase();
        Cursor cursor = db.query(HelperDB.TABLENAME, null, "status=? and userId=?", new String[]{"5", userId}, null,
                null,
                null);
        while (cursor.moveToNext()) {
            CourseWare cw = new CourseWare();
            cw.setCourseId(cursor.getString(2));
            cw.setVideoID(cursor.getString(3));
            cw.setCourseBean(cursor.getString(9));
            cw.setCourseCount(cursor.getInt(8));
            cw.setCourseWareBean(cursor.getString(10));
            cw.setYears(cursor.getString(4));

            String json = cursor.getString(10);
            if (json != null) {
                CourseWare mCourseWare = parseWareBean(cursor.getString(10));
                if (mCourseWare != null) {
                    cw.setJyUrl(mCourseWare.getJyUrl());
                    cw.setVideoUrl(mCourseWare.getVideoUrl());
                    cw.setAudio(mCourseWare.getAudio());
                }
            }
            cws.add(cw);
        }
        cursor.close();
        db.close();
        return cws;
    }

    /**
     * 获取当前正在下载的课件
     *
     * @param userId
     * @return
     */
    public CourseWare findStatusDownloading(String userId) {
        // Stays null when no row has status 1; if several do, each overwrites the previous one and
        // the last row read is returned.
        CourseWare courseWare = null;
        SQLiteDatabase db = this.db.getReadableDatabase();
        Cursor cursor = db.query(HelperDB.TABLENAME, null, "status=? and userId=?", new String[]{"1", userId}, null, null,
                null);
        while (cursor.moveToNext()) {
            courseWare = new CourseWare();
            courseWare.setCourseId(cursor.getString(2));
            courseWare.setVideoID(cursor.getString(3));
            courseWare.setCourseBean(cursor.getString(9));
            courseWare.setCourseCount(cursor.getInt(8));
            courseWare.setCourseWareBean(cursor.getString(10));
            courseWare.setYears(cursor.getString(4));

            CourseWare mCourseWare = parseWareBean(cursor.getString(10));
            if (mCourseWare != null) {
                courseWare.setJyUrl(mCourseWare.getJyUrl());
                courseWare.setVideoUrl(mCourseWare.getVideoUrl());
                courseWare.setAudio(mCourseWare.getAudio());
            }
        }
        cursor.close();
        db.close();
        return courseWare;
    }

    /**
     * 将entity字段解析成courseware
     *
     * @param json
     * @return
     */
    private CourseWare parseWareBean(String json) {
        // Returns whatever fastjson builds from the courseWareBean text; each caller checks the
        // result for null before copying fields from it.
        return JSON.parseObject(json, CourseWare.class);
    }

}
