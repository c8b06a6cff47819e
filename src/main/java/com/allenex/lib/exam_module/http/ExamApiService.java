/*
 * Declares the Retrofit endpoints the exam flow calls: an eligibility check before starting,
 * fetching the paper, submitting answers and reporting a faulty question. Each returns an RxJava
 * Observable that sends its request when subscribed. Every response is wrapped in BaseBean except
 * one submit variant, which returns raw text.
 */
package com.allenex.lib.exam_module.http;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.exam_module.bean.ErroeInfoSave;
import com.allenex.lib.exam_module.bean.IsExamBean;
import com.allenex.lib.exam_module.bean.QuestionBean;
import com.allenex.lib.exam_module.bean.SubmitResultBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ExamApiService {

    /**
     * A relative path resolved against the Retrofit base URL; Retrofit leaves out any query
     * parameter passed as null.
     */
    @GET("rule/startExamCheck")
    Observable<BaseBean<IsExamBean>> startExamCheck(@Query("currentYear") String currentYear, @Query("examType") String examType, @Query("courseId") String courseId, @Query("accountId") String accountId);

    /**
     * The absolute URL overrides the base URL. The whole paper request travels in the single form
     * field getExamPaper.
     */
    @FormUrlEncoded
    @POST("https://service.example/exam/v1/mobile/api/getMobilePaperApp")//试题请求地址
    Observable<BaseBean<QuestionBean>> getMobilePaperApp(@Field("getExamPaper") String getExamPaper);

    /**
     * A form-encoded submit; spendTime is an int and is sent as its decimal text, so 95 goes as
     * spendTime=95.
     */
    @FormUrlEncoded
    @POST("https://service.example/exam/v1/mobile/api/syncUserAnswerToServerApp")//交卷地址
    Observable<BaseBean<SubmitResultBean>> syncUserAnswerToServerApp(@Field("studentID") String studentId,
                                                                         @Field("examinationId") String examinationId,
                                                                         @Field("spendTime") int spendTime,
                                                                         @Field("cwCode") String cwCode,
                                                                         @Field("userAnswer") String userAnswer);
    /**
     * Same endpoint and fields plus isFaceFalse. Java picks this overload by the sixth argument,
     * and the body comes back as a String instead of a parsed BaseBean.
     */
    @FormUrlEncoded
    @POST("https://service.example/exam/v1/mobile/api/syncUserAnswerToServerApp")//交卷地址
    Observable<String> syncUserAnswerToServerApp(@Field("studentID") String studentId,
                                                 @Field("examinationId") String examinationId,
                                                 @Field("spendTime") int spendTime,
                                                 @Field("cwCode") String cwCode,
                                                 @Field("userAnswer") String userAnswer, @Field("isFaceFalse") String isFaceFalse);

    /**
     * Reports a problem with a question; isContent, isOption and isAnswer are sent as separate
     * string form fields alongside title and description.
     */
    @FormUrlEncoded
    @POST("https://service.example/exam/v1/mobile/api/questionErrorInfoSave")
    Observable<BaseBean<ErroeInfoSave>> questionErrorInfoSave(@Field("questionId") String questionId,
                                                              @Field("isContent") String isContent,
                                                              @Field("isOption") String isOption,
                                                              @Field("isAnswer") String isAnswer,
                                                              @Field("title") String title,
                                                              @Field("questionDescribe") String questionDescribe);
}
