/*
 * Stores, removes and looks up LiveReviewRecord rows in a Room database, with each row identified
 * by user_id and channel_id. The constructor builds three statement adapters once:
 * insert-or-replace, delete and update. Each adapter binds the record's getters to positional
 * parameters in the order its SQL lists the columns. The insert, delete and update methods each
 * wrap one adapter call in its own transaction. The two query overloads bind their arguments to a
 * pooled RoomSQLiteQuery and copy each cursor row into a new record. They then close the cursor
 * and release the statement in a finally block, so this happens even when reading fails.
 */
package com.allenex.lib.live_module.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.allenex.lib.live_module.bean.LiveReviewRecord;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class LiveReviewRecordDao_Impl extends LiveReviewRecordDao {
  /**
   * Shared by every adapter and query. All statements and transactions in this class run against
   * this one database.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so on a constraint conflict the existing row is replaced by the new
   * values instead of the insert failing.
   */
  private final EntityInsertionAdapter<LiveReviewRecord> __insertionAdapterOfLiveReviewRecord;

  /**
   * Matches rows on user_id and channel_id only, so the other fields of the passed record play no
   * part in choosing the row to remove.
   */
  private final EntityDeletionOrUpdateAdapter<LiveReviewRecord> __deletionAdapterOfLiveReviewRecord;

  /**
   * Uses UPDATE OR ABORT, so a constraint conflict aborts the statement and throws. It does not
   * replace or skip rows.
   */
  private final EntityDeletionOrUpdateAdapter<LiveReviewRecord> __updateAdapterOfLiveReviewRecord;

  public LiveReviewRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLiveReviewRecord = new EntityInsertionAdapter<LiveReviewRecord>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes parameter positions 1 to 11, and bind below must use the
        // same positions.
        return "INSERT OR REPLACE INTO `LiveReviewRecord` (`user_id`,`channel_id`,`course_id`,`lecture_id`,`createdTime`,`startTime`,`endTime`,`totalTime`,`playedDuration`,`totalPlayedDuration`,`lastUpdateTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveReviewRecord value) {
        // Each nullable string field is bound with bindNull when it is null, so the column is
        // stored as SQL NULL. Otherwise the string is bound as given.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getChannelId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChannelId());
        }
        if (value.getCourseId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCourseId());
        }
        if (value.getLectureId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLectureId());
        }
        if (value.getCreatedTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreatedTime());
        }
        // The five numeric fields are bound with bindLong and no null check, in the same
        // positions, 6 to 10, as the column list.
        stmt.bindLong(6, value.getStartTime());
        stmt.bindLong(7, value.getEndTime());
        stmt.bindLong(8, value.getTotalTime());
        stmt.bindLong(9, value.getPlayedDuration());
        stmt.bindLong(10, value.getTotalPlayedDuration());
        if (value.getLastUpdateTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLastUpdateTime());
        }
      }
    };
    this.__deletionAdapterOfLiveReviewRecord = new EntityDeletionOrUpdateAdapter<LiveReviewRecord>(__db) {
      @Override
      public String createQuery() {
        // In SQL, NULL = NULL is not true, so a record whose user_id or channel_id is null matches
        // no row and deletes nothing.
        return "DELETE FROM `LiveReviewRecord` WHERE `user_id` = ? AND `channel_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveReviewRecord value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getChannelId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChannelId());
        }
      }
    };
    this.__updateAdapterOfLiveReviewRecord = new EntityDeletionOrUpdateAdapter<LiveReviewRecord>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 11 carry the new values and 12 to 13 the key of the row to change. Both
        // come from the same record, so an update can only rewrite the non-key columns of the row
        // whose key already matches.
        return "UPDATE OR ABORT `LiveReviewRecord` SET `user_id` = ?,`channel_id` = ?,`course_id` = ?,`lecture_id` = ?,`createdTime` = ?,`startTime` = ?,`endTime` = ?,`totalTime` = ?,`playedDuration` = ?,`totalPlayedDuration` = ?,`lastUpdateTime` = ? WHERE `user_id` = ? AND `channel_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveReviewRecord value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getChannelId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChannelId());
        }
        if (value.getCourseId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCourseId());
        }
        if (value.getLectureId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLectureId());
        }
        if (value.getCreatedTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreatedTime());
        }
        stmt.bindLong(6, value.getStartTime());
        stmt.bindLong(7, value.getEndTime());
        stmt.bindLong(8, value.getTotalTime());
        stmt.bindLong(9, value.getPlayedDuration());
        stmt.bindLong(10, value.getTotalPlayedDuration());
        if (value.getLastUpdateTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLastUpdateTime());
        }
        // The key is bound a second time for the WHERE clause. Positions 12 and 13 must follow the
        // eleven SET values.
        if (value.getUserId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUserId());
        }
        if (value.getChannelId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getChannelId());
        }
      }
    };
  }

  @Override
  public void insert(final LiveReviewRecord t) {
    // Room throws here if the call is made inside a suspending transaction. The update and delete
    // methods check the same way.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only when the adapter call returns normally.
    // endTransaction in the finally block then commits, or rolls back if an exception was thrown.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLiveReviewRecord.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LiveReviewRecord t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, and the count is ignored here. A record that
      // matches no row ends without error and changes nothing.
      __deletionAdapterOfLiveReviewRecord.handle(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LiveReviewRecord t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, the affected-row count is dropped, so updating a record with no stored row
      // leaves the table unchanged.
      __updateAdapterOfLiveReviewRecord.handle(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveReviewRecord queryLiveReviewRecord(String user_id, String channel_id) {
    final String _sql = "SELECT * FROM LiveReviewRecord WHERE  user_id=? AND channel_id=? ";
    // Takes a statement with room for 2 arguments from Room's shared pool. It must be released
    // after use, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (user_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user_id);
    }
    // The second placeholder takes channel_id. A null argument is bound as NULL, which user_id=?
    // or channel_id=? never matches, so the result is then null.
    _argIndex = 2;
    if (channel_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channel_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before any row is read. The lookup throws if
      // the result set lacks one of these columns.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfLectureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_id");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfPlayedDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "playedDuration");
      final int _cursorIndexOfTotalPlayedDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPlayedDuration");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
      final LiveReviewRecord _result;
      // Only the first row is read, and any further matching rows are ignored. If no row matches,
      // the method returns null rather than an empty record.
      if(_cursor.moveToFirst()) {
        _result = new LiveReviewRecord();
        _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _result.setChannelId(_cursor.getString(_cursorIndexOfChannelId));
        _result.setCourseId(_cursor.getString(_cursorIndexOfCourseId));
        _result.setLectureId(_cursor.getString(_cursorIndexOfLectureId));
        _result.setCreatedTime(_cursor.getString(_cursorIndexOfCreatedTime));
        // Cursor.getLong returns 0 for a NULL column, so a stored NULL in a numeric column comes
        // back as 0.
        _result.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _result.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
        _result.setTotalTime(_cursor.getLong(_cursorIndexOfTotalTime));
        _result.setPlayedDuration(_cursor.getLong(_cursorIndexOfPlayedDuration));
        _result.setTotalPlayedDuration(_cursor.getLong(_cursorIndexOfTotalPlayedDuration));
        _result.setLastUpdateTime(_cursor.getString(_cursorIndexOfLastUpdateTime));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool. This runs on both return
      // and exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LiveReviewRecord> queryLiveReviewRecord(String user_id) {
    final String _sql = "SELECT * FROM LiveReviewRecord WHERE user_id =? ";
    // The same pooled-statement pattern, with one argument. A null user_id binds NULL and so
    // yields an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (user_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfLectureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_id");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfPlayedDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "playedDuration");
      final int _cursorIndexOfTotalPlayedDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPlayedDuration");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
      // Capacity is sized to the row count up front. With no matching rows the method returns an
      // empty list, never null.
      final List<LiveReviewRecord> _result = new ArrayList<LiveReviewRecord>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row exactly once, in
      // the order the query returns them.
      while(_cursor.moveToNext()) {
        final LiveReviewRecord _item;
        _item = new LiveReviewRecord();
        _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _item.setChannelId(_cursor.getString(_cursorIndexOfChannelId));
        _item.setCourseId(_cursor.getString(_cursorIndexOfCourseId));
        _item.setLectureId(_cursor.getString(_cursorIndexOfLectureId));
        _item.setCreatedTime(_cursor.getString(_cursorIndexOfCreatedTime));
        _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
        _item.setTotalTime(_cursor.getLong(_cursorIndexOfTotalTime));
        _item.setPlayedDuration(_cursor.getLong(_cursorIndexOfPlayedDuration));
        _item.setTotalPlayedDuration(_cursor.getLong(_cursorIndexOfTotalPlayedDuration));
        _item.setLastUpdateTime(_cursor.getString(_cursorIndexOfLastUpdateTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released only after the cursor is closed, so the pooled object is not
      // reused while its results are still open.
      _statement.release();
    }
  }
}
