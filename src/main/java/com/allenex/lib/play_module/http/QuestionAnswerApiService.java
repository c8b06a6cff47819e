/*
 * Declares form-encoded POSTs on relative paths, resolved against the Retrofit base URL, for
 * listing a user's courseware questions and cancelling one.
 */
package com.allenex.lib.play_module.http;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.play_module.bean.QuestionAndAnswerBean;
import com.allenex.lib.play_module.bean.SyncListenAbility;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface QuestionAnswerApiService {

    /**
     * getQuestionList and getQuestionList1 hit the same endpoint, but the second leaves out
     * courseId entirely. Passing null for courseId here has the same effect, because Retrofit
     * skips null fields.
     */
    @FormUrlEncoded
    @POST("userCoursewareQuestion/selectUserCoursewareQuestion")
    Observable<BaseBean<QuestionAndAnswerBean>> getQuestionList(@Field("courseId") String courseId,
                                                                @Field("coursewareQuestionType") String coursewareQuestionType);

    @FormUrlEncoded
    @POST("userCoursewareQuestion/selectUserCoursewareQuestion")
    Observable<BaseBean<QuestionAndAnswerBean>> getQuestionList1(@Field("coursewareQuestionType") String coursewareQuestionType);

    /**
     * @desc 取消提问
     *
     * @param coursewareQuestionId
     * @return
     */
    @FormUrlEncoded
    @POST("userCoursewareQuestion/cancelUserCoursewareQuestion")
    Observable<BaseBean<SyncListenAbility>> cancleAsk(@Field("coursewareQuestionId") String coursewareQuestionId);
}
