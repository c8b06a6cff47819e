/*
 * Generic single-argument callback: call receives one value of type T.
 */
package com.allenex.webview_module.interfaces

interface Action<T> {
    fun call(t: T)
}
