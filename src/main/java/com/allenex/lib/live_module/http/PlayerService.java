/*
 * Retrofit declarations for course playback endpoints: favourites, click-learning records, listen
 * records, video protection info, subtitle error reports and live-review playback. Paths starting
 * with a slash resolve against the host of the client's base URL and return a BaseBean envelope.
 * The absolute-URL ones return BaseVmsBean and send the custom header isIntercept: false. Every
 * call returns an RxJava Observable that makes its request on subscription.
 */
package com.allenex.lib.live_module.http;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.live_module.bean.BaseVmsBean;
import com.allenex.lib.live_module.bean.CourseClickLearn;
import com.allenex.lib.live_module.bean.LiveReviewPlayerInfoBean;
import com.allenex.lib.live_module.bean.VideoProtect;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface PlayerService {
    /**
     * getCourseClickLearnDetail and showClickLearningRecord hold the same path, so both methods
     * call one endpoint. The detail call sends only lectureId; the record call also sends userId
     * and clickLearningId.
     */
    String getCourseClickLearnDetail = "/courseApi/course/V1/getClickLearning";
    String showClickLearningRecord = "/courseApi/course/V1/getClickLearning";
    String getCourseIsCollect = "/courseApi/course/V1/ifCancleCollect";
    String addCourseCollect = "/courseApi/course/V1/collect";
    String cancelCourseCollect = "/courseApi/course/V1/cancleCollect";
    String getCoursePlayerInfo = "/courseApi/course/V1/getPlayInfo";
    String uploadCourseRecord = "/courseApi/crecord/V1/saveListenRecord";
    String getVideoProtectInfo = "/courseApi/course/V1/getPreventPiracyInfo";
    /**
     * Absolute constants bypass the base URL entirely. The review-info and play-record URLs match
     * the ones LiveService uses for the same endpoints.
     */
    String getTeacherPlayerInfo = "https://mm.service.example/" + "interface/v1/mm/video";
    String getLiveReviewPlayerInfo = "https://mm.service.example/" + "interface/v1/live/review";
    String uploadLiveReviewRecord = "https://mm.service.example/" + "interface/v1/live/playRecord";
    String subtitleCorrect = "/courseApi/course/V1/subtitleCorrect";

    /**
     * Each map entry becomes a query parameter; a null key or value makes Retrofit reject the
     * call.
     */
    @GET(getLiveReviewPlayerInfo)
    @Headers({"isIntercept: false"})
    Observable<BaseVmsBean<LiveReviewPlayerInfoBean>> getLiveReviewPlayerInfo(@QueryMap Map<String,String> params);

    @GET(showClickLearningRecord)
    Observable<BaseBean<String>> showClickLearningRecord(@Query("userId") String userId, @Query("clickLearningId") String clickLearningId, @Query("lectureId") String lectureId);

    @GET(getCourseClickLearnDetail)
    Observable<BaseBean<List<CourseClickLearn>>> getCourseClickLearnDetail(@Query("lectureId") String lectureId);

    @GET(getCourseIsCollect)
    Observable<BaseBean<Boolean>> getCourseIsCollect(@Query("userId") String userId, @Query("lectureId") String lectureId);

    @GET(addCourseCollect)
    Observable<BaseBean<String>> addCourseCollect(@Query("userId") String userId, @Query("lectureId") String lectureId);

    @GET(cancelCourseCollect)
    Observable<BaseBean<String>> cancelCourseCollect(@Query("userId") String userId, @Query("lectureId") String lectureId);

    /**
     * Sent as a form-encoded body whose only field, tdata, carries the digest string.
     */
    @FormUrlEncoded
    @POST(uploadCourseRecord)
    Observable<BaseBean<String>> uploadCourseRecord(@Field("tdata") String digest);

    @GET(getVideoProtectInfo)
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Observable<BaseBean<VideoProtect>> getVideoProtectInfo(@Query("courseId") String courseId);

    /**
     * The body goes out unchanged; Retrofit rejects a null body.
     */
    @Headers({"isIntercept: false"})
    @POST(uploadLiveReviewRecord)
    Observable<BaseVmsBean<String>> uploadLiveReviewRecord(@Body RequestBody body);

    /**
     * 字幕纠错
     */
    @GET(subtitleCorrect)
    Observable<BaseBean<String>> subtitleCorrect(@Query("userId") String userId, @Query("lectureId") String lectureId, @Query("errMsg") String errMsg
            , @Query("videoTimestamp") long videoTimestamp, @Query("experience") String experience, @Query("professional") String professional
            , @Query("isHelp") String isHelp);
}
