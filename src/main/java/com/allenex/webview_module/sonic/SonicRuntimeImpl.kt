/*
 * Supplies the Sonic engine with its platform hooks: user agent, cookies through the smtt
 * CookieManager, logging, network state, background execution, the cache directory and smtt
 * WebResourceResponse objects. Every URL counts as a Sonic URL, no direct host address or user
 * account is given, and toasts are not shown. SonicAgent passes one instance to
 * SonicEngine.createInstance when the engine is first created.
 */
package com.allenex.webview_module.sonic

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log

import com.allenex.lib.base_module.utils.AppUtils
import com.allenex.lib.base_module.utils.NetworkUtils
import com.allenex.lib.base_module.utils.ThreadUtils
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.CookieManager
import com.tencent.sonic.sdk.SonicRuntime
import com.tencent.sonic.sdk.SonicSessionClient

import java.io.File
import java.io.InputStream

class SonicRuntimeImpl(context: Context) : SonicRuntime(context) {
    private val TAG = "SonicRuntimeImpl"
    /**
     * The user agent ends with the app's version name, looked up through its own package name.
     */
    override fun getUserAgent(): String {
        return ";allenex/android/PayH5/cloudclass" + "/version:" + AppUtils.getAppVersionName(
            AppUtils.getAppPackageName()
        )
    }

    override fun getCurrentUserAccount(): String {
        return ""
    }

    /**
     * Reads from the same CookieManager that setCookie writes to, so cookies Sonic stores are
     * visible to later requests.
     */
    override fun getCookie(url: String?): String? {
        return CookieManager.getInstance().getCookie(url)
    }

    /**
     * Returning true makes every URL eligible for Sonic handling.
     */
    override fun isSonicUrl(url: String?): Boolean {
        return true
    }

    override fun getHostDirectAddress(url: String?): String? {
        return null
    }

    /**
     * All levels, including info and error, are written with Log.d, so every message appears at
     * debug priority.
     */
    override fun log(tag: String?, level: Int, message: String) {
        when (level) {
            4 -> {
                //info
                Log.d(tag, message)
            }
            6 -> {
                //error
                Log.d(tag, message)
            }
            else -> {
                //debug   warn 等级
                Log.d(tag, message)
            }
        }
    }

    override fun createWebResourceResponse(
        mimeType: String?,
        encoding: String?,
        data: InputStream?,
        headers: Map<String, String>?
    ): Any? {
        val response = WebResourceResponse(mimeType, encoding, data)
        // Headers are attached only on API 21 and later; older devices get the body without them.
        if (Build.VERSION.SDK_INT >= 21) {
            response.responseHeaders = headers
        }
        return response
    }

    /**
     * Runs the task on ThreadUtils' single-thread executor, so posted tasks run one at a time; the
     * null result is discarded.
     */
    override fun postTaskToThread(task: Runnable, delayMillis: Long) {
        ThreadUtils.executeBySingle(object : ThreadUtils.SimpleTask<Any?>() {
            override fun doInBackground(): Any? {
                task.run()
                return null
            }

            override fun onSuccess(result: Any?) {

            }
        })
    }


    override fun isNetworkValid(): Boolean {
        return NetworkUtils.isConnected()
    }

    /**
     * Errors are only logged with their code and URL.
     */
    override fun notifyError(client: SonicSessionClient?, url: String, errorCode: Int) {
        Log.d(TAG, "errorCode -> $errorCode url -> $url")
    }

    /**
     * Returns false without writing when the URL is empty or the cookie list is null or empty;
     * otherwise sets each cookie string on the URL and returns true.
     */
    override fun setCookie(url: String?, cookies: List<String>?): Boolean {
        if (!TextUtils.isEmpty(url) && cookies != null && cookies.size > 0) {
            val cookieManager = CookieManager.getInstance()
            for (cookie in cookies) {
                cookieManager.setCookie(url, cookie)
            }
            return true
        }
        return false
    }

    override fun showToast(text: CharSequence?, duration: Int) {

    }


    /**
     * Builds separator + "Sonic" + separator, trims it, and makes that directory under the app
     * cache dir. With "/" the name is "/Sonic/", nothing is trimmed, and File resolves it to
     * cacheDir/Sonic.
     */
    public override fun getSonicCacheDir(): File {
        return File.separator.run {
            plus(
                "Sonic$this"
            ).let {
                // Trim loop: start moves past leading characters at or below space until one is
                // not, then end moves back past trailing ones; an all-blank name leaves start past
                // end.
                var start = 0
                var end = it.length - 1
                var startFlag = false
                while (start <= end) {
                    val index = if (!startFlag) start else end
                    val trim = it[index] <= ' '
                    if (!startFlag) {
                        if (!trim) startFlag = true else start++
                    } else {
                        if (!trim) break else end--
                    }
                }
                // end + 1 because subSequence excludes its end index; an all-blank input gives an
                // empty name.
                it.subSequence(start, end + 1).toString()
            }
        }.let {
            File(context.cacheDir, it).apply {
                // mkdir creates just this one level, since cacheDir is its parent.
                if (!this.exists()) mkdir()
            }
        }
    }


}
