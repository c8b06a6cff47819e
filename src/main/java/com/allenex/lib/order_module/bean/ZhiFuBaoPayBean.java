/*
 * Holds a single string, content, with no parsing or validation; it is null until set.
 */
package com.allenex.lib.order_module.bean;

/**
 * 支付宝支付的订单信息
 */
public class ZhiFuBaoPayBean {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
