/*
 * JavaScript bridge that forwards a captcha verify parameter to the top activity.
 */
package com.allenex.webview_module.interfaces

import android.webkit.JavascriptInterface

import com.allenex.lib.base_module.utils.ActivityUtils

class JsInterface {
    @JavascriptInterface
    fun getCaptchaVerifyParam(captchaVerifyParam: String) {
        // The cast requires the top activity to implement JavascriptVerification.
        val context = ActivityUtils.getTopActivity()
        (context as JavascriptVerification).getCaptchaVerifyParam(captchaVerifyParam)
    }
}
