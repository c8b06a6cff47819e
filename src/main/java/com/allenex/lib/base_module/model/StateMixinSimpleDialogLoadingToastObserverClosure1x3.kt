/*
 * A no-argument callback that shows a fixed toast on the held BaseEmptyView each time it runs.
 */
package com.allenex.lib.base_module.model

import com.allenex.lib.base_module.core.BaseEmptyView

internal class StateMixinSimpleDialogLoadingToastObserverClosure1x3(private val iView: BaseEmptyView) : Function0<Unit> {
    override fun invoke() {
        iView.showToast("服务器异常，数据为空")
    }
}
