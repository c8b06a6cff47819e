/*
 * Receives the launch-app broadcast, reads the URL extra and passes it to a subclass through
 * onLaunchByUrl.
 */
package com.allenex.webview_module.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.lifecycle.LifecycleObserver

abstract class WebViewLaunchAppReceiver : BroadcastReceiver(), LifecycleObserver {
    override fun onReceive(context: Context?, intent: Intent?) {
        val urlParam = intent?.getStringExtra(Extra_Key_WebView_Launch_App_Url)
        // A null intent or missing extra stops here without a callback, so onLaunchByUrl is only
        // called with a non-null URL despite its nullable parameter.
        urlParam?.let { onLaunchByUrl(it) }
    }

    abstract fun onLaunchByUrl(url: String?)
}
