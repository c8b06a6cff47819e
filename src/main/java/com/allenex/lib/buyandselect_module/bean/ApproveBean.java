/*
 * Holds three strings, info, reason and times, with plain getters and setters; times is kept as
 * text, not as a number.
 */
package com.allenex.lib.buyandselect_module.bean;

public class ApproveBean {
    private String info;
    private String reason;
    private String times;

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

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }
}
