/*
 * Declares the invoice-details contract: the view receives a loaded InvoiceDetailsBean, and the
 * presenter fetches one by pay bill id.
 */
package com.allenex.lib.order_module;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.order_module.bean.InvoiceDetailsBean;

public class InvoiceDetailsContract {
    interface InvoiceDetailsView extends BaseContract.BaseView {
        void getDataSuccess(InvoiceDetailsBean bean);
    }

    interface InvoiceDetailsPresenter extends BaseContract.BasePresenter<InvoiceDetailsContract.InvoiceDetailsView> {
        void getData(String payBillId);
    }
}
