/*
 * Turns WebView progress callbacks into calls on a WebProgressBar. Each range of progress values
 * leads to a reset, show, set or hide call, and a flag can switch all updates off.
 */
package com.allenex.webview_module.view

import com.allenex.webview_module.interfaces.OnProgressChangedListener
import com.tencent.smtt.sdk.WebView

class IndicatorHandler(mWebProgressBar: WebProgressBar) : OnProgressChangedListener {
    /**
     * When true, every progress callback is ignored, so the bar keeps whatever state it last had.
     */
    private var isAlwaysHideProgressBar = false
    private val mWebProgressBar: WebProgressBar = mWebProgressBar
    fun setAlwaysHideProgressBar(alwaysHideProgressBar: Boolean) {
        this.isAlwaysHideProgressBar = alwaysHideProgressBar
    }

    /**
     * Example: 5 shows the bar without setting a value, 50 sets 50, and 100 sets 100 and then
     * hides the bar. A negative value also reaches the last branch.
     */
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        if (!isAlwaysHideProgressBar) {
            if (newProgress == 0) {
                resetProgressBar()
            } else if (newProgress > 0 && newProgress <= 10) {
                showProgressBar()
            } else if (newProgress > 10 && newProgress < 95) {
                setProgress(newProgress)
            } else {
                setProgress(newProgress)
                hideProgressBar()
            }
        }
    }

    private fun showProgressBar() {
        mWebProgressBar.showProgressBar()
    }

    private fun setProgress(newProgress: Int) {
        mWebProgressBar.setProgress(newProgress)
    }

    private fun hideProgressBar() {
        mWebProgressBar.hideProgressBar()
    }

    private fun resetProgressBar() {
        mWebProgressBar.resetProgressBar()
    }
}
