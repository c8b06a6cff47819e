package com.allenex.webview_module.interfaces

import com.tencent.smtt.sdk.WebView

/**
 * title may be null; WebPageCallback builds on this listener.
 */
interface OnReceivedTitleListener {
    /**
     * 获取H5 页面 title
     *
     * @param view
     * @param title
     */
    fun onReceivedTitle(view: WebView?, title: String?)
}
