/*
 * The result of a supervision check as a flat bean: two int codes, a string check status and five
 * long time values, each with a plain getter and setter. The class does no checks or conversions.
 */
package com.allenex.lib.play_module.bean;

import java.io.Serializable;

/**
 * 监管验证的结果
 */
public class AnHuiSupervisionResultBean implements Serializable {
    /**
     * The int fields default to 0 when a reply leaves them out, so a real 0 looks the same as a
     * missing value.
     */
    private int result;
    private int status;
    /**
     * Unlike result and status, this field is text, so it is compared as a string and stays null
     * when absent.
     */
    private String checkStatus;
    /**
     * The five time fields are plain longs that are stored as given; their units are not converted
     * here.
     */
    private long checkStartTime;
    private long checkEndTime;
    private long nowTime;
    private long nowDate;
    private long outTimeDate;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public long getCheckStartTime() {
        return checkStartTime;
    }

    public void setCheckStartTime(long checkStartTime) {
        this.checkStartTime = checkStartTime;
    }

    public long getCheckEndTime() {
        return checkEndTime;
    }

    public void setCheckEndTime(long checkEndTime) {
        this.checkEndTime = checkEndTime;
    }

    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public long getNowDate() {
        return nowDate;
    }

    public void setNowDate(long nowDate) {
        this.nowDate = nowDate;
    }

    public long getOutTimeDate() {
        return outTimeDate;
    }

    public void setOutTimeDate(long outTimeDate) {
        this.outTimeDate = outTimeDate;
    }
}
