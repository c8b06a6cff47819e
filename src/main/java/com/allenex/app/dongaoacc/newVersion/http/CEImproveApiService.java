/*
 * Retrofit calls for submitting feedback, logging out and live-channel access. The feedback path
 * is declared six ways. Five multipart overloads carry text fields in a part map plus zero to four
 * file parts, and one form-encoded variant takes plain string fields. Callers choose the overload
 * that matches the number of attachments.
 */
package com.allenex.app.dongaoacc.newVersion.http;

import com.allenex.app.dongaoacc.newVersion.bean.CELiveBean;
import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.facecheck_module.bean.UpPhotoBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface CEImproveApiService {

    @Multipart
    @POST("appFeedback/saveFeedBackForApp")
    Observable<BaseBean<UpPhotoBean>> improveUpdate(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

    @Multipart
    @POST("appFeedback/saveFeedBackForApp")
    Observable<BaseBean<UpPhotoBean>> improveUpdate(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file1, @Part MultipartBody.Part file2);

    @Multipart
    @POST("appFeedback/saveFeedBackForApp")
    Observable<BaseBean<UpPhotoBean>> improveUpdate(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file1, @Part MultipartBody.Part file2, @Part MultipartBody.Part file3);

    @Multipart
    @POST("appFeedback/saveFeedBackForApp")
    Observable<BaseBean<UpPhotoBean>> improveUpdate(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file1, @Part MultipartBody.Part file2, @Part MultipartBody.Part file3, @Part MultipartBody.Part file4);

    /**
     * Text-only submission: only the part-map entries are sent, each value as its own RequestBody.
     */
    @Multipart
    @POST("appFeedback/saveFeedBackForApp")
    Observable<BaseBean<UpPhotoBean>> improveUpdate(@PartMap Map<String, RequestBody> params);

    @POST("appLogin/logout")
    Observable<BaseBean<String>> logout();

    @FormUrlEncoded
    @POST("appFeedback/saveFeedBackForApp")
    Observable<BaseBean<Map<String, String>>> saveFeedBackForApp(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("live/app/checkRight")
    Observable<BaseBean<String>> getCheckRight(@Field("userId") String userId, @Field("isFree") String isFree, @Field("channelStartTime") String channelStartTime, @Field("channelId") String channelId);

    /**
     * Paging values are passed as strings and sent as query parameters. A null argument drops that
     * parameter from the URL.
     */
    @GET("live/app/getChannelList")
    Observable<BaseBean<CELiveBean>> getChannelList(@Query("userId") String userId, @Query("page") String page, @Query("pageSize") String pageSize);


    @GET("live/app/updateHandoutUrl")
    Observable<BaseBean<String>> getLecture(@Query("userId") String userId, @Query("channelId") String channelId);

}
