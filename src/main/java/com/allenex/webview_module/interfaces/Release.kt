package com.allenex.webview_module.interfaces

/**
 * Implemented by objects that hold resources to free when finished.
 */
interface Release {
    /**
     * Release resources. recycle
     */
    fun release()
}
