/*
 * Declares the Retrofit endpoints for a second regional supervision service whose replies are
 * wrapped in BJBaseNormalBean. Initialization, heartbeat, pause and continue are POSTs with a JSON
 * body and an ACCESS-TOKEN header. The result check is a GET with three query values, and the
 * study log goes to an absolute endpoint. Pause and continue take the same BeiJingPauseStudyBean
 * body type, so one bean instance shape serves both calls.
 */
package com.allenex.lib.play_module.http;

import com.allenex.lib.base_module.http.BJBaseNormalBean;
import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.http.annotation.HttpSign;
import com.allenex.lib.base_module.http.annotation.IgnoreCommonInterceptor;
import com.allenex.lib.base_module.http.annotation.IgnoreSignUserId;
import com.allenex.lib.play_module.bean.body.BeiJingHeartBeatBean;
import com.allenex.lib.play_module.bean.body.BeiJingInitStudyBean;
import com.allenex.lib.play_module.bean.body.BeiJingPauseStudyBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @desc 北京-学习监管 api
 */
public interface BeiJingSupervisionApiService {

    /**
     * These paths have no leading slash, so Retrofit appends them to the base URL's path. That
     * base URL must end with a slash, or its last segment is replaced.
     */
    @IgnoreCommonInterceptor
    @POST("business/external/initializeStudy")
    Observable<BJBaseNormalBean<Object>> beiJingInitLearning(@Header("ACCESS-TOKEN") String accessToken,
                                                                    @Body BeiJingInitStudyBean initStudyBean);

    @IgnoreCommonInterceptor
    @POST("business/external/heartBeat")
    Observable<BJBaseNormalBean<Object>> beiJingHeartBeat(@Header("ACCESS-TOKEN") String accessToken, @Body BeiJingHeartBeatBean heartBeatBean);

    /**
     * Unlike the four supervision POSTs here, this GET carries no IgnoreCommonInterceptor
     * annotation. Its payload is typed only as Object, so any detail beyond the wrapper has no
     * typed bean to land in. A null schoolCode, pointCode or key is dropped from the query string.
     */
    @GET("business/external/getStudyCheckValid")
    Observable<BJBaseNormalBean<Object>> getbeiJingSupervisionResult(@Header("ACCESS-TOKEN") String accessToken, @Query("schoolCode")String schoolCode, @Query("pointCode")String pointCode, @Query("key")String key);

    @IgnoreCommonInterceptor
    @POST("business/external/continueStudy")
    Observable<BJBaseNormalBean<Object>> beiJingContinuePlayVideo(@Header("ACCESS-TOKEN") String accessToken, @Body BeiJingPauseStudyBean pauseStudyBean);

    @IgnoreCommonInterceptor
    @POST("business/external/pauseStudy")
    Observable<BJBaseNormalBean<Object>> beiJingPausePlayVideo(@Header("ACCESS-TOKEN") String accessToken, @Body BeiJingPauseStudyBean pauseStudyBean);

    /**
     * Posts to the same absolute log endpoint as saveUserLog in AnHuiSupervisionService, but with
     * an int flag field instead of logAction, logFlag and httpUserAgent. The int and long values
     * are form-encoded as decimal strings.
     */
    @HttpSign(version = 1)
    @IgnoreSignUserId
    @FormUrlEncoded
    @POST("https://jxjycwapi.allenex.cn/cwapi/logs/saveUserStudyLogs")
    Observable<BaseBean<Object>> beiJingSaveUserLog(@Field("userCode") String userCode,
                                             @Field("accountId") String accountId,
                                             @Field("cwCode") String cwCode,
                                             @Field("lectureId") String lectureId,
                                             @Field("year") String year,
                                             @Field("logType") int logType,
                                             @Field("param") String param,
                                             @Field("result") String result,
                                             @Field("timeStamp") long timeStamp,
                                             @Field("flag") int flag);
}
