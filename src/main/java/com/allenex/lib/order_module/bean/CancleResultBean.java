/*
 * Plain holder for an order-action result. All three fields are strings, so the success code is
 * compared as text. The two-argument constructor leaves accountId null until setAccountId is
 * called.
 */
package com.allenex.lib.order_module.bean;

/**
 * 取消订单、确认收货、支付状态的结果（code为1成功）
 */
public class CancleResultBean {

    private String code;
    private String msg;
    private String accountId;

    public CancleResultBean() {
    }

    public CancleResultBean(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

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

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
