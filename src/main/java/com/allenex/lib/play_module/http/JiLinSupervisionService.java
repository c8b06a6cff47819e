/*
 * Declares a third regional supervision service whose replies are wrapped in JLBaseNormalBean.
 * Unlike the other two supervision interfaces, its POSTs are form-encoded rather than JSON, and
 * none of its methods carries IgnoreCommonInterceptor. Initialization sends school, application,
 * course and device values. Heartbeat, pause and continue send only the studyToken field, and the
 * result query reuses AnHuiSupervisionResultBean.
 */
package com.allenex.lib.play_module.http;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.http.JLBaseNormalBean;
import com.allenex.lib.base_module.http.annotation.HttpSign;
import com.allenex.lib.base_module.http.annotation.IgnoreSignUserId;
import com.allenex.lib.play_module.bean.AnHuiSupervisionResultBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @desc 吉林-学习监管 api
 */
public interface JiLinSupervisionService {

    /**
     * The path is relative, so it is appended to the Retrofit base URL. The ACCESS-TOKEN header is
     * omitted if the token is null, and any null field is left out of the form.
     */
    @POST("api/syncPersonStudy")
    @FormUrlEncoded
    Observable<JLBaseNormalBean<Object>> jiLinInitLearning(@Header("ACCESS-TOKEN") String accessToken,
                                                                    @Field("schoolCode") String schoolCode,
                                                                    @Field("applyNum") String applyNum,
                                                                    @Field("courseId") String courseId,
                                                                    @Field("deviceType") String deviceType);

    /**
     * The study token goes in the form body here, not in the query string as in
     * AnHuiSupervisionService.
     */
    @POST("api/study/generalHeartbeat")
    @FormUrlEncoded
    Observable<JLBaseNormalBean<Object>> jiLinHeartBeat(@Header("ACCESS-TOKEN") String accessToken, @Field("studyToken") String studyToken);

    /**
     * Uses the same absolute log endpoint and field set as beiJingSaveUserLog. logType, timeStamp
     * and flag are sent as decimal strings.
     */
    @HttpSign(version = 1)
    @IgnoreSignUserId
    @FormUrlEncoded
    @POST("https://jxjycwapi.allenex.cn/cwapi/logs/saveUserStudyLogs")
    Observable<BaseBean<Object>> jiLinSaveUserLog(@Field("userCode") String userCode,
                                                  @Field("accountId") String accountId,
                                                  @Field("cwCode") String cwCode,
                                                  @Field("lectureId") String lectureId,
                                                  @Field("year") String year,
                                                  @Field("logType") int logType,
                                                  @Field("param") String param,
                                                  @Field("result") String result,
                                                  @Field("timeStamp") long timeStamp,
                                                  @Field("flag") int flag);

    /**
     * This GET sends the school code and point id as query parameters; a null one is left out of
     * the query string. The payload is parsed into the same bean type that AnHuiSupervisionService
     * uses for its result query.
     */
    @GET("api/getSuperviseResult")
    Observable<JLBaseNormalBean<AnHuiSupervisionResultBean>> getJiLinSupervisionResult(@Header("ACCESS-TOKEN") String accessToken,
                                                                                       @Query("schoolCode")String schoolCode,
                                                                                       @Query("pointId")String pointId);

    /**
     * Pause and continue have the same shape as the heartbeat: one studyToken form field plus the
     * header.
     */
    @POST("api/study/pauseLearning")
    @FormUrlEncoded
    Observable<JLBaseNormalBean<Object>> jiLinPausePlayVideo(@Header("ACCESS-TOKEN") String accessToken, @Field("studyToken") String studyToken);

    @POST("api/study/continueLearning")
    @FormUrlEncoded
    Observable<JLBaseNormalBean<Object>> jiLinContinuePlayVideo(@Header("ACCESS-TOKEN") String accessToken, @Field("studyToken") String studyToken);
}
