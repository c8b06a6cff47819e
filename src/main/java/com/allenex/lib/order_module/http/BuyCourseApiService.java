/*
 * Retrofit declarations for buying courses: listing goods packages for sale, a check before
 * purchase, fetching the details a user must supply, and placing a single-course order.
 */
package com.allenex.lib.order_module.http;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.order_module.bean.BuyCourseBean;
import com.allenex.lib.order_module.bean.NeedWriteMessageBean;
import com.allenex.lib.order_module.bean.OrderSuccessBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BuyCourseApiService {

    //获取购买课程的列表数据
    @FormUrlEncoded
    @POST("https://api.example/v6/partnerperiodgoods/listPartnerPeriodGoodsApp")
    Observable<BaseBean<BuyCourseBean>> listPartnerPeriodGoodsApp(
            @Field("year") String year);

    /**
     * The absolute URL overrides the Retrofit base URL. userId and goodsId go in the query string
     * of a GET, and the payload is BaseBean's nested ResultBean.
     */
    @GET("https://api.example/v5/payBank/buyBeforeCheck")
    Observable<BaseBean<BaseBean.ResultBean>> buyBeforeCheck(@Query("userId") String userId,
                                                             @Query("goodsId") String goodsId);

    /**
     * Hits the same absolute endpoint as listPartnerPeriodGoodsApp, but posts no year field and
     * has no form encoding.
     */
    @POST("https://api.example/v6/partnerperiodgoods/listPartnerPeriodGoodsApp")
    Observable<BaseBean<BuyCourseBean>> newListPartnerPeriodGoodsApp();

    /**
     * The path is relative, so unlike the two absolute calls above, this GET resolves against the
     * base URL.
     */
    @GET("appUserBaseInfo/applyInfo")
    Observable<BaseBean<NeedWriteMessageBean>> applyInfo(@Query("partnerId") String partnerId,//商品包id
                                               @Query("supplementType") String supplementType);//类型

    /*
     * 单课购买
     * code String 单课id
     *
     * */
    @FormUrlEncoded
    @POST("payBank/buy")
    Observable<BaseBean<OrderSuccessBean>> buy(@Field("code") String code);



}
