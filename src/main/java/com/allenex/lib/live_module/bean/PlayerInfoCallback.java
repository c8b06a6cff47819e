package com.allenex.lib.live_module.bean;

/**
 * 播放器需要获取登录/用户数据
 * 须要子类进行实现
 */
public interface PlayerInfoCallback {
    /***
     * @return videoId
     */
    String getVideoId();

    /***
     * @return subtitleDictionary
     */
    String getSubtitleDictionary();

    /**
     *  master播放器的step
     * @return 默认为null
     */
    Boolean getMasterPlayerType();

    /**
     * 课表课程id
     * @return 课程id
     */
    Long getCourseId();

    /**
     * 课程id
     * @return 课程id
     */
    Long getLectureId();

    /**
     * Plan values are strings, unlike the Long course and lecture ids.
     */
    String getPlanId();

    /**
     * @return planType
     */
    String getPlanType();
    String getPlanUserExtendId();

    /**
     * 直播间号
     * @return roomId
     */
    String getRoomId();

    /**
     * 返回true后不再提交进度
     * @return 默认为false，由子类实现改变
     */
    boolean getDisableFirstUseLearnRecord();

    /**
     * The adapter's default is 0.
     */
    int getFrom();

    /**
     * The adapter returns "" here, not null.
     */
    String getCourseCorrectionsLectureId();

    void updateLowLightMode(Boolean mLowLightMode);

    void backPress();

    void retryInitConfigOrIM();
}
