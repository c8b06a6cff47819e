/*
 * Uploads the current user's stored LiveStudyLog rows. On an io thread it queries them, skips an
 * empty result, and posts all of them in one UploadPlayRecord request. Each row is deleted only
 * when the response code is 0; other codes and errors are ignored, so the rows stay for the next
 * call.
 */
package com.allenex.lib.live_module.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.live_module.bean.LiveStudyLog;
import com.allenex.lib.live_module.dao.AllenexDataBase;
import com.allenex.lib.live_module.dao.LiveStudyLogDao;
import com.allenex.lib.live_module.http.LiveService;
import com.allenex.lib.network_module.ServiceGenerator;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 上报直播观看日志（本地记录的观看时长），上报成功后删除本地记录
 */
@Route(path = "/live/live_post_log")
public class LiveLogProvider implements IProvider {

    @Override
    public void init(Context context) {
    }

    public void postLiveLog() {
        String userId = "jxjy_" + BaseSp.getInstance().getUserId();
        LiveStudyLogDao dao = AllenexDataBase.getInstance().studyLogDao();
        // The query runs inside fromCallable, so it executes on the io scheduler set by
        // subscribeOn.
        Observable.fromCallable(() -> dao.queryLogs(userId))
                .filter(logs -> !logs.isEmpty())
                .flatMap(logs -> ServiceGenerator.createService(LiveService.class).postLiveStudyLog(body(logs))
                        .filter(result -> result.getCode() == 0)
                        .map(result -> {
                            // Only the rows that were sent are deleted, and only after success, so
                            // a failed post loses nothing.
                            for (LiveStudyLog log : logs) {
                                dao.delete(log);
                            }
                            return result;
                        }))
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                }, e -> {
                });
    }

    private static RequestBody body(List<LiveStudyLog> logs) {
        JSONObject json = new JSONObject();
        json.put("Action", "UploadPlayRecord");
        json.put("Token", BaseSp.getInstance().getLiveToken());
        // The log objects go into Records as they are, so fastjson's serialization of LiveStudyLog
        // decides the field names.
        json.put("Records", logs);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(json));
    }
}
