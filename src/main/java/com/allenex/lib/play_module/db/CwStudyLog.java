/*
 * Database row for table t_cw_study_log: one study record per course ware. It holds the user, the
 * course ware and curriculum ids and names, start and end times, accumulated totals, a status,
 * text timestamps, and the year and account the time counts under. It is a plain bean; the
 * database library maps it through the @Table and @Id annotations.
 */
package com.allenex.lib.play_module.db;

import com.yunqing.core.db.annotations.Id;
import com.yunqing.core.db.annotations.Table;

import java.io.Serializable;

/**
 * 听课记录：一个课件在一个年度的学习时长（毫秒），同步后清零
 */
@Table(name = "t_cw_study_log")
public class CwStudyLog implements Serializable {
    @Id
    private int dbId;
    private String userId;
    private String cwid;
    private String cwName;
    private String curriculumId;
    private String curriculumName;
    /**
     * Start and end are longs, unlike createdTime and lastUpdateTime, which are kept as strings.
     */
    private long startTime;
    private long endTime;
    /**
     * Summed study time; as a long it does not overflow for any realistic total in milliseconds.
     */
    private long totalTime;
    private long watchedAt;
    private long nativeWatcheAt;
    /**
     * A plain int with no constants defined in this class; callers decide what each value means.
     */
    private int status;
    /**
     * Text timestamps whose format is set by whoever writes them; nothing here parses or checks
     * them.
     */
    private String createdTime;
    private String lastUpdateTime;
    /**
     * The accessors are named getmYear and setmYear, so bean-style property lookups see mYear and
     * mAccountId, not year and accountId.
     */
    private String mYear;
    /**
     * Together with mYear, this is what a record is grouped by when study time is reported per
     * account and year.
     */
    private String mAccountId;

    public int getDbId() {
        return dbId;
    }

    public void setDbId(int dbId) {
        this.dbId = dbId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCwid() {
        return cwid;
    }

    public void setCwid(String cwid) {
        this.cwid = cwid;
    }

    public String getCwName() {
        return cwName;
    }

    public void setCwName(String cwName) {
        this.cwName = cwName;
    }

    public String getCurriculumId() {
        return curriculumId;
    }

    public void setCurriculumId(String curriculumId) {
        this.curriculumId = curriculumId;
    }

    public String getCurriculumName() {
        return curriculumName;
    }

    public void setCurriculumName(String curriculumName) {
        this.curriculumName = curriculumName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public long getWatchedAt() {
        return watchedAt;
    }

    public void setWatchedAt(long watchedAt) {
        this.watchedAt = watchedAt;
    }

    public long getNativeWatcheAt() {
        return nativeWatcheAt;
    }

    public void setNativeWatcheAt(long nativeWatcheAt) {
        this.nativeWatcheAt = nativeWatcheAt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getmYear() {
        return mYear;
    }

    public void setmYear(String mYear) {
        this.mYear = mYear;
    }

    public String getmAccountId() {
        return mAccountId;
    }

    public void setmAccountId(String mAccountId) {
        this.mAccountId = mAccountId;
    }
}
