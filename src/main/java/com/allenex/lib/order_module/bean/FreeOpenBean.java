/*
 * Result of a free activation or a study-card payment, with the same three string fields as
 * CancleResultBean. It has only the default constructor, so every field starts null until it is
 * set.
 */
package com.allenex.lib.order_module.bean;

/**
 * 免费开通、学习卡支付的结果（code为1成功）
 */
public class FreeOpenBean {

    private String code;
    private String msg;
    private String accountId;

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
