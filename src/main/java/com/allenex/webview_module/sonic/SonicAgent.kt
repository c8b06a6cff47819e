/*
 * Creates a Sonic session for one URL at construction, starting the shared Sonic engine first if
 * needed, and lets a WebView attach to that session's client. Construct the agent, then call
 * bindWebView with the view that will show the page. When createSession returns null, both
 * sonicSession and the client stay null and binding reports false.
 */
package com.allenex.webview_module.sonic

import com.allenex.lib.base_module.utils.Utils
import com.tencent.smtt.sdk.WebView
import com.tencent.sonic.sdk.SonicConfig
import com.tencent.sonic.sdk.SonicEngine
import com.tencent.sonic.sdk.SonicSession
import com.tencent.sonic.sdk.SonicSessionConfig

class SonicAgent(private val url: String) {

    private val TAG = "SonicAgent"
    var sonicSession: SonicSession? = null
        private set
    private var sonicSessionClient: SonicSessionClientImpl? = null


    init {
        sonicSession = createSession(url)
    }

    private fun createSession(url: String): SonicSession? {
        // The engine is created only when no instance exists yet, so later agents reuse it with
        // its first runtime and config.
        if (!SonicEngine.isGetInstanceAllowed()) {
            SonicEngine.createInstance(
                SonicRuntimeImpl(
                    Utils.getApp()
                ), SonicConfig.Builder().build()
            )
        }
        val sessionConfigBuilder = SonicSessionConfig.Builder()
        sessionConfigBuilder.setSupportLocalServer(true)
        val session: SonicSession? = SonicEngine.getInstance().createSession(url, sessionConfigBuilder.build())
        // The client is stored only when a session exists, and bindWebView relies on that field to
        // know whether binding is possible.
        session?.bindClient(SonicSessionClientImpl().also {
            sonicSessionClient = it
        })
        return session
    }

    /**
     * Returns false, binding nothing, when no session client was created.
     */
    fun bindWebView(webView: WebView?): Boolean {
        if (sonicSessionClient != null) {
            sonicSessionClient!!.bindWebView(webView)
            // clientReady is called after the WebView is bound, so the session has a view to
            // deliver to.
            sonicSessionClient!!.clientReady()
            return true
        }
        return false
    }


}
