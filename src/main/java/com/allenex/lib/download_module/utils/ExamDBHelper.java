/*
 * Opens the database file exam.db at version 1 as a singleton bound to the application context;
 * onCreate and onUpgrade do nothing, so this helper itself creates and migrates no tables.
 */
package com.allenex.lib.download_module.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 课件、课程详情、学习记录等表所在的数据库（表由DBExecutor按实体建立）
 */
public class ExamDBHelper extends SQLiteOpenHelper {

    private static ExamDBHelper instance;
    private final Context context;

    private ExamDBHelper(Context context) {
        super(context, "exam.db", null, 1);
        this.context = context;
    }

    public static synchronized ExamDBHelper getInstance(Context context) {
        // A new helper is built when none exists yet or when the stored context is not the current
        // application context.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ExamDBHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
