/*
 * Hosts a BaseWebView subclass in a fragment, taking the start URL from the "url" argument and
 * setting up the view when it is inflated (no cache, JavaScript, DOM storage, a JsInterface
 * exposed as "android"). In onViewCreated it registers itself as the view's page callback, so page
 * events from the view's clients come back through the WebPageCallback overrides here. Those
 * overrides update the page-finished flag and the stored title, then pass the event on to optional
 * listeners. Scroll and progress-bar settings given before the view exists are stored and applied
 * in onViewCreated; later ones go straight to the view. Lifecycle calls are relayed to a
 * WebLifeCycle wrapper, and a sonic agent, when present, can serve requests and take over loading.
 */
package com.allenex.webview_module

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.allenex.lib.base_module.utils.ObjectUtils
import com.allenex.webview_module.interfaces.JsInterface
import com.allenex.webview_module.interfaces.OnPageStatusListener
import com.allenex.webview_module.interfaces.OnReceivedTitleListener
import com.allenex.webview_module.interfaces.OnScrollVaryListener
import com.allenex.webview_module.interfaces.WebLifeCycle
import com.allenex.webview_module.interfaces.WebPageCallback
import com.allenex.webview_module.sonic.SonicAgent
import com.allenex.webview_module.view.BaseWebChromeClient
import com.allenex.webview_module.view.BaseWebView
import com.allenex.webview_module.view.BaseWebViewClient
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView

open class BaseWebViewFragment<WV : BaseWebView> : BasicFragment(), WebPageCallback,
    OnScrollVaryListener.ICanScroll {
    private var mOnPageStatusListener: OnPageStatusListener? = null
    /**
     * When true, every visited-history update clears history, and loadUrl always loads directly
     * even after the sonic agent has bound the view.
     */
    private var isLoadClearHistory: Boolean = false
    /**
     * One-shot flag: the next history update clears history and resets this to false.
     */
    private var isClearHistory:Boolean = false
    private var isAlwaysHideProgressBar: Boolean = false
    private var mOnScrollVaryListener: OnScrollVaryListener? = null
    private var mOnReceivedTitleListener: OnReceivedTitleListener? = null

    private var currentUrl: String? = null
    private var mWebLifeCycle: WebLifeCycle? = null
    var webView :WV? = null
        private set
    private var sonicAgent: SonicAgent? = null

    private var mReceivedTitle: String = ""

    /**
     * Starts true, so an error that arrives before any page has started goes down onPageError's
     * "finished" branch.
     */
    private var isPageFinished = true


    /**
     * Reads the URL before super.onCreate so it is ready when the view is built; without a "url"
     * argument currentUrl stays null, which onViewCreated checks before calling showEmpty.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let {
            currentUrl = it.getString("url")
        }
        super.onCreate(savedInstanceState)
    }
    private var isSonicEnable:Boolean = true
    fun setSonicEnable(isSonicEnable:Boolean){
        this.isSonicEnable = isSonicEnable
    }


    /**
     * The layout from getLayoutId must contain a BaseWebView with id lib_webview; settings and the
     * JS bridge are applied here, before onViewCreated attaches the clients.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(getLayoutId(), container, false)
        webView = view.findViewById(R.id.lib_webview)
        webView?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.domStorageEnabled = true
        webView?.addJavascriptInterface(jsInterface, "android")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This !! and those in later methods need the layout to have supplied the WebView, and
        // need onCreateView to have run first.
        webView!!.setWebPageCallback(getWebPageCallBack())
        mWebLifeCycle = DefaultWebLifeCycleImpl(webView)
        webView!!.webChromeClient = createWebChromeClient()
        webView!!.setWebViewClient(createWebViewClient())
        // Applies a listener that setOnScrollVaryListener stored before the view existed.
        if (null != mOnScrollVaryListener) {
            webView!!.setOnScrollVaryListener(mOnScrollVaryListener)
        }
        webView!!.setAlwaysHideProgressBar(isAlwaysHideProgressBar)
        if (ObjectUtils.isEmpty(currentUrl)) {
            showEmpty()
        }

    }

    private fun getWebPageCallBack(): WebPageCallback {
        return this
    }

    fun getWebSettings(): WebSettings? {
        return webView!!.agentSettings
    }

    protected fun createWebChromeClient(): BaseWebChromeClient {
        return BaseWebChromeClient(this)
    }

    protected open fun createWebViewClient(): BaseWebViewClient {
        return BaseWebViewClient()
    }

    fun getUrl(): String? {
        return currentUrl
    }

    private fun setUrl(url: String?) {
        if (url != currentUrl)
            currentUrl = url
    }

    /**
     * Does nothing while currentUrl is null.
     */
    protected fun loadUrl() {
        currentUrl?.let { loadUrl(it) }

    }

    fun loadDataWithBaseURL(baseUrl: String?, data: String?) {
        webView!!.loadDataWithBaseURL(baseUrl, data, "text/html", "UTF-8", null)
    }

    fun loadData(data: String?) {
        webView!!.loadData(data, "text/html", "UTF-8")
    }

    /**
     * Records url as current. If a sonic agent exists and binds the view, the method returns
     * without a direct load unless isLoadClearHistory is set; otherwise the WebView loads url
     * itself.
     */
    fun loadUrl(url: String) {
        setUrl(url)
        if (sonicAgent != null) {
            val bindWebView = sonicAgent?.bindWebView(webView)
            // skip the direct load once sonic has taken over the view
            if (bindWebView!! && !isLoadClearHistory) {
                return
            }
        }
        webView!!.loadUrl(url)
    }



    /**
     * Starts a fresh load of currentUrl, while reload asks the WebView to reload its present page;
     * both do nothing when currentUrl is null or empty.
     */
    fun refresh() {
        if (TextUtils.isEmpty(currentUrl)) {
            return;
        }
        webView!!.loadUrl(currentUrl)
    }

    fun reload() {
        if (TextUtils.isEmpty(currentUrl)) {
            return;
        }
        webView!!.reload()
    }

    /**
     * Returns the sonic session's response for url when a session exists, else null so the WebView
     * fetches the resource normally.
     */
    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        var obj: Any? = null
        if (sonicAgent != null&&sonicAgent?.sonicSession != null) {
            obj = sonicAgent?.sonicSession?.sessionClient?.requestResource(url)
        }
        return obj as WebResourceResponse?
    }

    override fun onPageStarted(url: String?) {
        isPageFinished = false
        mOnPageStatusListener?.onPageStarted(url)
    }

    override fun onPageFinished(url: String?) {
        if (sonicAgent != null&&sonicAgent?.sonicSession != null) {
            sonicAgent?.sonicSession?.sessionClient?.pageFinish(url)
        }
        isPageFinished = true
        mOnPageStatusListener?.onPageFinished(url)
    }

    /**
     * While no page is loading (isPageFinished true) and the code is not 600, the error is
     * reported as a finish for the view's current URL. During a load, or for code 600, listeners
     * get onPageError.
     */
    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
        if (isPageFinished && errorCode != 600) {
            onPageFinished(webView!!.getUrl())
        } else {
            mOnPageStatusListener?.onPageError(errorCode, description, failingUrl)
        }
    }

    override fun onResume() {
        super.onResume()
        mWebLifeCycle?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mWebLifeCycle?.onPause()
    }

    /**
     * The WebLifeCycle is torn down together with the view, while the sonic session is destroyed
     * only in onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mWebLifeCycle?.onDestroy()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (sonicAgent != null&&sonicAgent?.sonicSession != null) {
            sonicAgent?.sonicSession?.destroy()
            sonicAgent = null
        }
    }

    /**
     * Passes results, such as those from pickers the chrome client started, on to the
     * BaseWebChromeClient set in onViewCreated.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val webChromeClient = webView!!.webChromeClient
        if (webChromeClient != null&&webChromeClient is BaseWebChromeClient) {
            webChromeClient.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * 设置web缓存
     */
    fun setCacheMode(mode: Int) {
        val settings: WebSettings? = webView!!.agentSettings
        settings!!.cacheMode = mode
    }

    override fun overrideUrlLoading(view: BaseWebView?, url: String?): Boolean {
        return false
    }

    private val jsInterface: JsInterface = JsInterface();


    /**
     * Stores the title, empty when null, for getReceivedTitle, but forwards the raw value to the
     * listener.
     */
    override fun onReceivedTitle(view: WebView?, title: String?) {
        mReceivedTitle = title.orEmpty()
        mOnReceivedTitleListener?.onReceivedTitle(view, title)

    }
    fun getReceivedTitle(): String {
        return mReceivedTitle
    }

    /**
     * Example: after setClearHistory(true), the next update clears history once and the flag
     * resets; after setLoadClearHistory(true), every update clears it, leaving onBackHandle
     * nothing earlier to go back to.
     */
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        if(isLoadClearHistory||isClearHistory){
            view?.clearHistory()
            if (isClearHistory) {
                isClearHistory = false
            }
        }
    }



    fun setOnPageStatusListener(listener: OnPageStatusListener?) {
        mOnPageStatusListener = listener
    }

    fun setLoadClearHistory(isLoadClearHistory: Boolean) {
        this.isLoadClearHistory = isLoadClearHistory
    }

    fun setClearHistory(isClearHistory: Boolean) {
        this.isClearHistory = isClearHistory
    }
    /**
     * Before onCreateView the value is stored for onViewCreated; afterwards it is applied to the
     * view at once.
     */
    fun setAlwaysHideProgressBar(alwaysHideProgressBar: Boolean) {
        if (null == webView) {
            isAlwaysHideProgressBar = alwaysHideProgressBar
        } else {
            webView?.setAlwaysHideProgressBar(alwaysHideProgressBar)
        }
    }

    override fun setOnScrollVaryListener(listener: OnScrollVaryListener?) {
        if (null == webView) {
            mOnScrollVaryListener = listener
        } else {
            webView?.setOnScrollVaryListener(listener)
        }
    }

    fun setOnReceivedTitleListener(listener: OnReceivedTitleListener?) {
        mOnReceivedTitleListener = listener
    }


    /**
     * Returns true after stepping back in web history, so the caller skips its own back handling;
     * returns false when there is no view or no history.
     */
    fun onBackHandle(): Boolean {
        return if (null != webView && webView!!.canGoBack()) {
            webView!!.goBack()
            true
        } else {
            false
        }
    }

    private fun isSonicEnable():Boolean{
        return true
    }

    companion object {
        /**
         * Name of the URL query parameter that CommonWebViewActivity reads to switch sonic on
         * ("1") or off.
         */
        const val ENABLE_SONIC = "enableSonic"
    }
}
