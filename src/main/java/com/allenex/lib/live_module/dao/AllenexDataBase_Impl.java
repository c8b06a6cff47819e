/*
 * Implements the abstract database for Room: it builds the SQLite open helper, the change tracker,
 * table clearing and the two DAO instances. createOpenHelper wraps a RoomOpenHelper delegate whose
 * hooks create, drop, validate and open the LiveStudyLog and LiveReviewRecord tables, then passes
 * that callback to the configured helper factory. The inherited mCallbacks list is replayed on
 * create, open and destructive migration, so callbacks added in the builder run from these hooks.
 * DAOs are built on first request and cached in volatile fields that all callers share.
 */
package com.allenex.lib.live_module.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AllenexDataBase_Impl extends AllenexDataBase {
  /**
   * Cached DAO, null until studyLogDao first runs; it is volatile for the unlocked read there.
   */
  private volatile LiveStudyLogDao _liveStudyLogDao;

  private volatile LiveReviewRecordDao _liveReviewRecordDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches DbConstants.DATABASE_VERSION. The two hash strings are checked
    // against the identity stored in room_master_table to tell whether the file's schema matches
    // this code; the first is the one createAllTables writes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These column definitions must match onValidateSchema exactly, or the next open reports a
        // schema mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LiveStudyLog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `UserId` TEXT, `ChannelId` INTEGER NOT NULL, `CourseId` TEXT, `LectureId` TEXT, `LiveStatus` TEXT, `UserStatus` TEXT, `PlayDuration` INTEGER NOT NULL, `PlayDate` INTEGER NOT NULL, `Action` TEXT, `createTime` TEXT, `other` TEXT, `otherOne` TEXT, `otherTwo` TEXT, `otherThree` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LiveReviewRecord` (`user_id` TEXT NOT NULL, `channel_id` TEXT NOT NULL, `course_id` TEXT, `lecture_id` TEXT, `createdTime` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `totalTime` INTEGER NOT NULL, `playedDuration` INTEGER NOT NULL, `totalPlayedDuration` INTEGER NOT NULL, `lastUpdateTime` TEXT, PRIMARY KEY(`user_id`, `channel_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity so that later opens can compare it.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd20e380f02f806901dd7920e6cf58e83')");
      }

      // Runs when Room rebuilds the schema instead of migrating. Both tables and all their rows
      // are dropped, then each registered callback's onDestructiveMigration is called.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `LiveStudyLog`");
        _db.execSQL("DROP TABLE IF EXISTS `LiveReviewRecord`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Fires after the tables are created for a new file.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker is hooked up before user callbacks run, so
        // a callback that queries finds a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears FTS sync triggers before any migration alters tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected shape of each table and compares it with what TableInfo.read finds in
      // the file. The first table that differs returns a failure whose message lists both shapes,
      // and Room then refuses to open the database.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsLiveStudyLog = new HashMap<String, TableInfo.Column>(15);
        // The Column arguments are name, SQL type, not-null, position in the primary key (0 when
        // the column is not part of it), default value and source; here id is the only key column,
        // at position 1.
        _columnsLiveStudyLog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLiveStudyLog.put("UserId", new TableInfo.Column("UserId", "TEXT", false, 0, null, 1));
        _columnsLiveStudyLog.put("ChannelId", new TableInfo.Column("ChannelId", "INTEGER", true, 0, null, 1));
        _columnsLiveStudyLog.put("CourseId", new TableInfo.Column("CourseId", "TEXT", false, 0, null, 1));
        _columnsLiveStudyLog.put("LectureId", new TableInfo.Column("LectureId", "TEXT", false, 0, null, 1));
        _columnsLiveStudyLog.put("LiveStatus", new TableInfo.Column("LiveStatus", "TEXT", false, 0, null, 1));
        _columnsLiveStudyLog.put("UserStatus", new TableInfo.Column("UserStatus", "TEXT", false, 0, null, 1));
        _columnsLiveStudyLog.put("PlayDuration", new TableInfo.Column("PlayDuration", "INTEGER", true, 0, null, 1));
        _columnsLiveStudyLog.put("PlayDate", new TableInfo.Column("PlayDate", "INTEGER", true, 0, null, 1));
        _columnsLiveStudyLog.put("Action", new TableInfo.Column("Action", "TEXT", false, 0, null, 1));
        _columnsLiveStudyLog.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, 1));
        _columnsLiveStudyLog.put("other", new TableInfo.Column("other", "TEXT", false, 0, null, 1));
        _columnsLiveStudyLog.put("otherOne", new TableInfo.Column("otherOne", "TEXT", false, 0, null, 1));
        _columnsLiveStudyLog.put("otherTwo", new TableInfo.Column("otherTwo", "TEXT", false, 0, null, 1));
        _columnsLiveStudyLog.put("otherThree", new TableInfo.Column("otherThree", "TEXT", false, 0, null, 1));
        // Both sets are empty because this table declares no foreign keys or indices; any found in
        // the file would cause a mismatch.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiveStudyLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLiveStudyLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLiveStudyLog = new TableInfo("LiveStudyLog", _columnsLiveStudyLog, _foreignKeysLiveStudyLog, _indicesLiveStudyLog);
        final TableInfo _existingLiveStudyLog = TableInfo.read(_db, "LiveStudyLog");
        if (! _infoLiveStudyLog.equals(_existingLiveStudyLog)) {
          return new RoomOpenHelper.ValidationResult(false, "LiveStudyLog(com.allenex.lib.live_module.bean.LiveStudyLog).\n"
                  + " Expected:\n" + _infoLiveStudyLog + "\n"
                  + " Found:\n" + _existingLiveStudyLog);
        }
        final HashMap<String, TableInfo.Column> _columnsLiveReviewRecord = new HashMap<String, TableInfo.Column>(11);
        // user_id at position 1 and channel_id at position 2 form the composite key, matching
        // PRIMARY KEY(user_id, channel_id); swapping the numbers would fail validation.
        _columnsLiveReviewRecord.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, 1));
        _columnsLiveReviewRecord.put("channel_id", new TableInfo.Column("channel_id", "TEXT", true, 2, null, 1));
        _columnsLiveReviewRecord.put("course_id", new TableInfo.Column("course_id", "TEXT", false, 0, null, 1));
        _columnsLiveReviewRecord.put("lecture_id", new TableInfo.Column("lecture_id", "TEXT", false, 0, null, 1));
        _columnsLiveReviewRecord.put("createdTime", new TableInfo.Column("createdTime", "TEXT", false, 0, null, 1));
        _columnsLiveReviewRecord.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
        _columnsLiveReviewRecord.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
        _columnsLiveReviewRecord.put("totalTime", new TableInfo.Column("totalTime", "INTEGER", true, 0, null, 1));
        _columnsLiveReviewRecord.put("playedDuration", new TableInfo.Column("playedDuration", "INTEGER", true, 0, null, 1));
        _columnsLiveReviewRecord.put("totalPlayedDuration", new TableInfo.Column("totalPlayedDuration", "INTEGER", true, 0, null, 1));
        _columnsLiveReviewRecord.put("lastUpdateTime", new TableInfo.Column("lastUpdateTime", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiveReviewRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLiveReviewRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLiveReviewRecord = new TableInfo("LiveReviewRecord", _columnsLiveReviewRecord, _foreignKeysLiveReviewRecord, _indicesLiveReviewRecord);
        final TableInfo _existingLiveReviewRecord = TableInfo.read(_db, "LiveReviewRecord");
        if (! _infoLiveReviewRecord.equals(_existingLiveReviewRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "LiveReviewRecord(com.allenex.lib.live_module.bean.LiveReviewRecord).\n"
                  + " Expected:\n" + _infoLiveReviewRecord + "\n"
                  + " Found:\n" + _existingLiveReviewRecord);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d20e380f02f806901dd7920e6cf58e83", "a49639303ad3727aedaa939f5ed5d69a");
    // The helper opens the file named in the configuration and routes its lifecycle events to the
    // RoomOpenHelper callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so only the two real tables are watched for
    // changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LiveStudyLog","LiveReviewRecord");
  }

  @Override
  public void clearAllTables() {
    // Rejects main-thread calls unless the database was built with main-thread queries allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `LiveStudyLog`");
      _db.execSQL("DELETE FROM `LiveReviewRecord`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, so it happens even if a delete failed. A full WAL checkpoint writes
      // pending pages into the main file, and VACUUM then shrinks it. SQLite forbids VACUUM inside
      // a transaction, so the check skips it while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LiveStudyLogDao studyLogDao() {
    // Double-checked lazy creation: the unlocked read returns the cached DAO, and the locked
    // re-check keeps two threads from each building one.
    if (_liveStudyLogDao != null) {
      return _liveStudyLogDao;
    } else {
      synchronized(this) {
        if(_liveStudyLogDao == null) {
          _liveStudyLogDao = new LiveStudyLogDao_Impl(this);
        }
        return _liveStudyLogDao;
      }
    }
  }

  @Override
  public LiveReviewRecordDao liveReviewRecordDao() {
    // Same lazy pattern as studyLogDao, locking on this database object.
    if (_liveReviewRecordDao != null) {
      return _liveReviewRecordDao;
    } else {
      synchronized(this) {
        if(_liveReviewRecordDao == null) {
          _liveReviewRecordDao = new LiveReviewRecordDao_Impl(this);
        }
        return _liveReviewRecordDao;
      }
    }
  }
}
