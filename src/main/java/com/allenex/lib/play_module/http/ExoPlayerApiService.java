/*
 * Declares the player's course-playback endpoints. They fetch a supervision access token and
 * supervision info, send and check SMS verification codes, report listen callbacks, submit
 * callback verification codes in several shapes, and load course video details. Most calls post
 * form fields to absolute URLs, which override the Retrofit base URL; getSuperviseInfo alone uses
 * a relative path. All return cold Observables, so a request runs only on subscription, and a
 * field passed as null is omitted from the form. The four checkListenCallBackVerifyCode methods
 * hit one endpoint and differ only in which extra fields they add.
 */
package com.allenex.lib.play_module.http;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.http.annotation.HttpSign;
import com.allenex.lib.base_module.http.annotation.IgnoreSignUserId;
import com.allenex.lib.play_module.bean.AccessTokenBean;
import com.allenex.lib.play_module.bean.CallBackBean;
import com.allenex.lib.play_module.bean.SuperviseInfoBean;
import com.allenex.lib.play_module.bean.SyncListenAbility;
import com.allenex.lib.play_module.bean.UploadCallBackVerifyCodeBean;
import com.allenex.lib.play_module.db.CourseDetail;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The three uploadCallBackVerifyCode overloads take five, eight and eleven String arguments, so
 * Java picks one purely by argument count. The five-argument form sends only the basic fields. The
 * eight-argument form adds x, y and token. The eleven-argument form adds ticket, randstr, codeId,
 * timestamp2, secret and retContent. uploadCallBackVerifyCode2 adds a single uuid field under a
 * separate name. getCourseVideo here declares the same URL and fields as in FreeCourseApiService.
 */
public interface ExoPlayerApiService {

    /**
     * Sends a GET with four query parameters to a different host from the other calls in this
     * interface. It carries HttpSign without an explicit version, unlike the version = 1 used by
     * the supervision log calls. The resulting AccessTokenBean arrives wrapped in BaseBean, and a
     * null argument drops that parameter from the query string.
     */
    @HttpSign
    @IgnoreSignUserId
    @GET("https://jxjyapi.allenex.cn/v5/appToken/getAccessToken")
    Observable<BaseBean<AccessTokenBean>> requestSupervisionAccessToken(@Query("accountId") String accountId,
                                                             @Query("isNewToken") String isNewToken,
                                                             @Query("outerOrderId") String outerOrderId,
                                                             @Query("courseCode") String courseCode);

    /**
     * This relative path resolves against the Retrofit instance's base URL, unlike every other
     * method here. cwCodes goes out as one form field holding whatever single string the caller
     * passes.
     */
    @FormUrlEncoded
    @POST("query/getSuperviseInfo")
    Observable<BaseBean<SuperviseInfoBean>> getSuperviseInfo(@Field("year") String year,
                                                             @Field("cwCodes") String cwCodes,
                                                             @Field("accountId") String accountId);

    /**
     * @desc 获取验证码接口
     *
     * @param userCode
     * @param listenMobilePhone
     * @return
     */
   @FormUrlEncoded
   @POST("https://jxjycwapi.allenex.cn/cwapi/v1/sendSMSVerifyCode")
   Observable<BaseBean<SyncListenAbility>> getVerifyCode(@Field("userCode") String userCode,
                                                                 @Field("listenMobilePhone") String listenMobilePhone,
                                                                 @Field("messageFrequency") String messageFrequency);

    /**
     * @desc 校验验证码
     *
     * @param accountId
     * @param cwCode
     * @param userCode
     * @param listenMobilePhone
     * @return
     */
    @FormUrlEncoded
    @POST("https://jxjycwapi.allenex.cn/cwapi/v1/checkSMSVerifyCode")
    Observable<BaseBean<SyncListenAbility>> checkVerifyCode(@Field("accountId") String accountId,
                                                              @Field("cwCode") String cwCode,
                                                              @Field("userCode") String userCode,
                                                              @Field("listenMobilePhone") String listenMobilePhone,
                                                              @Field("verificationCode") String verificationCode,
                                                              @Field("messageFrequency") String messageFrequency);
    /**
     * @desc:错误回调接口
     *
     * @param year
     * @param cwCode
     * @param userCode
     * @param videoId
     * @param nowPlayingTime
     * @param listenCallBackFlag
     * @param listenCallBackTime
     * @param listenCallBackUrl
     * @return Observable
     */
    @FormUrlEncoded
    @POST("https://jxjycwapi.allenex.cn/cwapi/v1/callbackListenDetail")
    Observable<BaseBean<CallBackBean>> callBackLiatener(@Field("year") String year,
                                                        @Field("cwCode") String cwCode,
                                                        @Field("userCode") String userCode,
                                                        @Field("videoID") String videoId,
                                                        @Field("nowPlayingTime") String nowPlayingTime,
                                                        @Field("listenCallBackFlag") String listenCallBackFlag,
                                                        @Field("listenCallBackTime") String listenCallBackTime,
                                                        @Field("listenCallBackUrl") String listenCallBackUrl,
                                                        @Field("accountId") String accountId,
                                                        @Field("countCallBack") String countCallBack,
                                                        @Field("preCwCode") String preCwCode);
    /**
     * @desc:上传验证码
     *
     * @param cwCode
     * @param userCode
     * @param checkCode
     * @param submitUrl
     * @return Observable
     */
    @FormUrlEncoded
    @POST("https://jxjycwapi.allenex.cn/cwapi/v1/checkListenCallBackVerifyCode")
    Observable<BaseBean<UploadCallBackVerifyCodeBean>> uploadCallBackVerifyCode(@Field("cwCode") String cwCode,
                                                                                @Field("userCode") String userCode,
                                                                                @Field("checkCode") String checkCode,
                                                                                @Field("submitUrl") String submitUrl,
                                                                                @Field("accountId") String accountId);


    /**
     * @desc: 上传验证码 有坐标的情况
     *
     * @param cwCode
     * @param userCode
     * @param checkCode
     * @param submitUrl
     * @return Observable
     */
    @FormUrlEncoded
    @POST("https://jxjycwapi.allenex.cn/cwapi/v1/checkListenCallBackVerifyCode")
    Observable<BaseBean<UploadCallBackVerifyCodeBean>> uploadCallBackVerifyCode(@Field("cwCode") String cwCode,
                                                                                @Field("userCode") String userCode,
                                                                                @Field("checkCode") String checkCode,
                                                                                @Field("submitUrl") String submitUrl,
                                                                                @Field("accountId") String accountId,
                                                                                @Field("x") String pointX,
                                                                                @Field("y") String pointY,
                                                                                @Field("token") String token);
    /**
     * @desc: 上传验证码 带 ticket 和 randstr 的情况
     *
     * @param cwCode
     * @param userCode
     * @param checkCode
     * @param submitUrl
     * @return Observable
     */
    @FormUrlEncoded
    @POST("https://jxjycwapi.allenex.cn/cwapi/v1/checkListenCallBackVerifyCode")
    Observable<BaseBean<UploadCallBackVerifyCodeBean>> uploadCallBackVerifyCode(@Field("cwCode") String cwCode,
                                                                                @Field("userCode") String userCode,
                                                                                @Field("checkCode") String checkCode,
                                                                                @Field("submitUrl") String submitUrl,
                                                                                @Field("accountId") String accountId,
                                                                                @Field("ticket") String ticket,
                                                                                @Field("randstr") String rndstr,
                                                                                @Field("codeId") String codeId,
                                                                                @Field("timestamp2") String timestamp2,
                                                                                @Field("secret") String secret,
                                                                                @Field("retContent") String retContent);

    /**
     * @desc: 上传验证码
     *
     * @param cwCode
     * @param userCode
     * @param checkCode
     * @param submitUrl
     * @return Observable
     */
    @FormUrlEncoded
    @POST("https://jxjycwapi.allenex.cn/cwapi/v1/checkListenCallBackVerifyCode")
    Observable<BaseBean<UploadCallBackVerifyCodeBean>> uploadCallBackVerifyCode2(@Field("cwCode") String cwCode,
                                                                                @Field("userCode") String userCode,
                                                                                @Field("checkCode") String checkCode,
                                                                                @Field("submitUrl") String submitUrl,
                                                                                @Field("accountId") String accountId,
                                                                                @Field("uuid") String uuid);

    /**
     * @desc获取课件详情
     *
     * @param cwCode
     * @param userCode
     * @param year
     * @param popUpType
     * @param popUpTime
     * @return 课件实体
     */
    @FormUrlEncoded
    @POST("https://jxjycwapi.allenex.cn/cwapi/v1/getCourseVideo")
    Observable<BaseBean<CourseDetail>> getCourseVideo(@Field("cwCode") String cwCode,
                                                      @Field("userCode") String userCode,
                                                      @Field("year") String year,
                                                      @Field("popUpType") String popUpType,
                                                      @Field("popUpTime") String popUpTime,
                                                      @Field("accountId") String accountId);
}
