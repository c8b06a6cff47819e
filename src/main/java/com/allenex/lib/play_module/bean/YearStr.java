/*
 * Serializable bean that groups offline study time for one course in one year. The year, course
 * code and account id identify the group, and videoDtos carries the per-video entries; all values
 * are stored as given.
 */
package com.allenex.lib.play_module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 离线学习时长：一门课程一个年度
 */
public class YearStr implements Serializable {
    private String year;
    private String cwCode;
    private String accountId;
    /**
     * Held by reference: the getter returns this same list, so any changes a caller makes to it
     * show up in this object.
     */
    private List<VideoStr> videoDtos;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getCwCode() {
        return cwCode;
    }

    public void setCwCode(String cwCode) {
        this.cwCode = cwCode;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public List<VideoStr> getVideoDtos() {
        return videoDtos;
    }

    public void setVideoDtos(List<VideoStr> videoDtos) {
        this.videoDtos = videoDtos;
    }
}
