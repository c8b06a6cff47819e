/*
 * Callback for the three phone states that TelephoneCallReceiver reports: off-hook, ringing and
 * idle.
 */
package com.allenex.lib.live_module.receiver;

public interface TelephoneCallEventCallback {
    /**
     * 打电话
     */
    void receiveCallOffHook();

    /**
     * 来电话
     */
    void receiveCallRinging();

    /**
     * 挂电话
     */
    void receiveCallHangup();
}
