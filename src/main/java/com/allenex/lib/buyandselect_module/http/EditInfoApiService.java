/*
 * Retrofit endpoints for loading and editing a user's profile info and for requesting a phone
 * verification code.
 */
package com.allenex.lib.buyandselect_module.http;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.buyandselect_module.bean.ApplyInfoBean;
import com.allenex.lib.buyandselect_module.bean.EditInfoBean;
import com.allenex.lib.buyandselect_module.bean.PhoneCodeBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface EditInfoApiService {
    /**
     * Reads the apply info by GET with partnerId and supplementType query parameters; the POST
     * overload below targets the same path.
     */
    @GET("appUserBaseInfo/applyInfo")
    Observable<BaseBean<ApplyInfoBean>> applyInfo(@Query("partnerId")String partnerId,@Query("supplementType") String supplementType);


    /**
     * Sends the whole user record as a single userInfo form field.
     */
    @FormUrlEncoded
    @POST("appUserBaseInfo/editInfo")
    Observable<BaseBean<EditInfoBean>> editInfo(@Field("userInfo") String userInfo);

    @GET("appUserPhoneVerifycode/getVerifyCode")
    Observable<BaseBean<PhoneCodeBean>> getPhoneCode(@Query("phoneNo") String phoneNo);

    /**
     * Java overloading tells this apart from the GET version by its parameter list; here each map
     * entry becomes its own form field.
     */
    @FormUrlEncoded
    @POST("appUserBaseInfo/applyInfo")
    Observable<BaseBean<ApplyInfoBean>> applyInfo(@FieldMap Map<String,String> map);


}
