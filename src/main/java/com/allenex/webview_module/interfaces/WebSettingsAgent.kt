/*
 * Supplies a WebSettings object and applies settings to a given WebView through toSetting.
 */
package com.allenex.webview_module.interfaces

import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView

interface WebSettingsAgent {
    fun getSettings(): WebSettings

    /**
     * 对 WebView 应用设置
     *
     * @param webView
     */
    fun toSetting(webView: WebView)
}
