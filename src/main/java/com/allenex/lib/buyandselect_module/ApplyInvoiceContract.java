/*
 * MVP contract for the invoice application screen. Presenter calls cover loading addresses,
 * pre-invoice data and reapplication data, electronic and paper submission, two payment requests
 * and a payment-status query. Each call is answered by its own success callback on the view.
 */
package com.allenex.lib.buyandselect_module;

import com.allenex.lib.base_module.mvp.BaseContract;
import com.allenex.lib.buyandselect_module.bean.AliPayBean;
import com.allenex.lib.buyandselect_module.bean.ConsigneeBean;
import com.allenex.lib.buyandselect_module.bean.InvoiceBeforeBean;
import com.allenex.lib.buyandselect_module.bean.PayStatusBean;
import com.allenex.lib.buyandselect_module.bean.ReapplyBeforeBean;

import java.util.Map;

public interface ApplyInvoiceContract {
    interface ApplyInvoicePresenter extends BaseContract.BasePresenter<ApplyInvoiceContract.ApplyInvoiceView> {
        void getConsignee();
        void invoiceBefore(String com);
        void reapplyInvoiceInfo(String applyId);
        void applyEle(Map<String, String> pairs);
        void applyPaper(Map<String,String> pairs);

        void aliPay(String param);

        void wxPay(String param);

        void getPayStatus(String param);
    }

    interface ApplyInvoiceView extends BaseContract.BaseView {
        void getConsigneeSuccess(ConsigneeBean bean);
        void invoiceBeforeSuccess(InvoiceBeforeBean bean);
        void reapplyInvoiceInfoSuccess(ReapplyBeforeBean bean);

        /**
         * The submission callbacks carry no data, so the view learns only that the request
         * completed.
         */
        void applyEleSuccess();

        void applyPaperSuccess();

        void getAliPayBeanSuccess(AliPayBean aliPayBean);

        /**
         * Unlike the aliPay callback, which gets a parsed AliPayBean, this one receives the raw
         * response string.
         */
        void wxPaySuccess(String param);

        void getPayStatusSuccess(PayStatusBean bean);
    }
}
