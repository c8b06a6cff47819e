/*
 * Declares three form-encoded POSTs to absolute URLs. They report online playback progress for a
 * video, check the study end time for an account, and upload study records held in one listenStr
 * field. Each returns a cold Observable whose payload type is set per call.
 */
package com.allenex.lib.play_module.http;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.play_module.bean.OfflineSyncFailBean;
import com.allenex.lib.play_module.bean.SyncListenAbility;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * syncListenAbility posts to a different host from the other two calls. onLineStudy takes every
 * value as a String, including nowPlayingTime and isAuto, so numbers and flags are turned into
 * text before the call.
 */
public interface PlayerFragmentApiService {

    /**
     * @desc 调接口通知服务器正在播放
     *
     * @param userCode
     * @param year
     * @param cwCode
     * @param videoId
     * @param nowPlayingTime
     * @param timeLenDealInterval
     * @param isAuto
     * @return
     */
    @FormUrlEncoded
    @POST("https://jxjycwapi.allenex.cn/cwapi/v2/v2MobileSaveCwKcjyTimeOnline")
    Observable<BaseBean<SyncListenAbility>> onLineStudy(@Field("userCode") String userCode,
                                                        @Field("year") String year,
                                                        @Field("cwCode") String cwCode,
                                                        @Field("videoID") String videoId,
                                                        @Field("nowPlayingTime") String nowPlayingTime,
                                                        @Field("timeLenDealInterval") String timeLenDealInterval,
                                                        @Field("isAuto") String isAuto,
                                                        @Field("accountId") String accountId);

    /**
     * @desc 校验学习截止时间
     *
     * @param accountId
     * @return
     */
    @FormUrlEncoded
    @POST("https://jxjyapi.allenex.cn/v5/studyCenter/verifyStudyEndTime")
    Observable<BaseBean<SyncListenAbility>> syncListenAbility(@Field("accountId") String accountId);

    /**
     * @desc同步未加入本地数据库的日志和时长
     *
     * @param listenStr
     * @return
     */
    @FormUrlEncoded
    @POST("https://jxjycwapi.allenex.cn/cwapi/v3/v3MobileSaveCwKcjyTime.html")
    Observable<BaseBean<OfflineSyncFailBean>> studyLogSync(@Field("listenStr") String listenStr);
}
