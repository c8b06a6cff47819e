/*
 * Stand-in for VasSonic's session client (com.tencent.sonic.sdk, not served by any registry here): the app's
 * side of a session, that loads what the session hands it into the web view.
 */
package com.tencent.sonic.sdk;

import android.os.Bundle;

import java.util.HashMap;

public abstract class SonicSessionClient {

    private SonicSession session;

    void bindSession(SonicSession session) {
        this.session = session;
    }

    public boolean clientReady() {
        return session != null && session.onClientReady();
    }

    public Object requestResource(String url) {
        return session == null ? null : session.onClientRequestResource(url);
    }

    public void pageFinish(String url) {
    }

    public abstract void loadUrl(String url, Bundle extraData);

    public abstract void loadDataWithBaseUrl(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    public abstract void loadDataWithBaseUrlAndHeader(String baseUrl, String data, String mimeType, String encoding, String historyUrl, HashMap<String, String> headers);
}
