package com.allenex.lib.network_module.mvp;

/**
 * MvpView 接口，包含 {@link IStatusView} 与 {@link IBaseView} 的全部方法
 */
public interface IView extends IStatusView {
}
