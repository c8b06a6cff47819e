/*
 * Single Retrofit call that posts a goodsId form field to open a course at no charge and emits the
 * BaseBean-wrapped FreeOpenBean result.
 */
package com.allenex.lib.order_module.http;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.order_module.bean.FreeOpenBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FreeOpenApiService {

    //免费开通
    @FormUrlEncoded
    @POST("studyCenter/openCourseForFree")
    Observable<BaseBean<FreeOpenBean>> openCourseForFree(@Field("goodsId") String goodsId);
}
