package com.allenex.lib.base_module.model

import com.allenex.lib.base_module.utils.NetworkUtils
import com.allenex.lib.base_module.utils.ObjectUtils

suspend fun <T> StateMixin<T>.simpleRequest(
    checkNetWork: Boolean = true,//是否检查网络
    checkEmpty: Boolean = true,//是否检查empty
    request: suspend () -> T?
) {
    if (checkNetWork && !NetworkUtils.isConnected()) {
        noNetWork()
        return
    }
    loading()
    try {
        val result = request()
        if (checkEmpty) {
            if (ObjectUtils.isNotEmpty(result)) {
                success(result!!)
            } else {
                empty()
            }

        } else {
            success(result)
        }
    } catch (e: Exception) {
        error(e)
    }
}
