/*
 * Keeps one process-wide HttpProxyCacheServer, built lazily from the application context on first
 * request; the synchronized getter keeps concurrent first calls from creating two.
 */
package com.allenex.lib.live_module.provider;

import com.allenex.lib.base_module.utils.Utils;
import com.danikula.videocache.HttpProxyCacheServer;

/**
 * 播放器用到的服务：视频缓存代理
 */
public final class PlayerProviderImpl {

    private static HttpProxyCacheServer httpProxyCacheServer;

    private PlayerProviderImpl() {
    }

    public static synchronized HttpProxyCacheServer getHttpProxyCacheServer() {
        if (httpProxyCacheServer == null) {
            httpProxyCacheServer = new HttpProxyCacheServer(Utils.getApp());
        }
        return httpProxyCacheServer;
    }
}
