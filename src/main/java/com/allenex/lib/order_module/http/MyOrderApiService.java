/*
 * Retrofit declarations for the order list and per-order actions. Every call except myOrder posts
 * a payBillId form field that identifies the order. cancelOrder and getConfirmreceipt share the
 * CancleResultBean payload, and the invoice calls return their own beans.
 */
package com.allenex.lib.order_module.http;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.order_module.bean.CancleResultBean;
import com.allenex.lib.order_module.bean.InvoiceDetailsBean;
import com.allenex.lib.order_module.bean.MyOrderBean;
import com.allenex.lib.order_module.bean.ShowInvoiceBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MyOrderApiService {
    //获取我的订单列表
    @POST("appOrder/myOrder")
    Observable<BaseBean<MyOrderBean>> myOrder();

    //取消订单
    @POST("appOrder/cancelOrder")
    @FormUrlEncoded
    Observable<BaseBean<CancleResultBean>> cancelOrder(@Field("payBillId") String payBillId);

    //申请发票详情
    @POST("appOrder/showInvoice")
    @FormUrlEncoded
    Observable<BaseBean<ShowInvoiceBean>> getShowInvoice(@Field("payBillId") String payBillId);

    //收货人详情
    @POST("appInvoice/invoiceDelivery")
    @FormUrlEncoded
    Observable<BaseBean<CancleResultBean>> getConfirmreceipt(@Field("payBillId") String payBillId);

    //发票信息
    @POST("appInvoice/invoiceInfo")
    @FormUrlEncoded
    Observable<BaseBean<InvoiceDetailsBean>> getInvoiceDetails(@Field("payBillId") String payBillId);


}
