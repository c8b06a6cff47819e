/*
 * Owns one OkHttp WebSocket for the live room. OkHttp's listener callbacks update a status field
 * on the socket thread, and each event is re-posted through a main-looper Handler to the single
 * WsStatusListener. A failure schedules a reconnect on that Handler, with a delay that grows per
 * failed attempt and is reset by a successful open. stopConnect sets a manual-close flag that
 * blocks further reconnects. Status goes through synchronized methods, and sends are allowed only
 * while it is CONNECTED.
 */
package com.allenex.lib.live_module.livesocket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.allenex.lib.base_module.utils.NetworkUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * 直播间websocket：连接、断线重连、发送，状态回调到主线程
 */
public class WsManager implements IWsManager {

    /**
     * RECONNECT marks the wait between a failure and the next attempt; buildConnect lets it
     * through just like DISCONNECTED.
     */
    public static final int DISCONNECTED = -1;
    public static final int CONNECTING = 0;
    public static final int CONNECTED = 1;
    public static final int RECONNECT = 2;

    private static final long RECONNECT_INTERVAL = 10 * 1000;
    private static final long RECONNECT_MAX_TIME = 120 * 1000;

    private final Context context;
    private final String wsUrl;
    private final boolean needReconnect;
    private OkHttpClient client;
    private WebSocket webSocket;
    private int currentStatus = DISCONNECTED;
    /**
     * Set by stopConnect and cleared by startConnect; while it is true, tryReconnect does nothing.
     */
    private boolean manualClose;
    private int reconnectCount;
    private WsStatusListener wsStatusListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs on the main thread: it tells the listener first, then calls buildConnect, which returns
     * early if a socket is already open or opening.
     */
    private final Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            if (wsStatusListener != null) {
                wsStatusListener.onReconnect();
            }
            buildConnect();
        }
    };

    private final WebSocketListener webSocketListener = new WebSocketListener() {
        // OkHttp calls these on its own threads, so status and counters change at once. The
        // listener call is posted and reads wsStatusListener only when it runs, so a listener
        // cleared in between gets nothing.
        @Override
        public void onOpen(WebSocket socket, Response response) {
            // Keep the socket OkHttp opened and reset the count so that the next failure
            // reconnects with no delay.
            webSocket = socket;
            setCurrentStatus(CONNECTED);
            reconnectCount = 0;
            mainHandler.post(() -> {
                if (wsStatusListener != null) {
                    wsStatusListener.onOpen(response);
                }
            });
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            mainHandler.post(() -> {
                if (wsStatusListener != null) {
                    wsStatusListener.onMessage(text);
                }
            });
        }

        @Override
        public void onMessage(WebSocket socket, ByteString bytes) {
            mainHandler.post(() -> {
                if (wsStatusListener != null) {
                    wsStatusListener.onMessage(bytes);
                }
            });
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            // Answer the peer's close frame so the closing handshake can finish and onClosed
            // follows.
            socket.close(code, reason);
            mainHandler.post(() -> {
                if (wsStatusListener != null) {
                    wsStatusListener.onClosing(code, reason);
                }
            });
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            setCurrentStatus(DISCONNECTED);
            mainHandler.post(() -> {
                if (wsStatusListener != null) {
                    wsStatusListener.onClosed(code, reason);
                }
            });
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            // Status is set first; tryReconnect then moves it to RECONNECT unless reconnecting is
            // off or the close was manual.
            setCurrentStatus(DISCONNECTED);
            tryReconnect();
            mainHandler.post(() -> {
                if (wsStatusListener != null) {
                    wsStatusListener.onFailure(t, response);
                }
            });
        }
    };

    private WsManager(Builder builder) {
        context = builder.context;
        wsUrl = builder.wsUrl;
        needReconnect = builder.needReconnect;
    }

    public void setWsStatusListener(WsStatusListener wsStatusListener) {
        this.wsStatusListener = wsStatusListener;
    }

    @Override
    public WebSocket getWebSocket() {
        return webSocket;
    }

    @Override
    public synchronized boolean isWsConnected() {
        return currentStatus == CONNECTED;
    }

    @Override
    public synchronized int getCurrentStatus() {
        return currentStatus;
    }

    @Override
    public synchronized void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
    }

    @Override
    public void startConnect() {
        manualClose = false;
        buildConnect();
    }

    @Override
    public void stopConnect() {
        manualClose = true;
        // Cancel any queued reconnect. close returns false when the socket is already closing or
        // closed, and cancel then drops it at once.
        mainHandler.removeCallbacks(reconnectRunnable);
        reconnectCount = 0;
        if (webSocket != null && !webSocket.close(1000, "normal close")) {
            webSocket.cancel();
        }
        setCurrentStatus(DISCONNECTED);
    }

    private synchronized void buildConnect() {
        // With no URL or no network, the attempt ends as DISCONNECTED. Since only onFailure
        // schedules reconnects, no retry is queued from here.
        if (TextUtils.isEmpty(wsUrl) || !NetworkUtils.isConnected()) {
            setCurrentStatus(DISCONNECTED);
            return;
        }
        if (currentStatus == CONNECTED || currentStatus == CONNECTING) {
            return;
        }
        setCurrentStatus(CONNECTING);
        // One client is built lazily and reused for every reconnect; the 30 s ping lets OkHttp
        // detect a dead link and report it through onFailure.
        if (client == null) {
            client = new OkHttpClient.Builder().retryOnConnectionFailure(true)
                    .pingInterval(30, TimeUnit.SECONDS).build();
        }
        webSocket = client.newWebSocket(new Request.Builder().url(wsUrl).build(), webSocketListener);
    }

    private void tryReconnect() {
        if (!needReconnect || manualClose) {
            return;
        }
        setCurrentStatus(RECONNECT);
        // Failures 1, 2 and 3 wait 0, 10 and 20 s; from the 13th failure on, min caps every wait
        // at 120 s.
        long delay = Math.min(reconnectCount * RECONNECT_INTERVAL, RECONNECT_MAX_TIME);
        reconnectCount++;
        // Removing first keeps at most one reconnect queued when failures arrive close together.
        mainHandler.removeCallbacks(reconnectRunnable);
        mainHandler.postDelayed(reconnectRunnable, delay);
    }

    @Override
    public boolean sendMessage(String msg) {
        // Returns false when there is no socket, the status is not CONNECTED, or OkHttp refuses
        // the message.
        return webSocket != null && isWsConnected() && webSocket.send(msg);
    }

    @Override
    public boolean sendMessage(ByteString byteString) {
        return webSocket != null && isWsConnected() && webSocket.send(byteString);
    }

    public static final class Builder {
        private final Context context;
        private String wsUrl;
        private boolean needReconnect = true;
        public Builder(Context context) {
            this.context = context;
        }

        public Builder wsUrl(String wsUrl) {
            this.wsUrl = wsUrl;
            return this;
        }

        public Builder needReconnect(boolean needReconnect) {
            this.needReconnect = needReconnect;
            return this;
        }

        public WsManager build() {
            return new WsManager(this);
        }
    }
}
