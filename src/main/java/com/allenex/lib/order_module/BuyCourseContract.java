/*
 * Pairs the presenter and view interfaces for the purchase flow: the presenter side loads period
 * goods lists, checks and places an order, and requests apply info, while the view side receives
 * each of those results.
 */
package com.allenex.lib.order_module;

import com.allenex.lib.base_module.http.BaseBean;
import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.order_module.bean.BuyCourseBean;
import com.allenex.lib.order_module.bean.NeedWriteMessageBean;
import com.allenex.lib.order_module.bean.OrderSuccessBean;

public class BuyCourseContract {
    interface BuyCoursePresenter extends BaseContract.BasePresenter<BuyCourseView>{
        void listPartnerPeriodGoodsApp(String partnerId);
        void buy(String userId,String partnerId,String groupId);
        void newListPartnerPeriodGoodsApp();
        void applyInfo(String groupId,String payAmount);
    }
    interface BuyCourseView extends BaseContract.BaseView{
        void listPartnerPeriodGoodsAppSuccess(BaseBean<BuyCourseBean> Bean);
        void buySuccess(OrderSuccessBean successBean);
        void applyInfoSuccess(NeedWriteMessageBean needWriteMessageBean);
    }
}
