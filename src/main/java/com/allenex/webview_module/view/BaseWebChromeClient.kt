/*
 * A chrome client that forwards page titles to the WebPageCallback and progress to the
 * BaseWebView's indicator. It runs file selection through the callback when that callback is a
 * Fragment. The page's ValueCallback is held until that Fragment passes its activity result to
 * onActivityResult here.
 */
package com.allenex.webview_module.view

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.allenex.webview_module.interfaces.WebPageCallback
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView

/**
 * 标题、加载进度，以及网页选择文件（结果由 Fragment 的 onActivityResult 转回）
 */
class BaseWebChromeClient(private val callback: WebPageCallback) : WebChromeClient() {

    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        callback.onReceivedTitle(view, title)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        (view as? BaseWebView)?.indicatorHandler?.onProgressChanged(view, newProgress)
    }

    override fun onShowFileChooser(
        view: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, params: FileChooserParams?
    ): Boolean {
        // Without a Fragment there is nothing to start the picker from, so false is returned.
        val fragment = callback as? Fragment ?: return false
        // Any earlier request still waiting is answered with null before the new one replaces it.
        this.filePathCallback?.onReceiveValue(null)
        this.filePathCallback = filePathCallback
        fragment.startActivityForResult(params?.createIntent() ?: Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), REQUEST_FILE_CHOOSER)
        return true
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_FILE_CHOOSER) {
            // The callback is answered once and then cleared, so a later result with this code
            // does nothing.
            filePathCallback?.onReceiveValue(FileChooserParams.parseResult(resultCode, data))
            filePathCallback = null
        }
    }

    companion object {
        const val REQUEST_FILE_CHOOSER = 0x1FC
    }
}
