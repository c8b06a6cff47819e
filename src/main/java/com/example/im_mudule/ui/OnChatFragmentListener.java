package com.example.im_mudule.ui;

import com.example.im_mudule.model.LiveUserNew;

import java.util.List;

/**
 * 聊天界面回调类
 */
public interface OnChatFragmentListener {

    /**
     * 点击礼物弹出按钮
     */
    void showGiftView();

    /**
     * 完成登陆后
     */
    void initChatInfo();

    /**
     * 更新人数图标
     */
    void setMemberNums(String titleChat, List<LiveUserNew> endLive, long liveIsEnd);

    /**
     * 打开键盘后执行
     * @param isOpen true 打开键盘与否
     */
    void onKeyboardShow(boolean isOpen);

    /**
     * 点击送礼物
     */
    void sendGift(String giftId, int giftCount);

    /**
     * 此时不处于直播状态
     */
    void chatOffline();

    /**
     * Hands control to the host to start login. No arguments are passed, so whatever is needed
     * after login has to be kept by the implementer.
     */
    void gotoLogin();

    /**
     * @param index 标识
     */
    void imRetry(int index);

    /**
     * 用户是否被禁言
     */
    void isGag(boolean isGag);

    /**
     * 点击消息列表，查看用户信息
     * @param id 用户id
     */
    void showUserInfo(String isTeacher, String id);

    /**
     * 点击问题卡片回到QA界面
     */
    void paperIconClick();

    /**
     * 获取老师第一个标识
     */
    String teacherIcon();

    /**
     * 是否正在播放红包动画
     * @return true 正在播放
     */
    boolean isRedPacketShow();

    /**
     * 更新用户余额
     */
    void updateUserCurrency();

    /**
     * 打赏成功回调
     */
    void onAddOne();
}
