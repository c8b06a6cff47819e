/*
 * Returns whatever the download module's ExamDBHelper.getInstance returns, so play-module tables
 * live in that module's database.
 */
package com.allenex.lib.play_module.db;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 课件、课程详情、学习记录等表所在的数据库（与下载模块同一个）
 */
public class ExamDBHelper {

    public static SQLiteOpenHelper getInstance(Context context) {
        return com.allenex.lib.download_module.utils.ExamDBHelper.getInstance(context);
    }
}
