package com.allenex.lib.live_module.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.live_module.bean.LiveReviewRecord;
import com.allenex.lib.live_module.bean.LiveReviewUploadBean;
import com.allenex.lib.live_module.dao.AllenexDataBase;
import com.allenex.lib.live_module.dao.LiveReviewRecordDao;
import com.allenex.lib.live_module.http.LiveService;
import com.allenex.lib.network_module.ServiceGenerator;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 上传直播回看观看记录：尚未上报的观看时长，上报成功后清零
 */
@Route(path = "/live/course_provider")
public class LearnRecordProvider implements IProvider {

    @Override
    public void init(Context context) {
    }

    public void uploadLiveReviewLearnRecord() {
        String userId = "jxjy_" + BaseSp.getInstance().getUserId();
        LiveReviewRecordDao dao = AllenexDataBase.getInstance().liveReviewRecordDao();
        Observable.fromCallable(() -> {
            List<LiveReviewRecord> records = new ArrayList<>();
            for (LiveReviewRecord record : dao.queryLiveReviewRecord(userId)) {
                if (record.getPlayedDuration() > 0) {
                    records.add(record);
                }
            }
            return records;
        })
                .filter(records -> !records.isEmpty())
                .flatMap(records -> ServiceGenerator.createService(LiveService.class).postLiveStudyLog(body(records))
                        .filter(result -> result.getCode() == 0)
                        .map(result -> {
                            for (LiveReviewRecord record : records) {
                                record.setPlayedDuration(0);
                                dao.update(record);
                            }
                            return result;
                        }))
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                }, e -> {
                });
    }

    private static RequestBody body(List<LiveReviewRecord> records) {
        List<LiveReviewUploadBean> uploads = new ArrayList<>();
        for (LiveReviewRecord record : records) {
            LiveReviewUploadBean upload = new LiveReviewUploadBean();
            upload.setUserId(record.getUserId());
            upload.setChannelId(Integer.parseInt(record.getChannelId()));
            upload.setCourseId(record.getCourseId());
            upload.setLectureId(record.getLectureId());
            upload.setLiveStatus("Review");
            upload.setUserStatus("Review_Exit");
            upload.setStartTime(record.getStartTime() / 1000);
            upload.setEndTime(record.getEndTime() / 1000);
            upload.setPlayDuration(record.getPlayedDuration() / 1000);
            upload.setPlayDate((int) (System.currentTimeMillis() / 1000));
            uploads.add(upload);
        }
        JSONObject json = new JSONObject();
        json.put("Action", "UploadReviewRecord");
        json.put("Token", BaseSp.getInstance().getLiveToken());
        json.put("Records", uploads);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(json));
    }
}
