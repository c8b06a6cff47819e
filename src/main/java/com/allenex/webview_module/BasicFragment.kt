/*
 * Base fragment for web pages. It supplies the default layout id and can replace the lib_webview
 * view with an empty page, doing nothing when either is absent.
 */
package com.allenex.webview_module

import android.view.View
import androidx.fragment.app.Fragment
import com.allenex.lib.view.emptyview.EmptyViewLayout

/**
 * 网页Fragment基类：默认布局（含 @id/lib_webview），无地址时的空页面
 */
abstract class BasicFragment : Fragment() {

    open fun getLayoutId(): Int = R.layout.webview_fragment

    fun showEmpty() {
        val content = view?.findViewById<View>(R.id.lib_webview) ?: return
        EmptyViewLayout.wrap(content).showEmpty()
    }
}
