/*
 * Retrofit calls for the study screen: supplementary-info status, study-center details, listening
 * rules, a can-listen check, questionnaire links and the course list for a year. Most paths
 * resolve against the client's base URL. The can-listen check and the course list use absolute
 * URLs on separate hosts.
 */
package com.allenex.app.dongaoacc.newVersion.http;

import com.allenex.app.dongaoacc.newVersion.bean.CourseBean;
import com.allenex.app.dongaoacc.newVersion.bean.MyAllCourse;
import com.allenex.app.dongaoacc.newVersion.bean.QuestionnaireBean;
import com.allenex.app.dongaoacc.newVersion.bean.WarmPromptDetailBean;
import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.order_module.bean.NeedWriteMessageBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface StudyFragmentApiService {
    /**
     * 获取补充信息申请状态
     */
    @GET("appUserBaseInfo/applyInfo")
    Observable<BaseBean<NeedWriteMessageBean>> applyInfo(@Query("partnerId") String partnerId, @Query("supplementType") String supplementType);

    /**
     * 学习中心详情
     */
    @FormUrlEncoded
    @POST("studyCenter/getStudyCenterDetails")
    Observable<BaseBean<WarmPromptDetailBean>> warmDetail(@Field("accountId") String accountId);

    /**
     * 听课规则
     */
    @FormUrlEncoded
    @POST("appListenRule/getListenRule")
    Observable<BaseBean<CourseBean>> listenRule(@Field("accountId") String accountId, @Field("courseId") String courseId);

    /**
     * Posts the user code together with a phone number sent as listenMobilePhone. The reply is a
     * bare string inside BaseBean.
     */
    @FormUrlEncoded
    @POST("https://study-api.example/cwapi/v1/isCanListen")
    Observable<BaseBean<String>> getIsCanListen(@Field("userCode") String userCode, @Field("listenMobilePhone") String listenMobilePhone);

    /**
     * Shares its endpoint with yearQuestionnaire. The second form field is studentElectiveId here
     * and accountId there.
     */
    @FormUrlEncoded
    @POST("appPartnerQuestionnaireRelation/getQuestionnaireUrl")
    Observable<BaseBean<QuestionnaireBean>> questionnaire(@Field("wenjianId") String wenjianId, @Field("studentElectiveId") String studentElectiveId);

    @FormUrlEncoded
    @POST("appPartnerQuestionnaireRelation/getQuestionnaireUrl")
    Observable<BaseBean<QuestionnaireBean>> yearQuestionnaire(@Field("wenjianId") String wenjianId, @Field("accountId") String accountId);

    /**
     * The year is sent under currentYear, not under year as in the other study-time calls.
     */
    @FormUrlEncoded
    @POST("https://app-api.example/v6/courseware/listCourseware")
    Observable<BaseBean<MyAllCourse>> myCourse(@Field("accountId") String accountId, @Field("currentYear") String currentYear);
}
