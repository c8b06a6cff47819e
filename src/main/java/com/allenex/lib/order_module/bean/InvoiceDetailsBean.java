/*
 * Carries the details of an invoice for one pay bill. These are the invoice's type, title,
 * taxpayer number, text and remark, the goods price, a contact phone and email, and the delivery
 * block: consignee, phone, address, delivery type, logistics fee and logistics number. Every field
 * is a String with no validation or default, and any field the source leaves out stays null.
 */
package com.allenex.lib.order_module.bean;

/**
 * 发票详情
 */
public class InvoiceDetailsBean {

    private String payBillId;
    private String invoiceType;
    private String invoiceTitle;
    private String taxpayerNo;
    private String invoiceTxt;
    private String comment;
    /**
     * Kept as text; Utils.convertToDouble turns it into a number and falls back to a given default
     * when it is null or does not parse.
     */
    private String goodsPrice;
    /**
     * Separate from telphone below, which is grouped with the consignee and address fields of the
     * delivery block.
     */
    private String invoicePhone;
    private String email;
    private String consigneeName;
    private String telphone;
    private String address;
    private String deliveryType;
    /**
     * Also text, like goodsPrice, so it needs the same parse before it is added to the price.
     */
    private String logisticsMoney;
    private String logisticsNo;

    public String getPayBillId() {
        return payBillId;
    }

    public void setPayBillId(String payBillId) {
        this.payBillId = payBillId;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getTaxpayerNo() {
        return taxpayerNo;
    }

    public void setTaxpayerNo(String taxpayerNo) {
        this.taxpayerNo = taxpayerNo;
    }

    public String getInvoiceTxt() {
        return invoiceTxt;
    }

    public void setInvoiceTxt(String invoiceTxt) {
        this.invoiceTxt = invoiceTxt;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getInvoicePhone() {
        return invoicePhone;
    }

    public void setInvoicePhone(String invoicePhone) {
        this.invoicePhone = invoicePhone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getLogisticsMoney() {
        return logisticsMoney;
    }

    public void setLogisticsMoney(String logisticsMoney) {
        this.logisticsMoney = logisticsMoney;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }
}
