/*
 * Part of the Tencent IM SDK stand-in (see V2TIMManager): receives the SDK's log.
 */
package com.tencent.imsdk.v2;

public abstract class V2TIMLogListener {

    public void onLog(int logLevel, String logContent) {
    }
}
