/*
 * The listening time for one courseware item in offline sync: an id, two long times and two
 * timestamps stored as text.
 */
package com.allenex.lib.play_module.bean;

import java.io.Serializable;

/**
 * 离线学习时长：一个课件
 */
public class VideoStr implements Serializable {
    private String videoID;
    /**
     * Both longs default to 0 and are stored as given, with no range check, so a negative value
     * passes through unchanged.
     */
    private long listenTime;
    private long nowPlayingTime;
    /**
     * The two timestamps are held as text, so comparing or ordering them is left to whatever code
     * parses them.
     */
    private String createdTime;
    private String lastUpdateTime;

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public long getListenTime() {
        return listenTime;
    }

    public void setListenTime(long listenTime) {
        this.listenTime = listenTime;
    }

    public long getNowPlayingTime() {
        return nowPlayingTime;
    }

    public void setNowPlayingTime(long nowPlayingTime) {
        this.nowPlayingTime = nowPlayingTime;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
