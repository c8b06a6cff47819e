package com.allenex.lib.base_module.http.extension

import com.allenex.lib.base_module.http.bean.BaseRes
import com.allenex.lib.base_module.http.error.ApiException
import com.allenex.lib.base_module.http.error.ErrorHandler

/**
 * 折叠http请求结果
 * @return T 如果请求成功返回Body ，否则抛出[ApiException]
 * @see [ApiException]
 */
@Throws(ApiException::class)
fun <T> BaseRes<T>.getOrThrow(): T {
    if (isSuccess) {
        return body
    } else {
        // Any non-success result becomes an ApiException carrying the server code and msg.
        throw ApiException(code, msg)
    }
}

/**
 * 折叠http请求结果
 * @return T 如果请求成功返回Body ，否则抛出[ApiException]
 * @return 空 如果是异常[ErrorHandler]会处理相应的状态
 * @deprecated "直接使用时候，网络异常网络请求会抛异常，后续优化"
 * @see [ApiException]
 */
@Deprecated("直接使用时候，网络异常网络请求会抛异常，后续优化")
fun <T> BaseRes<T>.getOrNull(): T? {
    return if (isSuccess) {
        body
    } else {
        // ErrorHandler gets the failing code first; the null that follows looks the same as a null
        // body.
        ErrorHandler.checkErrorCode(code, msg)
        null
    }
}

/**
 * 折叠http请求结果
 * @return T 如果请求成功返回 可空的Body ，否则抛出[ApiException]
 * @see [ApiException]
 */
@Throws(ApiException::class)
fun <T> BaseRes<T>.getNullableOrThrow(): T {
    if (isSuccess) {
        return body
    } else {
        throw ApiException(code, msg)

    }
}
