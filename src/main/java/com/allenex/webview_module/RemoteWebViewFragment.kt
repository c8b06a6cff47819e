/*
 * A fragment for outside web pages that calls loadUrl() right after its view is created. Build it
 * with newInstance, which puts the url into the arguments under the key "url", so it survives
 * recreation.
 */
package com.allenex.webview_module

import android.os.Bundle
import android.view.View
import com.allenex.webview_module.view.BaseWebView

/**
 * 外部网页：页面创建后加载 url
 */
class RemoteWebViewFragment : BaseWebViewFragment<BaseWebView>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadUrl()
    }

    companion object {
        @JvmStatic
        fun newInstance(url: String): RemoteWebViewFragment {
            val fragment = RemoteWebViewFragment()
            fragment.arguments = Bundle().apply { putString("url", url) }
            return fragment
        }
    }
}
