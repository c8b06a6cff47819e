package com.allenex.webview_module.interfaces

import com.tencent.smtt.sdk.WebView

/**
 * Load progress for the TBS WebView; newProgress runs 0 to 100.
 */
interface OnProgressChangedListener {
    /**
     * 加载进度变化监听
     *
     * @param view
     * @param newProgress
     */
    fun onProgressChanged(view: WebView?, newProgress: Int)
}
