/*
 * Stand-in for VasSonic's session (com.tencent.sonic.sdk, not served by any registry here). It keeps no page
 * cache, so it takes the path Sonic takes on a first visit: once its client is ready it has the web view load
 * the URL itself, and it answers no resource request (the web view fetches them).
 */
package com.tencent.sonic.sdk;

public class SonicSession {

    private final String url;
    private SonicSessionClient sessionClient;
    private boolean destroyed;

    SonicSession(String url, SonicSessionConfig config) {
        this.url = url;
    }

    public boolean bindClient(SonicSessionClient client) {
        if (sessionClient != null || destroyed) {
            return false;
        }
        sessionClient = client;
        client.bindSession(this);
        return true;
    }

    public SonicSessionClient getSessionClient() {
        return sessionClient;
    }

    boolean onClientReady() {
        if (destroyed || sessionClient == null) {
            return false;
        }
        sessionClient.loadUrl(url, null);
        return true;
    }

    Object onClientRequestResource(String url) {
        return null;
    }

    public void destroy() {
        destroyed = true;
        sessionClient = null;
    }
}
