/*
 * Lets a Sonic session load pages into whichever WebView is bound. Each load request is forwarded
 * to that WebView, and while nothing is bound the requests have no effect.
 */
package com.allenex.webview_module.sonic

import android.os.Bundle
import com.tencent.smtt.sdk.WebView
import com.tencent.sonic.sdk.SonicSessionClient
import java.util.HashMap

/**
 * Sonic 会话把页面交给绑定的 WebView 加载
 */
class SonicSessionClientImpl : SonicSessionClient() {

    private var webView: WebView? = null

    fun bindWebView(webView: WebView?) {
        this.webView = webView
    }

    override fun loadUrl(url: String?, extraData: Bundle?) {
        // extraData is not used; only the url reaches the WebView.
        webView?.loadUrl(url)
    }

    override fun loadDataWithBaseUrl(baseUrl: String?, data: String?, mimeType: String?, encoding: String?, historyUrl: String?) {
        webView?.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
    }

    override fun loadDataWithBaseUrlAndHeader(
        baseUrl: String?, data: String?, mimeType: String?, encoding: String?, historyUrl: String?,
        headers: HashMap<String, String>?
    ) {
        // The headers map is not passed on, so the page loads exactly as in loadDataWithBaseUrl.
        loadDataWithBaseUrl(baseUrl, data, mimeType, encoding, historyUrl)
    }
}
