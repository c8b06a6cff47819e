/*
 * Adds whole-screen states: loading, content, and empty, error, no-network and no-permission
 * states that each carry a message.
 */
package com.allenex.lib.live_module.mvp;

public interface IStatusView extends IBaseView {

    void showLoading();

    void showContent();

    void showEmpty(String emptyMsg);

    void showError(String errorMsg);

    void showNoNetwork(String noNetMsg);

    void showNoPermission(String message);

}
