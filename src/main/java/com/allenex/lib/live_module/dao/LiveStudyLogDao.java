/*
 * Keeps one LiveStudyLog per user, channel, course and lecture, merging repeat plays by adding
 * their durations through a lookup followed by insert or update.
 */
package com.allenex.lib.live_module.dao;

import android.util.Log;

import com.allenex.lib.live_module.bean.LiveStudyLog;

import java.util.List;

public abstract class LiveStudyLogDao implements BaseDao<LiveStudyLog> {

    abstract public List<LiveStudyLog> queryLogs(String user_id);

    abstract public LiveStudyLog queryLog(String user_id, long channel_id, String course_id, String lecture_id);

    // An existing entry for the same lecture gets the new play duration added to it.
    public void insertLog(LiveStudyLog log){
        LiveStudyLog liveStudyLog=queryLog(log.getUserId(),log.getChannelId(),log.getCourseId(),log.getLectureId());
        if(liveStudyLog==null){
            insert(log);
            Log.e("LiveStudyLogDao","insert:"+log.getPlayDuration());
        }else {
            // For example, a stored 120 plus a new 30 saves 150.
            liveStudyLog.setPlayDuration(log.getPlayDuration()+liveStudyLog.getPlayDuration());
            update(liveStudyLog);
            Log.e("LiveStudyLogDao","update:"+liveStudyLog.getPlayDuration());
        }
    };

    public void deleteAll(String user_id){
        List<LiveStudyLog> logs= queryLogs(user_id);
        // Each log is deleted by a separate delete call, so rows removed before a failure stay
        // removed.
        for (LiveStudyLog log:logs){
            delete(log);
        }
    }
}
