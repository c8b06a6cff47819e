/*
 * Pairs a sign string with a bean string in public, mutable fields.
 */
package com.allenex.app.dongaoacc.newVersion.bean;

public class EventBusFreeBean {
    public String sign;
    public String bean;

    public EventBusFreeBean(String sign, String bean) {
        this.sign = sign;
        this.bean = bean;
    }

}
