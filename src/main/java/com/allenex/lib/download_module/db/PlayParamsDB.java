/*
 * Stores per-video playback parameters in a play_params table of the shared database from
 * ExamDBHelper and looks them up. Every access goes through db(), which creates the table if it
 * does not exist, so add, find and query work on a new database without a setup call. add always
 * inserts a new row, and find only reports whether any row matches the user, course and video.
 */
package com.allenex.lib.download_module.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.allenex.lib.download_module.utils.ExamDBHelper;

/**
 * 下载课件的加密参数，离线播放时用来解出视频的key
 */
public class PlayParamsDB {

    protected static final String TABLE = "play_params";
    private final Context context;

    public PlayParamsDB(Context context) {
        this.context = context;
    }

    protected SQLiteDatabase db() {
        SQLiteDatabase db = ExamDBHelper.getInstance(context).getWritableDatabase();
        // Runs on every access; IF NOT EXISTS makes it do nothing once the table is there.
        db.execSQL("create table if not exists " + TABLE + " (id integer primary key autoincrement, userId text,"
                + " courseId text, videoId text, app text, type text, vid text, key text, code text, message text)");
        return db;
    }

    public void add(String userId, String courseId, String videoId, String app, String type, String vid, String key,
                    String code, String message) {
        ContentValues values = new ContentValues();
        values.put("userId", userId);
        values.put("courseId", courseId);
        values.put("videoId", videoId);
        values.put("app", app);
        values.put("type", type);
        values.put("vid", vid);
        values.put("key", key);
        values.put("code", code);
        values.put("message", message);
        // The only unique column is id, so adding the same user, course and video twice leaves two
        // rows.
        db().insert(TABLE, null, values);
    }

    public boolean find(String userId, String courseId, String videoId) {
        // Try-with-resources closes the cursor. moveToNext returns true when at least one row
        // matched.
        try (Cursor cursor = query(userId, courseId, videoId)) {
            return cursor.moveToNext();
        }
    }

    protected Cursor query(String userId, String courseId, String videoId) {
        // A null column list selects every column, and ordering by id desc puts the most recent
        // insert first when several rows match.
        return db().query(TABLE, null, "userId=? and courseId=? and videoId=?", new String[]{userId, courseId, videoId},
                null, null, "id desc");
    }
}
