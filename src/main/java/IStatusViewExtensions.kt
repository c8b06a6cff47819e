/*
 * Extension functions on BaseEmptyView switch it between empty, error and no-network states.
 * simpleRequest runs one suspend request through a network check, a loading state and IO
 * execution, then picks the view or callback for the outcome.
 */
package com.allenex.lib.base_module.model

import com.allenex.lib.base_module.core.BaseEmptyView
import com.allenex.lib.base_module.utils.NetworkUtils
import com.allenex.lib.base_module.utils.ObjectUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *页面状态拓展对象
 */


//空数据视图
fun BaseEmptyView.showEmpty() {
    showEmpty()
}

//异常静态视图
fun BaseEmptyView.showError() {
    showDataError(null)
}

//无网络视图
fun BaseEmptyView.showNoNetwork() {
    showNetError(null)
}

/**
 * 网络请求统一处理泛型函数，只支持有直接返回结果的接口
 */


suspend fun <T> BaseEmptyView.simpleRequest(
    checkNetWork: Boolean = true,
    checkEmpty: Boolean = true,
    showToastFailed: Boolean = false,
    showLoading: Boolean = true,
    request: suspend () -> T?, //请求,返回类型与onSuccess必须一致
    onSuccessEmpty: ((T?) -> Unit)? = null,
    onSuccess: (T) -> Unit //成功回调
) {
    // The try yields the request's value, and both failure branches use return, so no result
    // handling runs after them.
    val result = try {
        //先检查网络
        if (checkNetWork && !NetworkUtils.isConnected()) {
            //需要弹窗处理失败错误
            if (showToastFailed) {
                showToast("您的网络好像有问题!")
            } else {
                //显示无网络布局
                showNoNetwork()
            }
            return
        }

        showLoading() //显示loading
        // The request runs on the IO dispatcher, and the callbacks below run back on the caller's
        // context.
        withContext(Dispatchers.IO) {
            request.invoke()
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so a cancelled coroutine stops instead of showing the error
        // layout.
        if (e is CancellationException) throw e
        if (showToastFailed) {
            showToast("请求失败")
        }
        showError() //显示异常布局
        return
    }
    //是否需要检查data内容是否为空
    try {
        if (checkEmpty) {
            // onSuccess gets the value only when ObjectUtils.isNotEmpty accepts it; otherwise a
            // toast or the empty layout is shown.
            if (ObjectUtils.isNotEmpty(result)) {
                onSuccess(result!!)
            } else {
                if (showToastFailed) {
                    showToast("服务器数据为null")
                } else {
                    showEmpty() //显示空布局
                }
            }
        } else {
            // With checkEmpty false, onSuccess is never called, and the raw result, possibly null,
            // goes to onSuccessEmpty if it is set.
            onSuccessEmpty?.invoke(result)
        }
    } catch (e: Exception) {
    }
}
