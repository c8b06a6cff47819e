/*
 * Declares the MVP pair for study-card payment: the presenter sends the goods id, year and card
 * credentials, and the view receives the result as a FreeOpenBean.
 */
package com.allenex.lib.order_module.fragment;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.order_module.bean.FreeOpenBean;

public interface StudyCardContract {
    interface StudyCardContractView extends BaseContract.BaseView {
        void studyCardPaySuccess(FreeOpenBean bean);
    }

    interface StudyCardContractPresenetr extends BaseContract.BasePresenter<StudyCardContractView> {
        void studyCardPay(String goodsId, String year, String cardNo, String cardPwd);
    }
}
