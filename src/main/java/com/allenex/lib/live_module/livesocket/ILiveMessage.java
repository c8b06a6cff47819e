/*
 * A single method lets each message act on an ILiveManager.
 */
package com.allenex.lib.live_module.livesocket;

public interface ILiveMessage {
    void handleMessage(ILiveManager iLiveManager);
}
