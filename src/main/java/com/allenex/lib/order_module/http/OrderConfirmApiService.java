/*
 * Retrofit declarations for paying an existing order: fetch its details, start a WeChat or Alipay
 * payment, query the payment status, or pay with a study card. Every call except studyCardPay keys
 * on payBillId. studyCardPay posts the goods id, year, card number and card password instead.
 */
package com.allenex.lib.order_module.http;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.order_module.bean.CancleResultBean;
import com.allenex.lib.order_module.bean.FreeOpenBean;
import com.allenex.lib.order_module.bean.OrderDetailsBean;
import com.allenex.lib.order_module.bean.ZhiFuBaoPayBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * wxpay emits a raw String payload, while alipay emits a ZhiFuBaoPayBean. studyCardPay returns
 * FreeOpenBean, the same payload type as the free-open call.
 */
public interface OrderConfirmApiService {
    //获取订单详情
    @FormUrlEncoded
    @POST("partnerperiodgoods/getOrderdetail")
    Observable<BaseBean<OrderDetailsBean>> getData(@Field("payBillId") String payBillId);

    //微信支付
    @FormUrlEncoded
    @POST("wxpay/pay")
    Observable<BaseBean<String>> wxpay(@Field("payBillId") String payBillId);

    //支付宝支付
    @FormUrlEncoded
    @POST("alipay/pay")
    Observable<BaseBean<ZhiFuBaoPayBean>> alipay(@Field("payBillId") String payBillId);

    //查询支付状态
    @FormUrlEncoded
    @POST("appOrder/getPayStatus")
    Observable<BaseBean<CancleResultBean>> getPayStatus(@Field("payBillId") String payBillId);


    //学习卡支付
    @FormUrlEncoded
    @POST("card/card")
    Observable<BaseBean<FreeOpenBean>> studyCardPay(@Field("goodsId") String goodsId,
                                                    @Field("year") String year,
                                                    @Field("cardNo") String cardNo,
                                                    @Field("cardPass") String cardPass);


}
