/*
 * Receives WebView scroll positions. ICanScroll marks views that accept such a listener, and
 * passing null clears it.
 */
package com.allenex.webview_module.interfaces

/**
 * 网页滚动监听
 */
interface OnScrollVaryListener {

    fun onScrollVary(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int)

    interface ICanScroll {
        fun setOnScrollVaryListener(listener: OnScrollVaryListener?)
    }
}
