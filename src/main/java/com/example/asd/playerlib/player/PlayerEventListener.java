package com.example.asd.playerlib.player;

import java.util.Map;

/**
 * App和播放器控制器的交互接口
 */

public interface PlayerEventListener {

    /**
     * 正在加载状态变化
     *
     * @param isLoading
     */
    void onLoading(boolean isLoading);

    /**
     * 播放器初始化完成，可以点击播放了
     */
    void onPrepared();

    /**
     * 更新播放器进度条时间
     *
     * @param time
     */
    void updatePlayerTime(long time);

    /**
     * 异常信息，参数异常时
     *
     * @param what
     */
    void onError(int what, int extra,Throwable e);

    /**
     * 播放器的事件变化
     *
     * @param what
     */
    void onInfo(int what, int extra);

    /**
     * 播放器的事件变化,记录信息，埋点
     *
     * @param info
     */
    void getPlayerInfo(Map<String, String> info);

    /**
     * 播放完成
     *
     * @param isWindow
     */
    void onCompletion(boolean isWindow);

    /**
     * seek操作完成
     */
    void onSeekComplete();


}
