/*
 * Passes the data, null included, unchanged to the supplied onSuccess function.
 */
package com.allenex.lib.base_module.model

internal class StateMixinSimpleDialogLoadingToastObserverClosure1x4<T>(private val onSuccess: (T?) -> Unit) : Function1<T?, Unit> {
    override fun invoke(data: T?) {
        onSuccess(data)
    }
}
