/*
 * Result of placing an order; payBillId holds the pay bill id returned with it. As in the other
 * result beans, code is a String and is compared as text.
 */
package com.allenex.lib.order_module.bean;

/**
 * 下单结果（code为1成功）
 */
public class OrderSuccessBean {

    private String code;
    private String msg;
    private String payBillId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPayBillId() {
        return payBillId;
    }

    public void setPayBillId(String payBillId) {
        this.payBillId = payBillId;
    }
}
