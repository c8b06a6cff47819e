/*
 * Defines the Room database for LiveStudyLog and LiveReviewRecord rows and hands it out as one
 * lazily built, process-wide instance. getInstance builds it on first use through init, which sets
 * the file name, multi-instance invalidation, the four schema migrations and, when asked,
 * main-thread queries. Callers reach the tables only through the two abstract DAO accessors, whose
 * bodies AllenexDataBase_Impl supplies.
 */
package com.allenex.lib.live_module.dao;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.allenex.lib.live_module.bean.LiveReviewRecord;
import com.allenex.lib.live_module.bean.LiveStudyLog;
import com.allenex.lib.base_module.utils.Utils;

/**
 * The schema Room checks is built from these two entities alone, the version comes from
 * DbConstants, and no schema file is exported.
 */
@Database(entities = {LiveStudyLog.class, LiveReviewRecord.class},
        version = DbConstants.DATABASE_VERSION, exportSchema = false)
public abstract class AllenexDataBase extends RoomDatabase {

    // Volatile, so a thread that sees this field non-null also sees a fully built database; the
    // unlocked first check in getInstance relies on that.
    private static volatile AllenexDataBase dataBase;

    public abstract LiveStudyLogDao studyLogDao();
    public abstract LiveReviewRecordDao liveReviewRecordDao();

    // Allows main-thread queries, but only if this call is the one that builds the database.
    public static AllenexDataBase getInstance() {
        return getInstance(true);
    }

    // Double-checked locking: the outer test skips the lock once the database is built, and the
    // inner test stops a thread that waited on the lock from building a second one. The flag
    // counts only on the first call; for example, getInstance(false) after getInstance() still
    // returns the instance that allows main-thread queries.
    public static AllenexDataBase getInstance(boolean isAllowMainThreadQueries) {
        if (null == dataBase) {
            synchronized (AllenexDataBase.class) {
                if (null == dataBase) {
                    dataBase = init(Utils.getApp(), isAllowMainThreadQueries);
                }
            }
        }
        return dataBase;
    }

    private static AllenexDataBase init(Application context, boolean isAllowMainThreadQueries) {
        // The file name is DATABASE_NAME plus ".db", so "dajxjy.db". The callback overrides only
        // call super. Multi-instance invalidation lets a change made through another instance of
        // this file, such as one in another process, notify this instance's observers.
        RoomDatabase.Builder<?> builder = Room.databaseBuilder(context, AllenexDataBase.class, DbConstants.DATABASE_NAME + ".db")
                .addCallback(new Callback() {
                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db) {
                        super.onCreate(db);
                    }

                    @Override
                    public void onOpen(@NonNull SupportSQLiteDatabase db) {
                        super.onOpen(db);
                    }
                })
                .enableMultiInstanceInvalidation()
                .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4,MIGRATION_4_5);
        // Room rejects queries on the main thread unless allowMainThreadQueries is set; the
        // no-argument getInstance takes this branch.
        if (isAllowMainThreadQueries) {
            /*允许在主线程访问数据库*/
            return (AllenexDataBase)
                    builder.allowMainThreadQueries().build();
        }
        // In this background-only build, a DAO call made on the main thread throws.
        return (AllenexDataBase) builder.build();
    }

    // Adds a nullable download_main_subtitle_id column to DownloadCourseWare, then drops and
    // recreates CourseRecord with a four-part primary key and two cascading foreign keys, so any
    // rows CourseRecord held are lost.
    static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL(
                    "ALTER TABLE `DownloadCourseWare` ADD COLUMN `download_main_subtitle_id` " +
                            "INTEGER");
            // The drop has to come first; with IF NOT EXISTS, the create below would otherwise
            // leave the old table shape in place.
            database.execSQL("DROP TABLE `CourseRecord`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `CourseRecord` (`user_id` TEXT NOT " +
                    "NULL, `course_id` TEXT NOT NULL, `lecture_id` TEXT NOT NULL, `studyDate` TEXT  NOT NULL," +
                    " `subject_id` TEXT, `exam_id` TEXT, `lectureName` TEXT, `lectureOrder` TEXT," +
                    " `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `totalTime` " +
                    "INTEGER NOT NULL, `playedDuration` INTEGER NOT NULL, `lastUpdateTime` TEXT, " +
                    "PRIMARY KEY(`user_id`, `course_id`, `lecture_id`,`studyDate`), FOREIGN KEY" +
                    "(`user_id`, `course_id`) REFERENCES `Course`(`user_id`, `course_id`) ON UPDATE " +
                    "NO ACTION ON DELETE CASCADE, FOREIGN KEY(`user_id`, `lecture_id`) REFERENCES " +
                    "`Lecture`(`user_id`, `lecture_id`) ON UPDATE NO ACTION ON DELETE CASCADE)");
        }
    };

    // Adds the EasyLearnChatSaveBean table keyed by userId and lectureId; nothing is dropped or
    // altered.
    static final Migration MIGRATION_3_4 = new Migration(3,4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `EasyLearnChatSaveBean` (`userId` TEXT NOT NULL, `lectureId` TEXT NOT NULL, `chatContent` TEXT, `initTime` INTEGER NOT NULL, `initComplete` INTEGER NOT NULL, PRIMARY KEY(`userId`, `lectureId`))");
        }
    };

    // Adds the DownloadDocumentation and LectureNote tables, each keyed by an autoincrement
    // integer.
    static final Migration MIGRATION_2_3 = new Migration(2,3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `DownloadDocumentation` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` " +
                    "TEXT, `download_id` INTEGER NOT NULL, `documentation_id` TEXT, `type` " +
                    "INTEGER NOT NULL, `type_name` TEXT, `filename` TEXT, `description` TEXT," +
                    " `url` TEXT, `path` TEXT, `subject_id` TEXT, `sSubject_id` TEXT, " +
                    "`sSubject_name` TEXT, `sSubject_year` TEXT, `status` INTEGER, `sort` " +
                    "INTEGER, `soFar` INTEGER, `total` INTEGER)");
            database.execSQL("CREATE TABLE IF NOT EXISTS `LectureNote` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `taskId` TEXT, `userId` " +
                    "TEXT, `courseId` TEXT, `courseHandoutId` TEXT, `courseHandoutName` TEXT, " +
                    "`isFullChapter` INTEGER NOT NULL, `resourceFile` TEXT, `downloadPath` TEXT," +
                    " `resourceFileSize` TEXT, `sequence` INTEGER NOT NULL, `downloadStatus` " +
                    "INTEGER NOT NULL, `other` TEXT, `otherOne` TEXT)");
        }
    };

    // Adds DownloadEasyLearn, its child DownloadEasyLearnStatus, and EasyLearnCourseRecord.
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `DownloadEasyLearn` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` " +
                    "TEXT, `user_extend_id` TEXT, `course_ware_type` INTEGER, `course_ware_id` " +
                    "TEXT, `course_ware_name` TEXT, `sSubject_id` TEXT, `course_id` TEXT, " +
                    "`chapter_id` TEXT, `download_handout_id` INTEGER, `download_video_id` " +
                    "INTEGER, `download_audio_id` INTEGER, `sort` TEXT, `expired_time` TEXT, " +
                    "`is_expire` INTEGER, `encryption` TEXT, `clarity` TEXT, `status` INTEGER)");
            // The group column points at DownloadEasyLearn._id with ON DELETE CASCADE, so while
            // foreign keys are enforced, deleting a parent row also deletes its status rows.
            database.execSQL("CREATE TABLE IF NOT EXISTS `DownloadEasyLearnStatus` (`_id` " +
                    "INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_extend_id` TEXT, `group` " +
                    "INTEGER NOT NULL, `primaryStatus` INTEGER, `primarySpeed` INTEGER, " +
                    "`primarySoFar` INTEGER, `primaryTotal` INTEGER, `errMsg` TEXT, `eTag` TEXT, " +
                    "`companionsStatus` INTEGER, `companionsSoFar` INTEGER, `companionsTotal` " +
                    "INTEGER, FOREIGN KEY(`group`) REFERENCES `DownloadEasyLearn`(`_id`) ON UPDATE " +
                    "NO ACTION ON DELETE CASCADE )");
            // Indexes the foreign key column so that cascade deletes and lookups by group need not
            // scan the whole child table.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_DownloadEasyLearnStatus_group` ON" +
                    " `DownloadEasyLearnStatus` (`group`)");
            database.execSQL("CREATE TABLE IF NOT EXISTS `EasyLearnCourseRecord` (`user_extend_id` TEXT NOT NULL, `course_id` TEXT, `lecture_id` TEXT NOT NULL, `plan_id` TEXT NOT NULL, `createdTime` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `totalTime` INTEGER NOT NULL, `playedDuration` INTEGER NOT NULL, `totalPlayedDuration` INTEGER NOT NULL, `lastUpdateTime` TEXT, `planType` TEXT, `planUserExtendId` TEXT, `roomId` TEXT, PRIMARY KEY(`user_extend_id`, `lecture_id`, `plan_id`))");
        }

    };
}
