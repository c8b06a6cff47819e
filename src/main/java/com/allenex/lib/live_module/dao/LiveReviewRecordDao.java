/*
 * Reads live review records by user and channel, and saves a record by updating the existing row
 * or inserting a new one.
 */
package com.allenex.lib.live_module.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.allenex.lib.live_module.bean.LiveReviewRecord;
import com.allenex.lib.base_module.utils.ObjectUtils;

import java.util.List;

/**
 * 直播回放观看记录
 */
@Dao
public abstract class LiveReviewRecordDao implements BaseDao<LiveReviewRecord> {

    /**
     * The primary key is (user_id, channel_id), so at most one row can match.
     */
    @Query("select * from LiveReviewRecord where user_id = :user_id and channel_id = :channel_id limit 1")
    public abstract LiveReviewRecord queryLiveReviewRecord(String user_id, String channel_id);

    @Query("select * from LiveReviewRecord where user_id = :user_id")
    public abstract List<LiveReviewRecord> queryLiveReviewRecord(String user_id);

    /**
     * 插入或更新观看记录
     */
    public void insertOrUpdateLiveReviewRecord(LiveReviewRecord liveReviewRecord) {
        LiveReviewRecord queryLiveReviewRecord = AllenexDataBase.getInstance().liveReviewRecordDao()
                .queryLiveReviewRecord(liveReviewRecord.getUserId(),liveReviewRecord.getChannelId()
                        );
        // Updates when ObjectUtils.isNotEmpty accepts the lookup result, otherwise inserts.
        // Because insert replaces on a key conflict, a row added between the lookup and the insert
        // is overwritten rather than causing a failure.
        if (ObjectUtils.isNotEmpty(queryLiveReviewRecord)) {
            AllenexDataBase.getInstance().liveReviewRecordDao().update(liveReviewRecord);
        } else {
            AllenexDataBase.getInstance().liveReviewRecordDao().insert(liveReviewRecord);
        }
    }
}
