/*
 * Declares the order-list contract. The presenter loads all orders and cancels an order or
 * confirms its receipt by id, and the view receives each result. Cancel and confirm-receipt both
 * report through CancleResultBean.
 */
package com.allenex.lib.order_module;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.order_module.bean.CancleResultBean;
import com.allenex.lib.order_module.bean.MyOrderBean;

public class MyOrderContract {
    interface MyOrderView extends BaseContract.BaseView {
        void getDataSuccess(MyOrderBean bean);

        void cancelOrderSuccess(CancleResultBean bean);

        void confirmreceiptSuccess(CancleResultBean bean);
    }

    interface MyOrderPresenter extends BaseContract.BasePresenter<MyOrderContract.MyOrderView> {
        void getData();

        void cancelOrder(String id);

        void confirmreceipt(String id);
    }
}
