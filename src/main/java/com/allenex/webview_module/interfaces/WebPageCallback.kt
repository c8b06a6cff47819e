package com.allenex.webview_module.interfaces

import com.allenex.webview_module.view.BaseWebView
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView

/**
 * @Des 添加TBS对应的WebViewClient回调
 */
interface WebPageCallback : OnPageStatusListener, OnReceivedTitleListener {

    /**
     * 拦截 url
     *
     * @param view
     * @param url
     * @return
     */
    fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse?

    /**
     * 页面访问历史更新
     *
     * @param view
     * @param url
     * @param isReload
     */
    fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean)

    /**
     * Takes BaseWebView instead of the TBS WebView; true means this callback handled the URL.
     */
    fun overrideUrlLoading(view: BaseWebView?, url: String?): Boolean

}
