package com.allenex.webview_module.interfaces

/**
 * Des： js 交互 响应校验
 */
interface ResponseCallback {
    /**
     * Js 返回数据
     *
     * @param data
     */
    fun callback(data: Any?)
}
