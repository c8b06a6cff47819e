/*
 * Retrofit calls behind the home screen: home data, the news list and content, unread counts, the
 * partner's study procedure, upload of listening time, and checks on study end time and
 * supplementary-info status. Calls with absolute URLs reach separate hosts, while relative paths
 * resolve against the base URL given to the Retrofit builder. Each Observable sends its request
 * only when subscribed.
 */
package com.allenex.app.dongaoacc.newVersion.http;

import com.allenex.app.dongaoacc.newVersion.bean.CEHomeNewBean;
import com.allenex.app.dongaoacc.newVersion.bean.CEStudyProcedureBean;
import com.allenex.app.dongaoacc.newVersion.bean.CountUnreadBean;
import com.allenex.app.dongaoacc.newVersion.bean.HomeBean;
import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.order_module.bean.NeedWriteMessageBean;
import com.allenex.lib.play_module.bean.OfflineSyncFailBean;
import com.allenex.lib.play_module.bean.SyncListenAbility;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CEHomeApiService {

    /**
     * Uses the same URL as getHomeLoginedBean, but posts an empty body, while the logged-in
     * variant adds the year as a form field.
     */
    @POST("https://app-api.example/v6/index/index")
    Observable<BaseBean<HomeBean>> getHomeBean();

    @FormUrlEncoded
    @POST("https://app-api.example/v6/index/index")
    Observable<BaseBean<HomeBean>> getHomeLoginedBean(@Field("year") String year);

    @FormUrlEncoded
    @POST("appNews/getAppNewsList")
    Observable<BaseBean<CEHomeNewBean>> getHomeNewBean(@Field("page") String page);

    /**
     * The response is not wrapped in BaseBean, so the Retrofit instance needs a converter that can
     * build a StringBuffer.
     */
    @FormUrlEncoded
    @POST("appNews/getAppNewsContent")
    Observable<StringBuffer> getHomeNewInfoBean(@Field("newId") String id);

    @FormUrlEncoded
    @POST("https://push-api.example/msgpush/v1/countUnread")
    Observable<BaseBean<CountUnreadBean>> getCountUnread(@Field("userCode") String userCode, @Field("partnerId") String partnerId);

    @FormUrlEncoded
    @POST("partnerStudyProcedure/getPartnerStudyProcedure")
    Observable<BaseBean<CEStudyProcedureBean>> getStudyProcedure(@Field("partnerId") String partnerId);

    //观看时长统计接口
    @FormUrlEncoded
    @POST("https://study-api.example/cwapi/v3/v3MobileSaveCwKcjyTime.html")
    Observable<BaseBean<OfflineSyncFailBean>> getMobileSaveCwKcjyTime(@Field("listenStr") String offlineStrRequestParams);

    /**
     * The argument is sent under the form key accountId, not partnerId.
     */
    @FormUrlEncoded
    @POST("studyCenter/verifyStudyEndTime")
    Observable<BaseBean<SyncListenAbility>> getVerifyStudyEndTime(@Field("accountId") String partnerId);

    /**
     * 获取补充信息申请状态
     */
    @GET("appUserBaseInfo/applyInfo")
    Observable<BaseBean<NeedWriteMessageBean>> applyInfo(@Query("partnerId") String partnerId, @Query("supplementType") String supplementType);
}
