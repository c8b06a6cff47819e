/*
 * Registers a launch-app receiver on an activity for the launch action only, as not exported, and
 * unregisters it when the activity is destroyed. The lifecycle observer is added before
 * registration, so the unregister path is in place as soon as the receiver can fire.
 */
package com.allenex.webview_module.broadcast

import android.content.IntentFilter

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class WebViewLaunchAppReceiverRegister(
    val context: AppCompatActivity,
    val receiver: WebViewLaunchAppReceiver
) {
    fun register() {
        context.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Only ON_DESTROY has DESTROYED as its target state, so unregister runs at most
                // once per register call.
                if (event.targetState == Lifecycle.State.DESTROYED) {
                    unregister()
                }
            }
        })
        val intentFilter = IntentFilter()
        intentFilter.addAction(Action_WebView_Launch_App)
        // RECEIVER_NOT_EXPORTED keeps broadcasts sent by other apps from reaching the receiver.
        ContextCompat.registerReceiver(
            context,
            receiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    private fun unregister() {
        context.unregisterReceiver(receiver)
    }
}
