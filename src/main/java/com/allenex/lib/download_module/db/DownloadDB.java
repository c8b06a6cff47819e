/*
 * Tracks each user's courseware downloads in the "download" table of HelperDB's SQLite database,
 * keyed by user id, course id, courseware id and year, with a status code, a percent and JSON
 * snapshots of the course and courseware. Writers insert a row and then change its status and
 * percent. Readers filter by status, where 4 means finished, 1 is written with progress updates
 * and 5 marks rows queued again, and they rebuild CourseWare or Course objects from fixed column
 * positions. Deleting a finished courseware also deletes its files from the download directory.
 * Each method that touches the table opens a handle and closes it before returning.
 */
package com.allenex.lib.download_module.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.allenex.app.core.util.FileUtil;
import com.allenex.lib.download_module.bean.Course;
import com.allenex.lib.download_module.bean.CourseWare;
import com.allenex.lib.download_module.utils.ExamDBHelper;
import com.yunqing.core.db.DBExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadDB {
    private Context mContext;
    private HelperDB db;
    DBExecutor dbExecutor = null;

    public DownloadDB(Context context) {
        mContext = context;
        // HelperDB provides the "download" table that every query below reads and writes; the
        // executor is built over a different helper, ExamDBHelper.
        db = new HelperDB(context);
        dbExecutor = DBExecutor.getInstance(ExamDBHelper.getInstance(mContext));
    }


    /**
     * If a row already exists for the same user, course, year and courseware, this sets that row's
     * status to 5 and returns -2 without inserting. Otherwise it returns the new row id from
     * SQLiteDatabase.insert, which is -1 when the insert fails.
     */
    public long add(String newuserId, String courseId, String courseWareId, String userYear, int status, int percent, String desPath, int courseCount, String courseBean, String courseWareBean) {
        long result = 0;
        if (find(newuserId, courseId, userYear, courseWareId)) {
            updateState(newuserId, courseId, userYear, courseWareId, 5);
            return -2;
        }
        SQLiteDatabase database = db.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("userId", newuserId);
        values.put("courseId", courseId);
        values.put("courseWareId", courseWareId);
        // The year goes into the year column, which every later query filters on, while CourseWare
        // carries the same value as years.
        values.put("year", userYear);
        values.put("status", status);
        values.put("percent", percent);
        values.put("desPath", desPath);
        values.put("courseCount", courseCount);
        values.put("courseBean", courseBean);
        values.put("courseWareBean", courseWareBean);
        result = database.insert("download", null, values);
        database.close();
        return result;
    }

    /**
     * Writes status 1 together with the new percent, so every progress report also puts the row
     * into the state that findStatusDownloading selects. Returns the number of rows changed, which
     * is 0 when no row matches the key.
     */
    public int updatePercent(String newuserId, String courseId, String year, String courseWareId, int percent) {
        int i = 0;
        SQLiteDatabase database = db.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("percent", percent);
        values.put("status", 1);
        i = database.update("download", values, "userId=? and courseId=? and year=? and courseWareId=?",
                new String[]{newuserId, courseId, year, courseWareId});
        database.close();
        return i;
    }

    /**
     * 需要将所有未下载完的课件状态更新为5
     */
    public void updateAllNotDownloadCourseWare(String userId) {
        SQLiteDatabase database = db.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("status", 5);
        // Status is compared with the text "4", so every row of this user that is not finished is
        // set to 5, including rows already at 5, while finished rows keep 4.
        database.update("download", values, "userId=? and status!=? ", new String[]{userId, "4"});
        database.close();
    }

    /**
     * Changes rows of every user, not just one, whose status is 1 or 5. For example, with two rows
     * at 1 and one at 4, this returns 2 and leaves the finished row unchanged.
     */
    public int updateState(int state) {
        int i = 0;
        SQLiteDatabase database = db.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("status", state);
        i = database.update("download", values, "status=? or status=?",
                new String[]{"1", "5"});
        database.close();
        return i;
    }

    /**
     * Uses the same four-column key as find(); the count is normally 0 or 1, because add() refuses
     * to insert a duplicate key.
     */
    public int updateState(String newuserId, String courseId, String year, String courseWareId, int state) {
        int i = 0;
        SQLiteDatabase database = db.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("status", state);
        i = database.update("download", values, "userId=? and courseId=? and year=? and courseWareId=?",
                new String[]{newuserId, courseId, year, courseWareId});
        database.close();
        return i;
    }

    /**
     * The id string is placed directly inside the IN clause, so it must be a comma-separated list,
     * for example "3,7" to delete ids 3 and 7; this method works on the coursedown table.
     */
    public int delete(String id) {
        int i = 0;
        SQLiteDatabase database = db.getWritableDatabase();
        i = database.delete("coursedown", "id in(" + id + ")", null);
        database.close();
        return i;
    }

    /**
     * A row matching all four keys counts whatever its status; add() relies on this check to
     * detect duplicates.
     */
    public boolean find(String newuserId, String courseId, String year, String courseWareId) {
        SQLiteDatabase database = db.getReadableDatabase();
        Cursor c = database.query("download", null, "userId=? and courseId=? and year=? and courseWareId=?", new String[]{newuserId, courseId, year, courseWareId}, null, null, null);
        // 存在
        if (c.moveToNext()) {
            c.close();
            database.close();
            return true;
        }
        // 不存在
        c.close();
        database.close();
        return false;
    }

    /**
     * Same as find(), except that it is true only when the matching row has status 4.
     */
    public boolean CheckIsDownloaded(String newuserId, String courseId, String year, String courseWareId) {
        SQLiteDatabase database = db.getReadableDatabase();
        Cursor c = database.query("download", null, "userId=? and courseId=? and year=? and courseWareId=? and status=?",
                new String[]{newuserId, courseId, year, courseWareId, "4"}, null, null, null);
        // 存在
        if (c.moveToNext()) {
            c.close();
            database.close();
            return true;
        }
        // 不存在
        c.close();
        database.close();
        return false;
    }

    /**
     * Column 5 is status in HelperDB's column order. If several rows match, the loop keeps the
     * value from the last one, and if none match the result stays 0.
     */
    public int getState(String newuserId, String courseId, String year, String courseWareId) {
        SQLiteDatabase database = db.getReadableDatabase();
        int state = 0;
        Cursor cursor = database.query("download", null, "userId=? and courseId=? and year=? and courseWareId=?",
                new String[]{newuserId, courseId, year, courseWareId}, null, null, null);
        while (cursor.moveToNext()) {
            state = cursor.getInt(5);
        }
        cursor.close();
        database.close();
        return state;
    }


    /**
     * Column 6 is percent; as in getState, the last matching row wins and the result is 0 when no
     * row matches.
     */
    public int getPercent(String newuserId, String courseId, String year, String courseWareId) {
        SQLiteDatabase database = db.getReadableDatabase();
        int percent = 0;
        Cursor cursor = database.query("download", null, "userId=? and courseId=? and year=? and courseWareId=?",
                new String[]{newuserId, courseId, year, courseWareId}, null, null, null);
        while (cursor.moveToNext()) {
            percent = cursor.getInt(6);
        }
        cursor.close();
        database.close();
        return percent;
    }

    /**
     * The courseware's courseId, videoID and years are matched against the courseId, courseWareId
     * and year columns. The file is deleted even when no row was removed.
     */
    public int deleteCourseWare(String newuserId, CourseWare courseWare) {
        int i = 0;
        SQLiteDatabase database = db.getWritableDatabase();
        i = database.delete("download", "userId=? and courseId=? and courseWareId=? and year=?",
                new String[]{newuserId, courseWare.getCourseId(), courseWare.getVideoID(), courseWare.getYears()});
        deleteFileCourseWare(newuserId, courseWare);
        database.close();
        return i;
    }

    public void deleteCourseWares(List<CourseWare> courseWares) {
        SQLiteDatabase database = db.getWritableDatabase();
        for (int i = 0; i < courseWares.size(); i++) {
            // Deletes by courseWareId alone, so rows with that id are removed for every user,
            // course and year, and no files are touched.
            database.delete("download", "courseWareId=?", new String[]{courseWares.get(i).getVideoID()});
        }
        database.close();
    }

    public int deleteCourse(String courseId) {
        int i = 0;
        SQLiteDatabase database = db.getWritableDatabase();
        // Removes every row of the course whatever its user, year or status, and deletes no files.
        i = database.delete("download", "courseId=?", new String[]{courseId});
        database.close();
        return i;
    }

    /**
     * 课程删除
     */
    public void deleteCourses(String newuserId, List<Course> courses, String userYear) {
        // Only finished rows (status 4) are removed here, each with its file, so unfinished rows
        // of the same courses stay in the table; a course's getCwCode value serves as the courseId
        // key.
        SQLiteDatabase database = db.getWritableDatabase();
        for (int i = 0; i < courses.size(); i++) {
            String courseId = courses.get(i).getCwCode();
            Cursor cursor = database.query("download", null, "userId=? and courseId=? and status=4 and year=?",
                    new String[]{newuserId, courseId, userYear}, null, null, null);
            while (cursor.moveToNext()) {
                // Column 3 is courseWareId; the file named by the four keys is deleted first, and
                // then the row with the same keys.
                String courseWaredId = cursor.getString(3);
                //删除每一个视频
                deleteFileCourseWareItem(newuserId, courseId, courseWaredId, userYear);
                //删除数据库中的该课件
                database.delete("download", "userId=? and courseId=? and courseWareId=? and year=? ",
                        new String[]{newuserId, courses.get(i).getCwCode(), courseWaredId, userYear});
            }
        }


        database.close();
    }

    /**
     * 删除整门课程文件
     */
    private void deleteFileCourse(String newuserId, Course course, String userYear) {
        // Deletes every file in the download directory whose name contains userId_courseId. For
        // example, user u1 and course 12 give the key u1_12, which matches a file named
        // u1_12_5_2020.
        File[] files = new File(FileUtil.getDownloadPath(mContext)).listFiles();

        for (File file : files) {
            if (file.getName().contains(newuserId + "_" + course.getCwCode())) {
                FileUtil.deleteFile(file.getPath());
            }
        }
    }

    /**
     * 删除某个课件文件
     */
    private void deleteFileCourseWareItem(String newuserId, String courseId, String courseWareId, String year) {
        File[] files = new File(FileUtil.getDownloadPath(mContext)).listFiles();

        for (File file : files) {
            // File names here follow the pattern userId_courseId_courseWareId_year, the same key
            // that deleteFileCourseWare builds, and any name containing that key is deleted.
            if (file.getName().contains(newuserId + "_" + courseId + "_" + courseWareId + "_" + year)) {
                FileUtil.deleteFile(file.getPath());
            }
        }
    }

    /**
     * 删除某科某个课件文件
     */
    private void deleteFileCourseWare(String newuserId, CourseWare courseWare) {
        // Appends the key directly to the string from getDownloadPath, adding no separator, and
        // deletes only that single path.
        FileUtil.deleteFile(FileUtil.getDownloadPath(mContext) + newuserId + "_" + courseWare.getCourseId() + "_" + courseWare.getVideoID() + "_" + courseWare.getYears());
    }

    public List<Course> findCourses(String newuserId, String userYear) {
        List<CourseWare> courseWares = new ArrayList<>();
        SQLiteDatabase database = db.getReadableDatabase();
        // Reads only finished rows for the user and year, which setCourses then groups into
        // courses.
        String sql = "status=? and userId=? and year=?";
        Cursor cursor = database.query("download", null, sql,
                new String[]{"4", newuserId, userYear}, null, null, null);
        while (cursor.moveToNext()) {
            CourseWare courseWare = new CourseWare();
            // Columns follow HelperDB's layout: 2 courseId, 3 courseWareId, 8 courseCount, 9
            // courseBean, 10 courseWareBean.
            courseWare.setCourseId(cursor.getString(2));
            courseWare.setVideoID(cursor.getString(3));
            courseWare.setCourseBean(cursor.getString(9));
            courseWare.setCourseCount(cursor.getInt(8));
            courseWare.setCourseWareBean(cursor.getString(10));
            courseWares.add(courseWare);
        }
        cursor.close();
        database.close();
        return setCourses(courseWares, newuserId, userYear);
    }

    /**
     * 获取对应下载中的课件实体，根据下载的临时表（数据库）
     */
    public List<CourseWare> findDownloadTaskCW(String newuserId, String userYear) {
        List<CourseWare> courseWares = new ArrayList<>();
        SQLiteDatabase database = db.getReadableDatabase();
        String sql = "status !=? and userId=? and year=?";
        Cursor cursor = database.query("download", null, sql,
                new String[]{"4", newuserId, userYear}, null, null, null);
        while (cursor.moveToNext()) {
            // Each courseware is rebuilt from its JSON snapshot in column 10, and rows whose JSON
            // parses to null are skipped. Percent (column 6) and status (column 5) then overwrite
            // the values in the snapshot, so the stored progress is what callers see.
            CourseWare courseWare = JSON.parseObject(cursor.getString(10), CourseWare.class);
            if (courseWare != null) {
                courseWare.setPercent(Integer.valueOf(cursor.getString(6)));
                courseWare.setStatus(Integer.valueOf(cursor.getString(5)));
                courseWares.add(courseWare);
            }

        }
        cursor.close();
        database.close();
        return courseWares;
    }

    /**
     * 根据用户、年份、课程和课件获取对应的课件实体
     */
    public List<CourseWare> findDownloadEntity(String newuserId, String userYear, String courseId, String coursewareId) {
        List<CourseWare> courseWares = new ArrayList<>();
        SQLiteDatabase database = db.getReadableDatabase();
        // SQLite matches column names without regard to case, so coursewareId here refers to the
        // courseWareId column.
        String sql = " userId=? and year=? and courseId=? and coursewareId=?";
        Cursor cursor = database.query("download", null, sql,
                new String[]{newuserId, userYear, courseId, coursewareId}, null, null, null);
        while (cursor.moveToNext()) {
            CourseWare courseWare = JSON.parseObject(cursor.getString(10), CourseWare.class);
            if (courseWare != null) {
                courseWare.setPercent(Integer.valueOf(cursor.getString(6)));
                courseWare.setStatus(Integer.valueOf(cursor.getString(5)));
                courseWares.add(courseWare);
            }
        }
        cursor.close();
        database.close();
        return courseWares;
    }

    /**
     * Builds one Course per distinct courseId, in the order each id first appears. Name, image,
     * credit, teacher and the required flag come from the first row's courseBean JSON and stay
     * unset if that JSON parses to null.
     */
    public List<Course> setCourses(List<CourseWare> courseWares, String newuserId, String userYear) {
        List<Course> courses = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (CourseWare courseWare : courseWares) {
            String id = courseWare.getCourseId();
            if (!ids.contains(id)) {
                ids.add(id);
                Course course = new Course();
                course.setCwCode(courseWare.getCourseId());
                Course parsecourse = parseBean(courseWare.getCourseBean());
                if (parsecourse != null) {
                    course.setCwName(parsecourse.getCwName());
                    course.setCourseImg(parsecourse.getCourseImg());
                    course.setCourseCredit(parsecourse.getCourseCredit());
                    course.setCourseTeacher(parsecourse.getCourseTeacher());
                    course.setRequiredReclass(parsecourse.getRequiredReclass());
                }
                course.setCourseCount(courseWare.getCourseCount());
                // Each new course runs a separate query that counts its finished rows for this
                // user and year. For example, finished rows for courses A, A and B give two
                // courses, with downloadCount 2 for A and 1 for B.
                course.setDownloadCount(findCourseWares(id, newuserId, userYear).size());
                courses.add(course);
            }
        }
        return courses;
    }

    /**
     * Converts the stored course JSON into a Course; setCourses checks the result for null before
     * copying fields.
     */
    private Course parseBean(String cousreBeanStr) {
        Course classBeanCopy = JSON.parseObject(cousreBeanStr, Course.class);
        return classBeanCopy;
    }


    /**
     * Uses the same column mapping as findCourses, limited to one course's finished rows;
     * setCourses uses the size of this list as the downloaded count.
     */
    public List<CourseWare> findCourseWares(String courseId, String newuserId, String userYear) {
        List<CourseWare> courseWares = new ArrayList<>();
        SQLiteDatabase database = db.getReadableDatabase();
        Cursor cursor = database.query("download", null, "courseId=? and status=? and userId=? and year=?",
                new String[]{courseId, "4", newuserId, userYear}, null, null, null);
        while (cursor.moveToNext()) {
            CourseWare courseWare = new CourseWare();
            courseWare.setCourseId(cursor.getString(2));
            courseWare.setVideoID(cursor.getString(3));
            courseWare.setCourseBean(cursor.getString(9));
            courseWare.setCourseCount(cursor.getInt(8));
            courseWare.setCourseWareBean(cursor.getString(10));
            courseWares.add(courseWare);
        }
        cursor.close();
        database.close();

        return courseWares;
    }

    /**
     * Returns unfinished rows for the user across all years. Besides the raw columns and the year
     * (column 4), it copies the JyUrl, video URL and audio fields from the parsed column 10 JSON,
     * when that column is not null and parses.
     */
    public List<CourseWare> findAllNotFinish(String newuserId) {
        List<CourseWare> courseWares = new ArrayList<>();
        SQLiteDatabase database = db.getReadableDatabase();
        Cursor cursor = database.query("download", null, "status!=? and userId=?",
                new String[]{"4", newuserId}, null, null, null);
        while (cursor.moveToNext()) {
            CourseWare courseWare = new CourseWare();
            courseWare.setCourseId(cursor.getString(2));
            courseWare.setVideoID(cursor.getString(3));
            courseWare.setCourseBean(cursor.getString(9));
            courseWare.setCourseCount(cursor.getInt(8));
            courseWare.setCourseWareBean(cursor.getString(10));
            courseWare.setYears(cursor.getString(4));
            if (cursor.getString(10) != null) {
                CourseWare courseWareBean = parseWareBean(cursor.getString(10));
                if (courseWareBean != null) {
                    courseWare.setJyUrl(courseWareBean.getJyUrl());
                    courseWare.setVideoUrl(courseWareBean.getVideoUrl());
                    courseWare.setAudio(courseWareBean.getAudio());

                }
            }
            courseWares.add(courseWare);
        }
        cursor.close();
        database.close();
        return courseWares;
    }

    /**
     * Same mapping as findAllNotFinish, but limited to rows with status 5.
     */
    public List<CourseWare> findStatusWating(String newuserId) {
        List<CourseWare> courseWares = new ArrayList<>();
        SQLiteDatabase database = db.getReadableDatabase();
        Cursor cursor = database.query("download", null, "status=? and userId=?",
                new String[]{"5", newuserId}, null, null, null);
        while (cursor.moveToNext()) {

            CourseWare courseWare = new CourseWare();
            courseWare.setCourseId(cursor.getString(2));
            courseWare.setVideoID(cursor.getString(3));
            courseWare.setCourseBean(cursor.getString(9));
            courseWare.setCourseCount(cursor.getInt(8));
            courseWare.setCourseWareBean(cursor.getString(10));
            courseWare.setYears(cursor.getString(4));
            if (cursor.getString(10) != null) {

                CourseWare courseWareBean = parseWareBean(cursor.getString(10));
                if (courseWareBean != null) {
                    courseWare.setJyUrl(courseWareBean.getJyUrl());
                    courseWare.setVideoUrl(courseWareBean.getVideoUrl());
                    courseWare.setAudio(courseWareBean.getAudio());

                }
            }
            courseWares.add(courseWare);
        }
        cursor.close();
        database.close();
        return courseWares;
    }

    /**
     * Returns the last row with status 1 for this user, or null when there is none; unlike the
     * other readers, it parses column 10 without checking it for null first.
     */
    public CourseWare findStatusDownloading(String newuserId) {
        CourseWare courseWare = null;
        SQLiteDatabase database = db.getReadableDatabase();
        Cursor cursor = database.query("download", null, "status=? and userId=?",
                new String[]{"1", newuserId}, null, null, null);
        while (cursor.moveToNext()) {
            courseWare = new CourseWare();
            courseWare.setCourseId(cursor.getString(2));
            courseWare.setVideoID(cursor.getString(3));
            courseWare.setCourseBean(cursor.getString(9));
            courseWare.setCourseCount(cursor.getInt(8));
            courseWare.setCourseWareBean(cursor.getString(10));
            courseWare.setYears(cursor.getString(4));
            CourseWare courseWareBean = parseWareBean(cursor.getString(10));
            if (courseWareBean != null) {
                courseWare.setJyUrl(courseWareBean.getJyUrl());
                courseWare.setVideoUrl(courseWareBean.getVideoUrl());
                courseWare.setAudio(courseWareBean.getAudio());

            }

        }
        cursor.close();
        database.close();
        return courseWare;
    }

    /**
     * Converts a courseware JSON snapshot into a CourseWare; when the result is null, callers
     * leave the URL fields unset.
     */
    private CourseWare parseWareBean(String cousreBeanStr) {
        CourseWare courseWareCopy = JSON.parseObject(cousreBeanStr, CourseWare.class);
        return courseWareCopy;
    }
}
