/*
 * Declares Retrofit calls for three face endpoints, each a multipart POST made of a map of named
 * text parts plus one file part. Each returns an RxJava Observable that issues the request when
 * subscribed. The absolute URLs replace any base URL configured on the Retrofit instance.
 */
package com.allenex.lib.facecheck_module.http;

import com.allenex.lib.base_module.http.BaseBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface CameraOverlapApiService {
    @Multipart
    @POST("https://face.example/face/api/ordinaryVerify")
    Observable<BaseBean<String>> ordinaryVerify(
            @PartMap Map<String, RequestBody> params,
            @Part MultipartBody.Part body);

    /**
     * Unlike the other two calls, match declares its result as a plain String instead of a
     * BaseBean wrapper, so the caller reads the response itself.
     */
    @Multipart
    @POST("https://face.example/face/api/match")
    Observable<String> match(
            @PartMap Map<String, RequestBody> params,
            @Part MultipartBody.Part body);

    @Multipart
    @POST("https://face.example/face/api/platformVerify2")
    Observable<BaseBean<String>> platformVerify(
            @PartMap Map<String, RequestBody> params,
            @Part MultipartBody.Part body);
}
