/*
 * Reuses the download module's table access, and adds a lookup that maps the first matching row
 * into a PlayParamsBean or returns null.
 */
package com.allenex.lib.play_module.db;

import android.content.Context;
import android.database.Cursor;

/**
 * 下载课件的加密参数（与下载模块同一张表）
 */
public class PlayParamsDB extends com.allenex.lib.download_module.db.PlayParamsDB {

    public PlayParamsDB(Context context) {
        super(context);
    }

    public PlayParamsBean getParamById(String userId, String courseId, String videoId) {
        // try-with-resources closes the cursor on every path, including the early null return.
        try (Cursor cursor = query(userId, courseId, videoId)) {
            // Only the first row is used; any other rows for the same user, course and video are
            // ignored.
            if (!cursor.moveToNext()) {
                return null;
            }
            PlayParamsBean bean = new PlayParamsBean();
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing,
            // instead of reading index -1.
            bean.setApp(cursor.getString(cursor.getColumnIndexOrThrow("app")));
            bean.setType(cursor.getString(cursor.getColumnIndexOrThrow("type")));
            bean.setVid(cursor.getString(cursor.getColumnIndexOrThrow("vid")));
            bean.setKey(cursor.getString(cursor.getColumnIndexOrThrow("key")));
            return bean;
        }
    }
}
