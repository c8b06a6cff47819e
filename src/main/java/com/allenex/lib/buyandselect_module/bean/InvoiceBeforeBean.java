/*
 * Groups invoice details (type, message, text) with a goods price and the logistics options
 * offered. Unlike BuyListBean, goodsPrice here is a String, so it may be null and must be parsed
 * before any arithmetic. Every field stays null until its setter runs.
 */
package com.allenex.lib.buyandselect_module.bean;

import java.util.List;

public class InvoiceBeforeBean {

    private String invoiceType;
    private String invoiceMsg;
    private String invoiceTxt;
    private String goodsPrice;
    private String logisticsType;
    private List<LogisticsListBean> logisticsList;

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceMsg() {
        return invoiceMsg;
    }

    public void setInvoiceMsg(String invoiceMsg) {
        this.invoiceMsg = invoiceMsg;
    }

    public String getInvoiceTxt() {
        return invoiceTxt;
    }

    public void setInvoiceTxt(String invoiceTxt) {
        this.invoiceTxt = invoiceTxt;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getLogisticsType() {
        return logisticsType;
    }

    public void setLogisticsType(String logisticsType) {
        this.logisticsType = logisticsType;
    }

    public List<LogisticsListBean> getLogisticsList() {
        return logisticsList;
    }

    public void setLogisticsList(List<LogisticsListBean> logisticsList) {
        this.logisticsList = logisticsList;
    }


    /**
     * Each option's id, name and price are all text. Adding logisticsPrice to goodsPrice needs
     * both parsed: "12.5" and "3" give 15.5, while plain string concatenation would give "12.53".
     */
    public static class LogisticsListBean {

        private String logisticsId;
        private String logisticsName;
        private String logisticsPrice;

        public String getLogisticsId() {
            return logisticsId;
        }

        public void setLogisticsId(String logisticsId) {
            this.logisticsId = logisticsId;
        }

        public String getLogisticsName() {
            return logisticsName;
        }

        public void setLogisticsName(String logisticsName) {
            this.logisticsName = logisticsName;
        }

        public String getLogisticsPrice() {
            return logisticsPrice;
        }

        public void setLogisticsPrice(String logisticsPrice) {
            this.logisticsPrice = logisticsPrice;
        }

    }
}
