/*
 * MessageFactory builds this for msgType LiveBegin; handleMessage passes it to
 * ILiveManager.LiveBegin.
 */
package com.allenex.lib.live_module.livesocket;

import java.io.Serializable;

/**
 * socket消息：开播
 */
public class LiveBeginMessage extends LiveMessage implements Serializable {

    @Override
    public void handleMessage(ILiveManager liveManager) {
        liveManager.LiveBegin(this);
    }
}
