/*
 * Used by simpleObserver. It maps the loading, error, empty and no-network states onto the
 * matching BaseEmptyView screens, and on a non-null success it runs onSuccess before showContent.
 */
package com.allenex.lib.base_module.model

import com.allenex.lib.base_module.core.BaseEmptyView

internal class StateMixinSimpleObserverClosure<T>(
    private val view: BaseEmptyView,
    private val onSuccess: (T) -> Unit
) : (StateCallbacks<T>.Builder) -> Unit {

    override operator fun invoke(observeAllCallback: StateCallbacks<T>.Builder) {
        observeAllCallback.onLoading = { view.showLoading() }
        observeAllCallback.onError { view.showDataError(  "服务器异常")}
        observeAllCallback.onEmpty { view.showEmpty() }
        observeAllCallback.onSuccess {
            onSuccess(it as T)
            view.showContent()
        }
        observeAllCallback.onNoNetwork { view.showNetError( "您的网络好像有问题!") }
    }
}
