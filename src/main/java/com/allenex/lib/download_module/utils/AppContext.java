/*
 * Holds process-wide download and playback state in one eagerly created singleton: volatile flags
 * that other threads can read and write, plus the Handlers of the pages to notify.
 */
package com.allenex.lib.download_module.utils;

import android.os.Handler;

/**
 * 下载与播放的运行状态：下载线程是否在运行、是否在播放，以及刷新页面的Handler
 */
public class AppContext {

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final AppContext instance = new AppContext();

    /**
     * 1：下载线程运行中
     */
    public volatile int isStart;
    /**
     * 1：正在播放
     */
    public volatile int isPlay;
    private Handler handler;
    private Handler playHandler;

    private AppContext() {
    }

    public static AppContext getInstance() {
        return instance;
    }

    /**
     * 下载进度变化时通知的页面
     */
    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * 播放页（网络切换时通知暂停）
     */
    public Handler getPlayHandler() {
        return playHandler;
    }

    public void setPlayHandler(Handler playHandler) {
        this.playHandler = playHandler;
    }
}
