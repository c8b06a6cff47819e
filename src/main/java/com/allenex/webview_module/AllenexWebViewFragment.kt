/*
 * A web page fragment that starts loadUrl() as soon as its view is created. newInstance stores the
 * url in the fragment arguments under "url", and those arguments are kept when the fragment is
 * recreated.
 */
package com.allenex.webview_module

import android.os.Bundle
import android.view.View
import com.allenex.webview_module.view.BaseWebView

/**
 * 本站网页：页面创建后加载 url
 */
class AllenexWebViewFragment : BaseWebViewFragment<BaseWebView>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadUrl()
    }

    companion object {
        @JvmStatic
        fun newInstance(url: String): AllenexWebViewFragment {
            val fragment = AllenexWebViewFragment()
            fragment.arguments = Bundle().apply { putString("url", url) }
            return fragment
        }
    }
}
