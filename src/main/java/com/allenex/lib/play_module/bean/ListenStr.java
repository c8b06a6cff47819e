/*
 * Groups offline listening time for syncing: one user code and a list of YearStr entries stored
 * under the name listenDtos.
 */
package com.allenex.lib.play_module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 离线学习时长同步的数据
 */
public class ListenStr implements Serializable {
    private String userCode;
    /**
     * Null until it is set, and an empty list is a different case from null.
     */
    private List<YearStr> listenDtos;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public List<YearStr> getListenDtos() {
        return listenDtos;
    }

    public void setListenDtos(List<YearStr> listenDtos) {
        this.listenDtos = listenDtos;
    }
}
