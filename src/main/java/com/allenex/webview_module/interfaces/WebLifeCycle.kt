/*
 * Lifecycle hooks a web view holder forwards: pause, resume, and destroy to release resources.
 */
package com.allenex.webview_module.interfaces

interface WebLifeCycle {
    fun onPause()
    fun onResume()

    /**
     * 释放资源
     */
    fun onDestroy()
}
