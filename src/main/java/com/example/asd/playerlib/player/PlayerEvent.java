package com.example.asd.playerlib.player;

import android.view.MotionEvent;

/**
 * 处理页面播放器的事件
 */

public abstract class PlayerEvent {

    /**
     * 准备
     */
    abstract void prepare();

    /**
     * 开始
     */
    abstract void start();

    /**
     * 暂停
     */
    abstract void pause();

    /**
     * 释放
     */
    abstract void release();

    /**
     * 跳转
     */
    abstract void seekTo(long position);

    /**
     * 全屏
     */
    abstract void enterFullScreen();

    /**
     * 小屏
     */
    abstract void enterTinyScreen();

    /**
     * 普通状态
     */
    abstract void enterNormalScreen();

    /**
     * 屏幕尺寸变化
     *
     * @param width
     * @param height
     */
    abstract void onVideoSizeChanged(int width, int height);

    //用户交互部分事件,由控制器通知实现

    /**
     * 设置视频的播放速度
     * @param speed
     */
    public abstract void setSpeed(float speed);

    /**
     * 设置屏幕亮度
     * @param value
     */
    public abstract void setBrightness(int value);

    /**
     * 设置音量大小
     * @param value
     */
    public abstract void setVolume(int value);

    /**
     * 手势触摸事件
     * @param event
     */
    public abstract void onTouchEvent(MotionEvent event);

    /**
     * 缓存百分比变化
     * @param percent
     */
    public abstract void getBufferPercentage(int percent);

    /**
     * Receives a text message, unlike PlayerEventListener.onError, which passes codes and a
     * Throwable.
     */
    public abstract void onError(String message);

    /*播放器在某些状态变化时的回调*/
    public abstract void onInfo(int what, int message);

    /*一集播放完成*/
    public abstract void onAutoCompletion();

}
