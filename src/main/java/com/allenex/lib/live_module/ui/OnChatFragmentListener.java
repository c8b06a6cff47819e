/*
 * Callbacks a chat fragment uses to ask its host for the teacher icon and to report member counts,
 * going offline, IM retries, mute state, user taps, keyboard visibility and a need to log in.
 */
package com.allenex.lib.live_module.ui;

import com.example.im_mudule.model.LiveUserNew;

import java.util.List;

public interface OnChatFragmentListener {
    String teacherIcon();

    void initChatInfo();

    void setMemberNums(String count, List<LiveUserNew> iduser, long count2);

    void onAddOne();

    void chatOffline();

    void imRetry(int code);

    void isGag(boolean isgag);

    void showUserInfo(String userid, String username);

    void onKeyboardShow(boolean isShow);

    void gotoLogin();
}
