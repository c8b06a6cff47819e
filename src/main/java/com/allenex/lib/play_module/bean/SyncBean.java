/*
 * One playback progress event, made of a type name and a long time. Because the type is a String,
 * the type numbers in the class comment are held as text.
 */
package com.allenex.lib.play_module.bean;

import java.io.Serializable;

/**
 * 播放进度：type1开始位置，type2当前位置（记录学习时长），type3定时同步
 */
public class SyncBean implements Serializable {
    private String typeName;
    private long time;

    /**
     * Lets the bean be created empty and filled later through setters; the two-argument form sets
     * both fields at once.
     */
    public SyncBean() {
    }

    public SyncBean(String typeName, long time) {
        this.typeName = typeName;
        this.time = time;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
