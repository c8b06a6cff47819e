/*
 * Renders Markdown text as HTML in a web view, with a progress bar shown from setSummaryContent
 * until loading reaches 100. initView finds both views, and initData sets up the clients and
 * settings with JavaScript off. setSummaryContent does nothing unless the progress bar was found.
 * onDestroy clears cookies and cache and destroys the web view.
 */
package com.allenex.lib.play_module.fragment

import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.widget.ProgressBar
import com.allenex.lib.base_module.core.BaseEmptyViewFragment
import com.allenex.lib.play_module.R
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import org.commonmark.node.Node
import org.commonmark.parser.Parser
import org.commonmark.renderer.html.HtmlRenderer

class SummaryFragment : BaseEmptyViewFragment() {
    override fun getLayoutId(): Int {
        return R.layout.play_course_info_fragment
    }

    var webView: WebView? = null
    override fun initView() {
        webView = mView.findViewById(R.id.couseinfo_webView)
        pb_progress = mView.findViewById(R.id.couseinfo_pb_progress)
    }

    /**
     * Found in initView; while it is null, setSummaryContent returns without loading.
     */
    var pb_progress: ProgressBar? = null
    override fun initData() {
        if (webView == null) return
        webView?.webViewClient = WebViewClient()
        webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(webView: WebView, newProgress: Int) {//监听页面加载进度
                super.onProgressChanged(webView, newProgress)
                if (newProgress == 100){
                    pb_progress?.visibility = View.GONE
                }
            }
        }
        // Only vertical scrolling shows a scroll bar.
        webView?.isHorizontalScrollBarEnabled = false
        webView?.isVerticalScrollBarEnabled = true
        val webSettings = webView?.settings ?: return
        webSettings.blockNetworkImage = false
        webSettings.loadsImagesAutomatically = true
        webSettings.defaultTextEncodingName = "UTF-8"
        webSettings.javaScriptEnabled = false
    }

    fun setSummaryContent(summary: String) {
        if (pb_progress == null) return
        pb_progress?.visibility = View.VISIBLE
        // CommonMark parses the text into a node tree, and the HTML renderer turns that tree into
        // markup; for example, "# Title" becomes an h1 element.
        val document: Node = Parser.builder().build().parse(summary)
        val renderer = HtmlRenderer.builder().build()
        val markdownJavaToHtml = renderer.render(document)
        // The HTML is loaded directly as data, with text/html and utf-8 as its type and encoding,
        // rather than fetched from a URL.
        webView?.loadDataWithBaseURL("", markdownJavaToHtml,
            "text/html",
            "utf-8",
            "");
    }

    override fun onDestroy() {
        super.onDestroy()
        CookieSyncManager.createInstance(activity)
        CookieManager.getInstance().removeAllCookie()
        CookieSyncManager.getInstance().sync()
        // Detaching the clients and nulling the field leave this fragment no reference to the
        // destroyed view.
        webView?.webChromeClient = null
        webView?.webViewClient = null
        webView?.settings?.javaScriptEnabled = false
        webView?.clearCache(true)
        webView?.removeAllViews()
        webView?.destroy()
        webView = null
    }
}
