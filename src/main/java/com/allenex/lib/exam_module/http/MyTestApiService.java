/*
 * Declares Retrofit endpoints that fetch second-login data, a questionnaire URL and an exam-start
 * check, each returned as an RxJava Observable of BaseBean.
 */
package com.allenex.lib.exam_module.http;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.exam_module.bean.IsExamBean;
import com.allenex.lib.exam_module.bean.MyExamBean;
import com.allenex.lib.exam_module.bean.QuestionnaireBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MyTestApiService {

    @GET("login/getSecondLoginApp")
    Observable<BaseBean<MyExamBean>> getSecondLoginApp(@Query("currentYear") String currentYear, @Query("accountId") String accountId);

    /**
     * 问卷
     * @param wenjianId appPartnerQuestionnaireRelation 记录id
     * @param accountId 账号id
     * @return QuestionnaireBean 对象
     */
    @FormUrlEncoded
    @POST("appPartnerQuestionnaireRelation/getQuestionnaireUrl")
    Observable<BaseBean<QuestionnaireBean>> questionnaire(@Field("wenjianId") String wenjianId, @Field("accountId") String accountId);

    /**
     * Same path as ExamApiService.startExamCheck but without courseId, so the request carries only
     * year, exam type and account.
     */
    @GET("rule/startExamCheck")
    Observable<BaseBean<IsExamBean>> startExamCheck(@Query("currentYear") String currentYear, @Query("examType") String examType, @Query("accountId") String accountId);
}
