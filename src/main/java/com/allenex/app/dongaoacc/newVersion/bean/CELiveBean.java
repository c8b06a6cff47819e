/*
 * Wraps the list of live sessions in channelList, which stays null until set.
 */
package com.allenex.app.dongaoacc.newVersion.bean;

import java.util.List;

/**
 * 直播列表
 */
public class CELiveBean {

    private List<CELiveListBean> channelList;

    public List<CELiveListBean> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<CELiveListBean> channelList) {
        this.channelList = channelList;
    }
}
