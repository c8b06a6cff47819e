/*
 * Applies one fixed set of X5 WebView settings and keeps the settings object for later reads.
 * JavaScript, database and DOM storage are turned on. File and content access are allowed, but
 * file URLs may not reach other origins. Saved passwords, saved form data and geolocation are off,
 * and pages use a wide viewport in overview mode.
 */
package com.allenex.webview_module.view

import android.os.Build
import com.allenex.webview_module.interfaces.WebSettingsAgent
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView

class DefaultWebSettingsAgent : WebSettingsAgent {
    /**
     * Assigned only by toSetting, so calling getSettings first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mSettings: WebSettings

    override fun toSetting(view: WebView) {
        mSettings = view.settings
        mSettings.javaScriptEnabled = true
        mSettings.databaseEnabled = true
        mSettings.domStorageEnabled = true
        mSettings.allowFileAccess = true
        if (Build.VERSION.SDK_INT >= 16) {
            mSettings.setAllowUniversalAccessFromFileURLs(false)
        }
        mSettings.setAllowFileAccessFromFileURLs(false)
        mSettings.allowContentAccess = true
        //0：始终允许混合内容
        mSettings.mixedContentMode = 0
        mSettings.savePassword = false
        mSettings.saveFormData = false
        mSettings.useWideViewPort = true
        mSettings.loadWithOverviewMode = true
        mSettings.defaultTextEncodingName = "utf-8"
        // Skipped when the WebView has no x5WebViewExtension.
        view.x5WebViewExtension?.setScrollBarFadingEnabled(false)
        // Images load automatically only on API 19 and above; on older devices automatic image
        // loading stays off.
        if (Build.VERSION.SDK_INT >= 19) {
            mSettings.loadsImagesAutomatically = true
        } else {
            mSettings.loadsImagesAutomatically = false
        }
        mSettings.setGeolocationEnabled(false)
    }

    override fun getSettings(): WebSettings {
        return mSettings
    }

    companion object {
        const val DA_USER_AGENT = ";samplecorp/android/PayH5/cloudclass/version:"
    }
}
