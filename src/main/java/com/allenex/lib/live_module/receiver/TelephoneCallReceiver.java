/*
 * Maps each phone-state broadcast to one of three calls on a single static callback, and ignores
 * broadcasts when no callback is set.
 */
package com.allenex.lib.live_module.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.allenex.lib.base_module.utils.ObjectUtils;

/**
 * @description : 电话通话状态广播接收器
 */
public class TelephoneCallReceiver extends BroadcastReceiver {
    /**
     * 来电话、打电话、挂电话事件回调
     */
    private static TelephoneCallEventCallback callEventCallback;

    /**
     * The callback is static, so it is shared by every receiver instance, and each call replaces
     * the previous callback.
     */
    public static void setCallEventCallback(TelephoneCallEventCallback eventCallback) {
        callEventCallback = eventCallback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (ObjectUtils.isNotEmpty(callEventCallback)) {
                // If the state extra is missing, state is null, so state.equals throws. The empty
                // catch then drops the broadcast without calling the callback.
                String state = intent.getStringExtra(android.telephony.TelephonyManager.EXTRA_STATE);
                // Idle is reported as a hang-up, ringing as an incoming call and off-hook as a
                // call in progress. Any other state string matches none of the branches and is
                // ignored.
                if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                    callEventCallback.receiveCallHangup();
                } else if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                    callEventCallback.receiveCallRinging();
                } else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                    callEventCallback.receiveCallOffHook();
                }
            }
        } catch (Exception e) {
        }
    }
}
