/*
 * MessageFactory builds this for msgType ClassRest; handleMessage passes it to
 * ILiveManager.classRest.
 */
package com.allenex.lib.live_module.livesocket;

import java.io.Serializable;

/**
 * socket消息：课间休息
 */
public class ClassRestMessage extends LiveMessage implements Serializable {

    @Override
    public void handleMessage(ILiveManager liveManager) {
        liveManager.classRest(this);
    }
}
