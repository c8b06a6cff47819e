/*
 * Retrofit endpoints for requesting a phone verification code and then binding the phone number
 * with that code.
 */
package com.allenex.lib.buyandselect_module.http;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.buyandselect_module.bean.PhoneCodeBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BindPhoneApiService {
    /**
     * Sends the number as a phoneNo query parameter on a path relative to the base URL.
     */
    @GET("appUserPhoneVerifycode/getVerifyCode")
    Observable<BaseBean<PhoneCodeBean>> getPhoneCode(@Query("phoneNo") String phoneNo);

    /**
     * This call uses an absolute URL, which replaces the base URL; the number and the received
     * code go as the form fields phoneNo and sms.
     */
    @FormUrlEncoded
    @POST("https://api.example/v5/appUserPhoneVerifycode/savePhoneNo")
    Observable<BaseBean<String>> BindPhone(@Field("phoneNo") String phoneNo,@Field("sms") String sms);

}
