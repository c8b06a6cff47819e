/*
 * View contract that the chat logic drives: it shows messages, send results, member count with
 * user list and heat, the isGag flag and toasts, and it receives user actions such as sending
 * text, media, faces and voice, plus ad and like taps.
 */
package com.example.im_mudule.viewfeatures;

import com.example.im_mudule.model.LiveUserNew;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

/**
 * 聊天界面
 */
public interface ChatView {

    String getLiveUserId();

    void showMessage(V2TIMMessage message);

    void showMessage(List<V2TIMMessage> messages);

    void scrollBottom();

    void clearAllMessage();

    void onSendMessageSuccess(V2TIMMessage message);

    void onSendMessageFail(int code, String desc, V2TIMMessage message);

    void showToast(String msg);

    void setGroupNum(long memberNum, List<LiveUserNew> userNews, long totalHeat);

    void isGag(boolean isGag);

    void sendText();

    void sendPhoto();

    void sendImage();

    void sendVideo(String fileName);

    void sendFile();

    void sendFace(int face);

    void startSendVoice();

    void endSendVoice();

    void cancelSendVoice();

    void videoAction();

    void sending();

    void hideEmojiUI();

    void adsClick();

    void likeClick();
}
