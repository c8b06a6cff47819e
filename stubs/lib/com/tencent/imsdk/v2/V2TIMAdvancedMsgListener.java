/*
 * Part of the Tencent IM SDK stand-in (see V2TIMManager): receives new messages.
 */
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {

    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
