/*
 * MessageFactory builds this for msgType ClassEnd; handleMessage passes it on to
 * ILiveManager.classEnd.
 */
package com.allenex.lib.live_module.livesocket;

import java.io.Serializable;

/**
 * socket消息：下课（直播结束）
 */
public class ClassEndMessage extends LiveMessage implements Serializable {

    @Override
    public void handleMessage(ILiveManager liveManager) {
        liveManager.classEnd(this);
    }
}
