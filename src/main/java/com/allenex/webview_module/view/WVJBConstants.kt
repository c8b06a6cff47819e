/*
 * Groups the fixed strings for the JavaScript bridge: URL scheme, interface name, queue and load
 * markers, and log tag.
 */
package com.allenex.webview_module.view

class WVJBConstants {
    companion object {
        const val BRIDGE_LOADED = "__BRIDGE_LOADED__"
        const val INTERFACE = "android"
        const val MESSAGE = "__WVJB_QUEUE_MESSAGE__"
        const val SCHEME = "wvjbscheme:"
        const val TAG = "WebViewJavascriptBridge"
    }
}
