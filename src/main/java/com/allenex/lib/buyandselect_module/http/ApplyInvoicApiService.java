/*
 * Declares Retrofit endpoints for the invoice and payment flow. Each call returns an RxJava
 * Observable that emits the server's BaseBean-wrapped response, and every path is resolved against
 * the Retrofit instance's base URL.
 */
package com.allenex.lib.buyandselect_module.http;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.buyandselect_module.bean.AliPayBean;
import com.allenex.lib.buyandselect_module.bean.ConsigneeBean;
import com.allenex.lib.buyandselect_module.bean.InvoiceBeforeBean;
import com.allenex.lib.buyandselect_module.bean.PayStatusBean;
import com.allenex.lib.buyandselect_module.bean.ReapplyBeforeBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Most calls are form-encoded posts keyed by payBillId. The two apply calls instead send each map
 * entry as its own form field, the address query posts with no body fields, and getPayStatus sends
 * its partnerId argument under the payBillId field name.
 */
public interface ApplyInvoicApiService {
    //开票前发票信息
    @FormUrlEncoded
    @POST("appInvoice/invoiceBefore")
    Observable<BaseBean<InvoiceBeforeBean>> InvoiceBefore(@Field("payBillId") String payBillId);
    //重开发票前发票信息
    @FormUrlEncoded
    @POST("appInvoice/getReapplyInvoiceInfo")
    Observable<BaseBean<ReapplyBeforeBean>> ReapplyInvoiceInfo(@Field("payBillId") String payBillId);
    //查询账户所有收货地址
    @POST("appConsignee/getConsignee")
    Observable<BaseBean<ConsigneeBean>> AllAddress();

    //申请电子发票
    @FormUrlEncoded
    @POST("appInvoice/applyEleInvoice")
    Observable<BaseBean<String>> ApplyEle(@FieldMap Map<String,String> map);
    //申请纸质发票
    @FormUrlEncoded
    @POST("appInvoice/applyPaperInvoice")
    Observable<BaseBean<String>> ApplyPaper(@FieldMap Map<String,String> map);
    //微信支付
    @FormUrlEncoded
    @POST("wxpay/pay")
    Observable<BaseBean<String>> wxpay(@Field("payBillId") String payBillId);

    //支付宝
    @FormUrlEncoded
    @POST("alipay/pay")
    Observable<BaseBean<AliPayBean>> alipay(@Field("payBillId") String payBillId);

    //查询支付状态
    @FormUrlEncoded
    @POST("appOrder/getPayStatus")
    Observable<BaseBean<PayStatusBean>> getPayStatus(@Field("payBillId") String partnerId);
}
