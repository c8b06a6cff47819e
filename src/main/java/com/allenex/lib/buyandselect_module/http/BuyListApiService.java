/*
 * Retrofit GET endpoints that fetch the apply info and the purchase list for one partner.
 */
package com.allenex.lib.buyandselect_module.http;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.buyandselect_module.bean.ApplyInfoBean;
import com.allenex.lib.buyandselect_module.bean.BuyListBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BuyListApiService {
    /**
     * Both calls send the id as the partnerID query parameter, with that exact capitalisation.
     */
    @GET("appUserBaseInfo/applyInfo")
    Observable<BaseBean<ApplyInfoBean>> applyInfo(@Query("partnerID") String partnerID);

    @GET("partnerperiodgoods/listPartnerPeriodGoodsApp/applyInfo")
    Observable<BaseBean<BuyListBean>> buyList(@Query("partnerID") String partnerID);
}
