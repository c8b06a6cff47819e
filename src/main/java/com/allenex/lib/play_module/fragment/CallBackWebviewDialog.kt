/*
 * Hosts a WebView that loads the URL passed to newInstance and lets the page send a verification
 * result back to native code. initView finds the WebView, and initData enables JavaScript, exposes
 * JSObject under the name android and loads the URL. When the page calls hebeiValidateCall with
 * JSON, the fields are parsed into WebviewDataBean and handed to the registered
 * OnClickSubmitListener. onDestroy clears cookies and tears the WebView down.
 */
package com.allenex.lib.play_module.fragment

import android.os.Bundle
import android.util.Log
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.fastjson.JSON
import com.allenex.lib.base_module.core.BaseEmptyViewFragment
import com.allenex.lib.play_module.R
import com.allenex.lib.play_module.bean.WebviewDataBean
import com.allenex.lib.play_module.utils.StringUtil

class CallBackWebviewDialog : BaseEmptyViewFragment() {

    companion object{

        const val TAG = "CallBackWebviewDialog"

        fun newInstance(url: String): CallBackWebviewDialog {
            return CallBackWebviewDialog().apply {
                arguments = Bundle().apply {
                    putString("htmlUrl", url)
                }
            }
        }
    }

    var webView: WebView? = null
    var htmlUrl: String? = ""
    /**
     * Must be set before the page calls back; otherwise the result is dropped.
     */
    var onclickSubmitListener: OnClickSubmitListener? = null

    override fun getLayoutId() = R.layout.play_dialog_webview_callback

    override fun initView() {

        webView = mView.findViewById(R.id.callback_webView)
    }

    fun setOnClickSubmitListener(listener: OnClickSubmitListener?) {
        onclickSubmitListener = listener
    }

    override fun initData() {
        htmlUrl = arguments?.getString("htmlUrl")
        Log.d("CallBackWebviewDialog", "url---$htmlUrl")
        webView?.apply {
            webViewClient = WebViewClient()
            isHorizontalScrollBarEnabled = false //水平不显示小方块
            isVerticalScrollBarEnabled = true //垂直显示小方块

            settings.blockNetworkImage = false //显示图片
            settings.loadsImagesAutomatically = true //支持自动加载图片
            settings.defaultTextEncodingName = "UTF-8" // 编码格式


            settings.javaScriptCanOpenWindowsAutomatically = true //支持JS打开新窗口
            settings.javaScriptEnabled = true //支持JS

            addJavascriptInterface(JSObject(), "android");//添加JS监听 这样html就能调用客户端
        }
        // Nothing is loaded when the arguments carry no htmlUrl.
        htmlUrl?.apply {
            webView?.loadUrl(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 清除Cookie
        CookieSyncManager.createInstance(activity)
        // CookieManager is a process-wide singleton, so this removes the cookies of every WebView
        // in the app, not only this one.
        CookieManager.getInstance().removeAllCookie()
        CookieSyncManager.getInstance().sync()

        webView?.webChromeClient = null
        webView?.settings?.javaScriptEnabled = false
        webView?.clearCache(true)
        webView?.removeAllViews()
        webView?.destroy()
        // Nulling the field keeps later calls from reaching a destroyed WebView.
        webView = null

    }

    inner class JSObject {
        @JavascriptInterface
        fun hebeiValidateCall(allData: String){
            if (!StringUtil.isEmpty(allData)) {
                var data = JSON.parseObject(allData, WebviewDataBean::class.java)
                onclickSubmitListener?.onClickSubmit(data.randstr, data.ticket, data.retContent)
            }
        }
    }

    interface OnClickSubmitListener {
        fun onClickSubmit(randstr: String,ticket: String,retContent: String)
    }
}
