/*
 * A WebViewClient that hands page start, finish, error, history and request interception to the
 * WebPageCallback of the BaseWebView it serves. For any other WebView, or with no callback set,
 * each method keeps the default behaviour.
 */
package com.allenex.webview_module.view

import android.graphics.Bitmap
import com.allenex.webview_module.interfaces.WebPageCallback
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * 把页面事件转给 BaseWebView 的 WebPageCallback
 */
open class BaseWebViewClient : WebViewClient() {

    /**
     * Returns null when the view is not a BaseWebView or has no callback, and every method below
     * then falls back.
     */
    private fun callback(view: WebView?): WebPageCallback? = (view as? BaseWebView)?.webPageCallback

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        callback(view)?.onPageStarted(url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        callback(view)?.onPageFinished(url)
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        callback(view)?.onPageError(errorCode, description, failingUrl)
    }

    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        // A null response from the callback also falls back to super.
        return callback(view)?.shouldInterceptRequest(view, url) ?: super.shouldInterceptRequest(view, url)
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        callback(view)?.doUpdateVisitedHistory(view, url, isReload)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // Without a callback, false is returned and the WebView loads the url itself.
        return callback(view)?.overrideUrlLoading(view as? BaseWebView, url) ?: false
    }
}
