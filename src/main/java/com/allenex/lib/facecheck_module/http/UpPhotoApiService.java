/*
 * Retrofit interface that submits identity documents for manual review in a single multipart
 * request.
 */
package com.allenex.lib.facecheck_module.http;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.facecheck_module.bean.UpPhotoBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface UpPhotoApiService {
    /**
     * 上传身份证正反面、本人证件照、承诺函，提交人工审核
     */
    @Multipart
    @POST("https://face.example/face/api/cardUpdate")
    Observable<BaseBean<UpPhotoBean>> cardUpdate(@PartMap Map<String, RequestBody> params,
                                                 @Part MultipartBody.Part cardFront,
                                                 @Part MultipartBody.Part cardBack,
                                                 @Part MultipartBody.Part face,
                                                 @Part MultipartBody.Part commitment);
}
