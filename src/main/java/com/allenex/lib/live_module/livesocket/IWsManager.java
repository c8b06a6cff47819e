/*
 * Contract for a WebSocket connection manager: start and stop connecting, read or set an int
 * status, and send text or binary frames, each send returning a boolean.
 */
package com.allenex.lib.live_module.livesocket;

import okhttp3.WebSocket;

import okio.ByteString;

interface IWsManager {

    WebSocket getWebSocket();

    /**
     * 开始连接
     */
    void startConnect();

    /**
     * 停止连接
     */
    void stopConnect();

    /**
     * 连接是否成功
     */
    boolean isWsConnected();

    /**
     * 获取连接状态
     */
    int getCurrentStatus();

    /**
     * 设置连接状态
     */
    void setCurrentStatus(int currentStatus);

    /**
     * 发送消息
     */
    boolean sendMessage(String msg);


    /**
     * 发送消息
     */
    boolean sendMessage(ByteString byteString);


}
