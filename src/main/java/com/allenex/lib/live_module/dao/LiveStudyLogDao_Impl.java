/*
 * Stores and reads LiveStudyLog records in a SQLite table through Room. The constructor builds
 * three statement adapters: insert-or-replace, delete by id, and full-row update. All three share
 * one RoomDatabase, and insert, delete and update each run their adapter inside a transaction of
 * their own. The two read methods bind their arguments into a pooled query, look up every column
 * index by name, copy rows into new LiveStudyLog objects, then close the cursor and return the
 * query to the pool. queryLogs returns every row for a user; queryLog returns one row matching
 * user, channel, course and lecture, or null.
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

import com.allenex.lib.live_module.bean.LiveStudyLog;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class LiveStudyLogDao_Impl extends LiveStudyLogDao {
  /**
   * Shared by the three adapters and all five DAO methods, so every write and read here goes
   * through the same database and its transaction state.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert call; its statement text comes from
   * createQuery and its 15 parameters from bind.
   */
  private final EntityInsertionAdapter<LiveStudyLog> __insertionAdapterOfLiveStudyLog;

  /**
   * Reused by delete; it binds only the id, so the other fields of the passed object play no part
   * in which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<LiveStudyLog> __deletionAdapterOfLiveStudyLog;

  /**
   * Reused by update; it binds all 15 columns plus the id again for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<LiveStudyLog> __updateAdapterOfLiveStudyLog;

  public LiveStudyLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLiveStudyLog = new EntityInsertionAdapter<LiveStudyLog>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, while any other id is written as given: id 0
        // goes in as NULL, id 7 goes in as 7. OR REPLACE means a row that conflicts on a unique
        // key is removed and the new row takes its place instead of the insert failing.
        return "INSERT OR REPLACE INTO `LiveStudyLog` (`id`,`UserId`,`ChannelId`,`CourseId`,`LectureId`,`LiveStatus`,`UserStatus`,`PlayDuration`,`PlayDate`,`Action`,`createTime`,`other`,`otherOne`,`otherTwo`,`otherThree`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveStudyLog value) {
        // Bind positions must follow the column order in the INSERT text, so slot 1 is id, slot 2
        // UserId and so on up to 15 for otherThree; reordering either side silently stores values
        // in the wrong columns.
        stmt.bindLong(1, value.getId());
        // Each nullable string field takes this branch, writing SQL NULL when the getter returns
        // null, because bindString cannot take a null value.
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        // ChannelId, like id, PlayDuration and PlayDate, is bound with bindLong and has no null
        // branch.
        stmt.bindLong(3, value.getChannelId());
        if (value.getCourseId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCourseId());
        }
        if (value.getLectureId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLectureId());
        }
        if (value.getLiveStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLiveStatus());
        }
        if (value.getUserStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserStatus());
        }
        stmt.bindLong(8, value.getPlayDuration());
        stmt.bindLong(9, value.getPlayDate());
        if (value.getAction() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAction());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCreateTime());
        }
        if (value.getOther() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOther());
        }
        if (value.getOtherOne() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOtherOne());
        }
        if (value.getOtherTwo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getOtherTwo());
        }
        if (value.getOtherThree() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOtherThree());
        }
      }
    };
    this.__deletionAdapterOfLiveStudyLog = new EntityDeletionOrUpdateAdapter<LiveStudyLog>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on id alone, so an object whose id matches no row deletes nothing and
        // raises no error.
        return "DELETE FROM `LiveStudyLog` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveStudyLog value) {
        // Only slot 1 exists in the DELETE text, so only the id is bound.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfLiveStudyLog = new EntityDeletionOrUpdateAdapter<LiveStudyLog>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort this statement and throw, so the surrounding
        // transaction in update is never marked successful.
        return "UPDATE OR ABORT `LiveStudyLog` SET `id` = ?,`UserId` = ?,`ChannelId` = ?,`CourseId` = ?,`LectureId` = ?,`LiveStatus` = ?,`UserStatus` = ?,`PlayDuration` = ?,`PlayDate` = ?,`Action` = ?,`createTime` = ?,`other` = ?,`otherOne` = ?,`otherTwo` = ?,`otherThree` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveStudyLog value) {
        // Slots 1 to 15 repeat the insert order. The SET list writes id back to the same value
        // that slot 16 uses to find the row.
        stmt.bindLong(1, value.getId());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        stmt.bindLong(3, value.getChannelId());
        if (value.getCourseId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCourseId());
        }
        if (value.getLectureId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLectureId());
        }
        if (value.getLiveStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLiveStatus());
        }
        if (value.getUserStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserStatus());
        }
        stmt.bindLong(8, value.getPlayDuration());
        stmt.bindLong(9, value.getPlayDate());
        if (value.getAction() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAction());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCreateTime());
        }
        if (value.getOther() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOther());
        }
        if (value.getOtherOne() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOtherOne());
        }
        if (value.getOtherTwo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getOtherTwo());
        }
        if (value.getOtherThree() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOtherThree());
        }
        // Slot 16 feeds WHERE `id` = ?. It uses the same getId value as slot 1, so the row chosen
        // is the one whose id equals the object's id, and a missing id updates nothing.
        stmt.bindLong(16, value.getId());
      }
    };
  }

  @Override
  public void insert(final LiveStudyLog t) {
    // Room rejects this blocking call if a suspending transaction is active on this thread, so the
    // check comes before beginTransaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
      // finally block rolls the write back.
      __insertionAdapterOfLiveStudyLog.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LiveStudyLog t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle reports how many rows it affected, but delete discards that count, so a caller
      // cannot tell whether any row was removed.
      __deletionAdapterOfLiveStudyLog.handle(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LiveStudyLog t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same pattern as insert: a thrown abort skips the success mark, and the finally block then
      // ends the transaction without committing.
      __updateAdapterOfLiveStudyLog.handle(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LiveStudyLog> queryLogs(final String userId) {
    // SQLite matches column names without regard to case, so userId here refers to the UserId
    // column bound by the adapters.
    final String _sql = "SELECT * FROM LiveStudyLog WHERE userId =?";
    // acquire takes a pooled query object sized for one argument; it must be released in the
    // finally block so the pool can hand it out again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds SQL NULL. Since NULL = NULL is not true in SQL, such a call returns an
    // empty list rather than rows with a null user.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the loop; a column absent from the table
      // makes getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "UserId");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "ChannelId");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "CourseId");
      final int _cursorIndexOfLectureId = CursorUtil.getColumnIndexOrThrow(_cursor, "LectureId");
      final int _cursorIndexOfLiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "LiveStatus");
      final int _cursorIndexOfUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "UserStatus");
      final int _cursorIndexOfPlayDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "PlayDuration");
      final int _cursorIndexOfPlayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "PlayDate");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "Action");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfOther = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
      final int _cursorIndexOfOtherOne = CursorUtil.getColumnIndexOrThrow(_cursor, "otherOne");
      final int _cursorIndexOfOtherTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "otherTwo");
      final int _cursorIndexOfOtherThree = CursorUtil.getColumnIndexOrThrow(_cursor, "otherThree");
      // The list is sized from the row count up front, and with zero rows the loop never runs and
      // an empty list is returned.
      final List<LiveStudyLog> _result = new ArrayList<LiveStudyLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LiveStudyLog _item;
        _item = new LiveStudyLog();
        // Each row becomes a fresh LiveStudyLog. id is read with getInt while the long fields use
        // getLong, and getString yields null for SQL NULL cells.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _item.setChannelId(_cursor.getLong(_cursorIndexOfChannelId));
        _item.setCourseId(_cursor.getString(_cursorIndexOfCourseId));
        _item.setLectureId(_cursor.getString(_cursorIndexOfLectureId));
        _item.setLiveStatus(_cursor.getString(_cursorIndexOfLiveStatus));
        _item.setUserStatus(_cursor.getString(_cursorIndexOfUserStatus));
        _item.setPlayDuration(_cursor.getLong(_cursorIndexOfPlayDuration));
        _item.setPlayDate(_cursor.getLong(_cursorIndexOfPlayDate));
        _item.setAction(_cursor.getString(_cursorIndexOfAction));
        _item.setCreateTime(_cursor.getString(_cursorIndexOfCreateTime));
        _item.setOther(_cursor.getString(_cursorIndexOfOther));
        _item.setOtherOne(_cursor.getString(_cursorIndexOfOtherOne));
        _item.setOtherTwo(_cursor.getString(_cursorIndexOfOtherTwo));
        _item.setOtherThree(_cursor.getString(_cursorIndexOfOtherThree));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first and then the query object is released, whether the loop
      // finished or threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveStudyLog queryLog(final String userId, final long channelId, final String courseId,
      final String liveNumberId) {
    // The fourth argument, liveNumberId, is compared against the lectureId column; all four
    // conditions must hold for a row to match.
    final String _sql = "SELECT * FROM LiveStudyLog WHERE userId =? AND channelId=? AND courseId=? AND lectureId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The index is set explicitly for each argument, so positions 1 to 4 line up with the four
    // placeholders in order.
    _argIndex = 2;
    _statement.bindLong(_argIndex, channelId);
    _argIndex = 3;
    // As in queryLogs, a null courseId or liveNumberId binds NULL, which never satisfies the
    // equality test, so the method then returns null.
    if (courseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courseId);
    }
    _argIndex = 4;
    if (liveNumberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, liveNumberId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "UserId");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "ChannelId");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "CourseId");
      final int _cursorIndexOfLectureId = CursorUtil.getColumnIndexOrThrow(_cursor, "LectureId");
      final int _cursorIndexOfLiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "LiveStatus");
      final int _cursorIndexOfUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "UserStatus");
      final int _cursorIndexOfPlayDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "PlayDuration");
      final int _cursorIndexOfPlayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "PlayDate");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "Action");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfOther = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
      final int _cursorIndexOfOtherOne = CursorUtil.getColumnIndexOrThrow(_cursor, "otherOne");
      final int _cursorIndexOfOtherTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "otherTwo");
      final int _cursorIndexOfOtherThree = CursorUtil.getColumnIndexOrThrow(_cursor, "otherThree");
      final LiveStudyLog _result;
      // Only the first row is read. With several matches and no ORDER BY, which one is returned
      // depends on how SQLite scans the table.
      if(_cursor.moveToFirst()) {
        _result = new LiveStudyLog();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _result.setChannelId(_cursor.getLong(_cursorIndexOfChannelId));
        _result.setCourseId(_cursor.getString(_cursorIndexOfCourseId));
        _result.setLectureId(_cursor.getString(_cursorIndexOfLectureId));
        _result.setLiveStatus(_cursor.getString(_cursorIndexOfLiveStatus));
        _result.setUserStatus(_cursor.getString(_cursorIndexOfUserStatus));
        _result.setPlayDuration(_cursor.getLong(_cursorIndexOfPlayDuration));
        _result.setPlayDate(_cursor.getLong(_cursorIndexOfPlayDate));
        _result.setAction(_cursor.getString(_cursorIndexOfAction));
        _result.setCreateTime(_cursor.getString(_cursorIndexOfCreateTime));
        _result.setOther(_cursor.getString(_cursorIndexOfOther));
        _result.setOtherOne(_cursor.getString(_cursorIndexOfOtherOne));
        _result.setOtherTwo(_cursor.getString(_cursorIndexOfOtherTwo));
        _result.setOtherThree(_cursor.getString(_cursorIndexOfOtherThree));
      } else {
        // No matching row gives null rather than an exception, so callers must check the result
        // before using it.
        _result = null;
      }
      return _result;
    } finally {
      // Runs on both the found and not-found paths, so the cursor and the pooled statement are
      // freed before the result reaches the caller.
      _cursor.close();
      _statement.release();
    }
  }
}
