/*
 * Retrofit calls used at login entry: a version check, the partners for a category, the second
 * login and the login type for a partner. The two absolute URLs point at different API version
 * paths and bypass the base URL. The map-based calls send every entry as a form field.
 */
package com.allenex.app.dongaoacc.newVersion.http;

import com.allenex.app.dongaoacc.newVersion.bean.CESecendUser;
import com.allenex.app.dongaoacc.newVersion.bean.PartnerBean;
import com.allenex.app.dongaoacc.newVersion.update.bean.UpdateInfo;
import com.allenex.lib.base_module.http.BaseBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CELoginEnterApiService {
    @FormUrlEncoded
    @POST("version/listVersion")
    Observable<BaseBean<UpdateInfo>> getVersionData(@Field("partnerId") String partnerId);

    @FormUrlEncoded
    @POST("appPartner/getAppPartnerByCategoryId")
    Observable<BaseBean<PartnerBean>> getAppPartnerByCategoryId(@Field("categoryId") String categoryId);

    @FormUrlEncoded
    @POST("https://app-api.example/v5/appLogin/getSecondLogin")
    Observable<BaseBean<CESecendUser>> secondLogin(@FieldMap Map<String, String> params);

    //登录方式
    @FormUrlEncoded
    @POST("https://app-api.example/v6/partnerPeriod/getLoginTypeByPartnerId")
    Observable<BaseBean<Map<String, String>>> loginEnter(@FieldMap Map<String, String> params);
}
