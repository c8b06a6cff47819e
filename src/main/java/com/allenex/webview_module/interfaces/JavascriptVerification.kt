/*
 * Callback for the captcha verify parameter, implemented by the activity that JsInterface forwards
 * to.
 */
package com.allenex.webview_module.interfaces

interface JavascriptVerification {
    fun getCaptchaVerifyParam(captchaVerifyParam: String?)
}
