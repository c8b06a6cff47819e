/*
 * Holds two strings, info and reason, with plain getters and setters and no validation or defaults
 * beyond null.
 */
package com.allenex.lib.buyandselect_module.bean;

public class CallBackStatusBean {
    private String info;
    private String reason;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
