/*
 * Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula:videocache, not served here): the
 * members the app calls. The live module never asks it for a proxied URL, so no proxy is started and
 * there is nothing to stop.
 */
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public void shutdown() {
    }
}
