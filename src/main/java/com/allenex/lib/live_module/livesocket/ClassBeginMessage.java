/*
 * MessageFactory builds this for msgType ClassBegin; handleMessage passes it to
 * ILiveManager.classBegin.
 */
package com.allenex.lib.live_module.livesocket;

import java.io.Serializable;

/**
 * socket消息：上课
 */
public class ClassBeginMessage extends LiveMessage implements Serializable {

    @Override
    public void handleMessage(ILiveManager liveManager) {
        liveManager.classBegin(this);
    }
}
