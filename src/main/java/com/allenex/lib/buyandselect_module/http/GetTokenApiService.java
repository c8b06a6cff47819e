/*
 * Retrofit GET endpoints for a face verification service: first fetch a verify token, then report
 * the resulting status code.
 */
package com.allenex.lib.buyandselect_module.http;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.buyandselect_module.bean.ApproveBean;
import com.allenex.lib.buyandselect_module.bean.CallBackStatusBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetTokenApiService {
    /**
     * These are absolute URLs, so the calls ignore the Retrofit base URL.
     */
    @GET("https://face.example/face/api/getVerifyToken")
    Observable<BaseBean<ApproveBean>> approveToken(@Query("times") String times, @Query("name") String name, @Query("idcard") String idcard);
    /**
     * The status call names its first parameter time, while the token call uses times.
     */
    @GET("https://face.example/face/api/getStatus")
    Observable<BaseBean<CallBackStatusBean>> callBack(@Query("time") String time, @Query("statusCode") String statusCode);
    /**
     * The unlogin variants also send the account as a userID query parameter.
     */
    @GET("https://face.example/face/api/getVerifyToken")
    Observable<BaseBean<ApproveBean>> unloginApproveToken(@Query("times") String times, @Query("name") String name, @Query("idcard") String idcard,@Query("userID") String studentaccount);
    /**
     * Sends situationType alongside userID, in addition to the fields of callBack.
     */
    @GET("https://face.example/face/api/getStatus")
    Observable<BaseBean<CallBackStatusBean>> unloginCallBack(@Query("time") String time, @Query("statusCode") String statusCode,@Query("userID") String studentaccount,@Query("situationType") String situationType);
}
