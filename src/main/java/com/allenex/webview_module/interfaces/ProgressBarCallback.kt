/*
 * Commands for showing, hiding, resetting and setting a page-load progress bar.
 */
package com.allenex.webview_module.interfaces

interface ProgressBarCallback {
    fun hideProgressBar()

    fun showProgressBar()

    fun resetProgressBar()

    fun setProgress(newProgress: Int)
}
