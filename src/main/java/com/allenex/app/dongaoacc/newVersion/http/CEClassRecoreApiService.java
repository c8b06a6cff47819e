/*
 * Declares one Retrofit call that posts a year, user code and account id as form fields to fetch
 * study-time detail. Its absolute URL bypasses the client's base URL, and the request is sent only
 * once the Observable is subscribed.
 */
package com.allenex.app.dongaoacc.newVersion.http;

import com.allenex.app.dongaoacc.newVersion.bean.CEClassRecordBean;
import com.allenex.lib.base_module.http.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CEClassRecoreApiService {
    @FormUrlEncoded
    @POST("https://study-api.example/cwapi/v1/getStudyTimeDetail")
    Observable<BaseBean<CEClassRecordBean>> classRecord(@Field("year") String year, @Field("userCode") String userCode, @Field("accountId") String accountId );
}
