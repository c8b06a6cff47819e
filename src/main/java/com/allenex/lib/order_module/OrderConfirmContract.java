/*
 * Declares the view and presenter interfaces for the order-confirm screen. The presenter takes a
 * payBillId to load bill details, start either of two payment requests or query the pay status,
 * and the view receives each result through a matching callback. Both interfaces are
 * package-private, so only classes in this package can implement them.
 */
package com.allenex.lib.order_module;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.order_module.bean.CancleResultBean;
import com.allenex.lib.order_module.bean.OrderDetailsBean;
import com.allenex.lib.order_module.bean.ZhiFuBaoPayBean;

public class OrderConfirmContract {
    interface OrderConfirmView  extends BaseContract.BaseView{
        void getDataSuccess(OrderDetailsBean orderDetailsBean);
        /**
         * The payment parameters arrive as a single String rather than a bean.
         */
        void wxPaySuccess(String wxPayParams);
        void getZhiZhuBaoBeanSuccess(ZhiFuBaoPayBean zhiFuBaoPayBean);
        //判断是否支付成功
        void getPayStatusSuccess(CancleResultBean cancleResultBean);
    }
    interface OrderConfirmPresenter extends BaseContract.BasePresenter<OrderConfirmView> {
        void getData(String payBillId);
        void wxPay(String payBillId);
        void aliPay(String payBillId);
        void getPayStatus(String payBillId);
    }
}
