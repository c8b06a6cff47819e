/*
 * Part of the Tencent IM SDK stand-in (see V2TIMManager): the SDK settings (log level and log listener).
 */
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {

    public static final int V2TIM_LOG_INFO = 4;

    int logLevel = V2TIM_LOG_INFO;
    V2TIMLogListener logListener;

    public void setLogLevel(int level) {
        logLevel = level;
    }

    public void setLogListener(V2TIMLogListener listener) {
        logListener = listener;
    }
}
