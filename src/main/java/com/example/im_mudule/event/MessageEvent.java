/*
 * Process-wide Observable that relays IM messages to its observers. The lazily built singleton
 * registers one receive listener with the SDK's message manager in its constructor, so incoming
 * messages are relayed only after getInstance has first been called; local code can also push
 * messages through onNewMessage.
 */
package com.example.im_mudule.event;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.Observable;

/**
 * 消息通知：收到的新消息与本地发出的消息都通知给观察者（null 表示刷新）
 */
public class MessageEvent extends Observable {

    private static volatile MessageEvent instance;

    private MessageEvent() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                onNewMessage(msg);
            }
        });
    }

    public static MessageEvent getInstance() {
        if (instance == null) {
            synchronized (MessageEvent.class) {
                if (instance == null) {
                    instance = new MessageEvent();
                }
            }
        }
        return instance;
    }

    public void onNewMessage(V2TIMMessage message) {
        // Observable skips notifyObservers unless setChanged was called first.
        setChanged();
        notifyObservers(message);
    }
}
