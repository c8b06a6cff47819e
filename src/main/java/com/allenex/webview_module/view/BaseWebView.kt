/*
 * A WebView that applies DefaultWebSettingsAgent settings on creation and overlays a thin
 * WebProgressBar driven through indicatorHandler. It holds the WebPageCallback that
 * BaseWebViewClient reads and passes scroll changes to an OnScrollVaryListener.
 */
package com.allenex.webview_module.view

import android.content.Context
import android.util.AttributeSet
import com.allenex.webview_module.interfaces.OnScrollVaryListener
import com.allenex.webview_module.interfaces.WebPageCallback
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView

/**
 * X5 WebView：默认设置、顶部进度条、页面回调与滚动监听
 */
class BaseWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs), OnScrollVaryListener.ICanScroll {

    private val settingsAgent = DefaultWebSettingsAgent()
    private val progressBar = WebProgressBar(context)
    /**
     * This must come after progressBar, because property initializers run top to bottom and this
     * one uses it.
     */
    val indicatorHandler = IndicatorHandler(progressBar)
    var webPageCallback: WebPageCallback? = null
        private set
    private var onScrollVaryListener: OnScrollVaryListener? = null

    val agentSettings: WebSettings?
        get() = settingsAgent.getSettings()

    init {
        settingsAgent.toSetting(this)
        progressBar.visibility = GONE
        // The height is 3 dp in pixels; for example, density 3.0 gives 9 px. The bar starts
        // hidden.
        addView(progressBar, LayoutParams(LayoutParams.MATCH_PARENT, (3 * resources.displayMetrics.density).toInt()))
    }

    fun setWebPageCallback(callback: WebPageCallback) {
        webPageCallback = callback
    }

    override fun setOnScrollVaryListener(listener: OnScrollVaryListener?) {
        onScrollVaryListener = listener
    }

    fun setAlwaysHideProgressBar(alwaysHideProgressBar: Boolean) {
        indicatorHandler.setAlwaysHideProgressBar(alwaysHideProgressBar)
        // The bar is also hidden at once, in case it is showing when the flag is turned on.
        if (alwaysHideProgressBar) {
            progressBar.hideProgressBar()
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollVaryListener?.onScrollVary(l, t, oldl, oldt)
    }
}
