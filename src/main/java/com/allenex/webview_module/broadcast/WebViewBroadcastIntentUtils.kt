/*
 * Builds the launch-app broadcast Intent, carrying the target URL under the shared extra key.
 */
package com.allenex.webview_module.broadcast

import android.content.Intent

object WebViewBroadcastIntentUtils {
    fun obtainIntent(url: String): Intent {
        val intent = Intent(Action_WebView_Launch_App)
        intent.putExtra(Extra_Key_WebView_Launch_App_Url, url)
        return intent
    }

}
