/*
 * A flat holder of twelve string fields for an invoice request. They cover the title type and
 * title, taxpayer number, amount, phone, email and comment; the unit's address, phone, bank and
 * bank account number; and an exception string. Each field has a plain getter and setter with no
 * validation.
 */
package com.allenex.lib.buyandselect_module.bean;

public class ReapplyBeforeBean {
    /**
     * Separate from the invoice fields; nothing here links its value to them.
     */
    private String exception;
    private String titleType;
    private String invoiceTitle;
    private String taxpayerNo;
    /**
     * The amount is text, so no rounding or number format is applied here.
     */
    private String invoiceMoney;
    private String invoicePhone;
    private String email;
    private String comment;
    private String unitAddress;
    private String unitTel;
    private String unitBank;
    /**
     * Like every field here, this is null until set; an empty string and null stay distinct.
     */
    private String bankNo;

    public String getException() {
        return exception;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public String getTitleType() {
        return titleType;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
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

    public String getInvoiceMoney() {
        return invoiceMoney;
    }

    public void setInvoiceMoney(String invoiceMoney) {
        this.invoiceMoney = invoiceMoney;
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

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getUnitAddress() {
        return unitAddress;
    }

    public void setUnitAddress(String unitAddress) {
        this.unitAddress = unitAddress;
    }

    public String getUnitTel() {
        return unitTel;
    }

    public void setUnitTel(String unitTel) {
        this.unitTel = unitTel;
    }

    public String getUnitBank() {
        return unitBank;
    }

    public void setUnitBank(String unitBank) {
        this.unitBank = unitBank;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }
}
