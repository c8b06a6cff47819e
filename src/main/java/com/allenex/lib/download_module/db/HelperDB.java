/*
 * Creates the version-1 "Download" SQLite database with a single download table, which DownloadDB
 * reads and writes.
 */
package com.allenex.lib.download_module.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HelperDB extends SQLiteOpenHelper {

    public HelperDB(Context context) {
        super(context, "Download", null, 1);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // The order of columns here fixes the cursor indices used in DownloadDB, from id at 0
        // through courseWareBean at 10 and totalSize at 11.
        db.execSQL("create table download (id integer primary key autoincrement,userId varchar(20),courseId varchar(20),courseWareId varchar(20),year varchar(20),status integer,percent integer,desPath varchar(255),courseCount integer,courseBean text,courseWareBean text,totalSize varchar(20))");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
