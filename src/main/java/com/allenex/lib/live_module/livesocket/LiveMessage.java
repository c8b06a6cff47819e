/*
 * Base for parsed socket messages: it keeps the msgType string and leaves handleMessage to
 * subclasses, each of which calls one ILiveManager method.
 */
package com.allenex.lib.live_module.livesocket;

/**
 * 直播间socket消息，{"msgType":类型,"clientType":..,"timestamp":..,"data":..}
 */
public abstract class LiveMessage implements ILiveMessage {

    private String msgType;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }
}
