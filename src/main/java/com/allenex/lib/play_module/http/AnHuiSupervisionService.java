/*
 * Declares the Retrofit endpoints for one regional learning-supervision service. They start
 * supervision with a JSON body, send heartbeats, pause and resume, query a supervision point
 * result, and write a study log to a separate absolute endpoint. Each method returns a cold RxJava
 * Observable, so no request is sent until something subscribes. The supervision calls all take the
 * same access-token header. The heartbeat, pause and continue calls also share a study token, sent
 * as the "token" query parameter.
 */
package com.allenex.lib.play_module.http;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.http.BaseNormalBean;
import com.allenex.lib.base_module.http.annotation.HttpSign;
import com.allenex.lib.base_module.http.annotation.IgnoreCommonInterceptor;
import com.allenex.lib.base_module.http.annotation.IgnoreSignUserId;
import com.allenex.lib.play_module.bean.AnHuiSupervisionResultBean;
import com.allenex.lib.play_module.bean.body.AnHuiInitLearningData;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @desc 安徽-学习监管 api
 */
public interface AnHuiSupervisionService {

    /**
     * The path starts with a slash, so Retrofit resolves it against the host of the base URL and
     * drops any path the base URL carries. This is a POST with only a query parameter, so Retrofit
     * sends an empty body. A null pointId or access token is left out of the query or header
     * rather than sent.
     */
    @IgnoreCommonInterceptor
    @POST("/web/supervision/general/supervisePoint")
    Observable<BaseNormalBean<AnHuiSupervisionResultBean>> getAnHuiSupervisionResult(@Header("APP-RESOURCE-ACCESS-TOKEN") String accessToken,
                                                                                     @Query("pointId") String pointId);

    /**
     * The body object is serialized by whatever converter the Retrofit instance was built with.
     * The response payload is left untyped as Object.
     */
    @IgnoreCommonInterceptor
    @POST("/web/supervision/general/initialize")
    Observable<BaseNormalBean<Object>> anHuiInitLearning(@Header("APP-RESOURCE-ACCESS-TOKEN") String accessToken,
                                                                    @Body AnHuiInitLearningData initLearningData);

    /**
     * Heartbeat, continue and pause share one shape: the header plus the study token as the
     * "token" query value, in a POST with an empty body.
     */
    @IgnoreCommonInterceptor
    @POST("/web/supervision/general/heartbeat")
    Observable<BaseNormalBean<Object>> anHuiHeartBeat(@Header("APP-RESOURCE-ACCESS-TOKEN") String accessToken, @Query("token") String studyToken);

    @IgnoreCommonInterceptor
    @POST("/web/supervision/general/continueLearning")
    Observable<BaseNormalBean<Object>> anHuiContinuePlayVideo(@Header("APP-RESOURCE-ACCESS-TOKEN") String accessToken, @Query("token") String studyToken);

    @IgnoreCommonInterceptor
    @POST("/web/supervision/general/pauseLearning")
    Observable<BaseNormalBean<Object>> anHuiPausePlayVideo(@Header("APP-RESOURCE-ACCESS-TOKEN") String accessToken, @Query("token") String studyToken);

    /**
     * The absolute URL overrides the Retrofit base URL. logType and timeStamp are form-encoded as
     * decimal strings. Unlike the log calls in BeiJingSupervisionApiService and
     * JiLinSupervisionService, this variant sends logAction, logFlag and httpUserAgent and has no
     * flag field.
     */
    @HttpSign(version = 1)
    @IgnoreSignUserId
    @FormUrlEncoded
    @POST("https://jxjycwapi.allenex.cn/cwapi/logs/saveUserStudyLogs")
    Observable<BaseBean<Object>> saveUserLog(@Field("userCode") String userCode,
                                             @Field("accountId") String accountId,
                                             @Field("cwCode") String cwCode,
                                             @Field("lectureId") String lectureId,
                                             @Field("year") String year,
                                             @Field("logType") int logType,
                                             @Field("param") String param,
                                             @Field("result") String result,
                                             @Field("logAction") String logAction,
                                             @Field("logFlag") String logFlag,
                                             @Field("httpUserAgent") String httpUserAgent,
                                             @Field("timeStamp") long timeStamp);
}
