/*
 * Used by simpleDialogLoadingToastObserver to fill the StateCallbacks builder. A missing network
 * is reported as a toast, a null success payload still reaches onSuccess as null, and each state
 * that reaches onFinish ends with showContent.
 */
package com.allenex.lib.base_module.model

import com.allenex.lib.base_module.core.BaseEmptyView

/**
 * Describe : 常规观察者(loading,empty,error,success,successNull,noNetwork(toast),finish)
 */
internal class StateMixinSimpleDialogLoadingToastObserverClosure<T>(
    private val view: BaseEmptyView,
    private val onSuccess: (T?) -> Unit
) : (StateCallbacks<T>.Builder) -> Unit {

    override operator fun invoke(observeAllCallback: StateCallbacks<T>.Builder) {
        observeAllCallback.onLoading = StateMixinSimpleDialogLoadingToastObserverClosure1x1(view)
        observeAllCallback.onError(StateMixinSimpleDialogLoadingToastObserverClosure1x2(view))
        observeAllCallback.onEmpty(StateMixinSimpleDialogLoadingToastObserverClosure1x3(view))
        observeAllCallback.onSuccess(StateMixinSimpleDialogLoadingToastObserverClosure1x4(onSuccess))
        observeAllCallback.onSuccessNull { onSuccess(null) }
        observeAllCallback.onNoNetwork {
            view.showToast( "您的网络好像有问题!")
        }
        observeAllCallback.onFinish {
            view.showContent()
        }
    }
}
