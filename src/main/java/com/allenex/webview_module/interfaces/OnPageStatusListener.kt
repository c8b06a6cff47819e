/*
 * Listener for page load start, finish and failure, each given the URL involved.
 */
package com.allenex.webview_module.interfaces

interface OnPageStatusListener {

    fun onPageStarted(url: String?)

    fun onPageFinished(url: String?)

    fun onPageError(errorCode: Int, description: String?, failingUrl: String?)

}
