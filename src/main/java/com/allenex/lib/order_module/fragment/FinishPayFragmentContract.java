/*
 * Pairs the finished-order view with its presenter: the presenter looks up an invoice by payBillId
 * and returns the data through showInvoiceSuccess.
 */
package com.allenex.lib.order_module.fragment;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.order_module.bean.ShowInvoiceBean;

public class FinishPayFragmentContract {

    interface FinishPayView extends BaseContract.BaseView {
        void showInvoiceSuccess(ShowInvoiceBean bean);
    }

    interface FinishPayViewPresenter extends BaseContract.BasePresenter<FinishPayView> {
        void showInvoice(String payBillId);
    }

}
