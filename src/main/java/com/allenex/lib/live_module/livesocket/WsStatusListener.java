/*
 * Every callback defaults to a no-op, so subclasses override only what they need; WsManager posts
 * each one through the main-looper Handler and calls onReconnect just before a new connect
 * attempt.
 */
package com.allenex.lib.live_module.livesocket;

import okhttp3.Response;

import okio.ByteString;

/**
 * socket状态回调，均在主线程
 */
public abstract class WsStatusListener {

    public void onOpen(Response response) {
    }

    public void onMessage(String text) {
    }

    public void onMessage(ByteString bytes) {
    }

    public void onReconnect() {
    }

    public void onClosing(int code, String reason) {
    }

    public void onClosed(int code, String reason) {
    }

    public void onFailure(Throwable t, Response response) {
    }
}
