/*
 * An error callback that shows a fixed toast on the held BaseEmptyView.
 */
package com.allenex.lib.base_module.model

import com.allenex.lib.base_module.core.BaseEmptyView

internal class StateMixinSimpleDialogLoadingToastObserverClosure1x2(private val iView: BaseEmptyView) : Function1<Throwable, Unit> {
    /**
     * The Throwable is ignored, so every failure shows the same message.
     */
    override fun invoke(it: Throwable) {
        iView.showToast("服务器异常")
    }
}
