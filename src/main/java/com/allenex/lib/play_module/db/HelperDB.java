/*
 * Creates and opens the SQLite database named Download, version 1, holding the download table that
 * DownloadDB reads and writes. Its column name constants are shared with DownloadDB's queries, and
 * DownloadDB's reads by cursor position rely on the column order set in onCreate.
 */
package com.allenex.lib.play_module.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 课程播放源设计
 */
public class HelperDB extends SQLiteOpenHelper {
    public final static String TABLENAME = "download";
    public final static String COURSETABLENAME = "coursedown";
    public final static String USERID = "userId";
    public final static String COURSEID = "courseId";
    public final static String COURSEWAREID = "courseWareId";
    public final static String YEAR = "year";
    public final static String PERCENT = "percent";
    public final static String STATUS = "status";
    public final static String DESPATH = "desPath";
    public final static String COURSECOUNT = "courseCount";
    public final static String COURSEBEAN = "courseBean";
    public final static String COURSEWAREBEAN = "courseWareBean";
    public final static String TOTALSIZE = "totalSize";

    public HelperDB(Context context) {
        super(context, "Download", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order fixes the positions read by index: id 0, userId 1, courseId 2, courseWareId
        // 3, year 4, status 5, percent 6, desPath 7, courseCount 8, courseBean 9, courseWareBean
        // 10, totalSize 11; reordering the columns breaks those reads.
        db.execSQL("create table " + TABLENAME + " (" + "id integer primary key " + "autoincrement," + USERID + " " + "varchar(20)," + COURSEID + " " +
                "varchar(20)," + COURSEWAREID + " varchar(20)," + YEAR + " " + "varchar(20)," + STATUS + " integer," + PERCENT + " " + "integer," + DESPATH + " " + "varchar"
                + "(255)," +
                COURSECOUNT + " integer," + COURSEBEAN + " " + "text," + COURSEWAREBEAN + " " + "text," + TOTALSIZE + " varchar" + "(20))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
