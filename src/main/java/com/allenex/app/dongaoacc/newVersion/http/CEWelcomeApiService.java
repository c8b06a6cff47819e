/*
 * Calls made on the welcome screen: version data, with or without a partner id, and the user's
 * review status. The bodiless version overload and getStatusData send an empty POST body.
 */
package com.allenex.app.dongaoacc.newVersion.http;

import com.allenex.app.dongaoacc.newVersion.bean.CheckReviewStatusBean;
import com.allenex.app.dongaoacc.newVersion.update.bean.UpdateInfo;
import com.allenex.lib.base_module.http.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CEWelcomeApiService {
    @FormUrlEncoded
    @POST("version/listVersion")
    Observable<BaseBean<UpdateInfo>> getVersionData(@Field("partnerId") String partnerId);


    @POST("version/listVersion")
    Observable<BaseBean<UpdateInfo>> getVersionData();

    @POST("appUserBaseInfo/getStatus")
    Observable<BaseBean<CheckReviewStatusBean>> getStatusData();
}
