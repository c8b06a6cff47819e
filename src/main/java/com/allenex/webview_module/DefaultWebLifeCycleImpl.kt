/*
 * Passes page lifecycle calls to an optional BaseWebView; with null, every call does nothing.
 */
package com.allenex.webview_module

import android.view.ViewGroup
import com.allenex.webview_module.interfaces.WebLifeCycle
import com.allenex.webview_module.view.BaseWebView

/**
 * WebView 随页面生命周期暂停、恢复、释放
 */
class DefaultWebLifeCycleImpl(private val webView: BaseWebView?) : WebLifeCycle {

    override fun onPause() {
        webView?.onPause()
    }

    override fun onResume() {
        webView?.onResume()
    }

    override fun onDestroy() {
        webView?.let {
            // Loading stops, then the view leaves its parent, then it is destroyed, so the
            // destroyed view no longer sits in the hierarchy.
            it.stopLoading()
            (it.parent as? ViewGroup)?.removeView(it)
            it.destroy()
        }
    }
}
