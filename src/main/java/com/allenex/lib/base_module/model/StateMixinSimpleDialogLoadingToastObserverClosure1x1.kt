/*
 * A no-argument callback that tells the held BaseEmptyView to show its loading state each time it
 * runs.
 */
package com.allenex.lib.base_module.model

import com.allenex.lib.base_module.core.BaseEmptyView

internal class StateMixinSimpleDialogLoadingToastObserverClosure1x1(private val iView: BaseEmptyView) : Function0<Unit> {
    override fun invoke() {
        iView.showLoading()
    }
}
