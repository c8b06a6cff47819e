package com.allenex.lib.network_module.mvp;

/**
 * Page-level states, apart from the dialog loading and toasts inherited from IBaseView.
 */
public interface IStatusView extends IBaseView {
	/**
	 * show loading
	 */
	void showLoading();

	/**
	 * show content
	 */
	void showContent();

	/**
	 * show no network
	 */
	void showNoNetwork(String msg);

	/**
	 * show empty
	 */
	void showEmpty(String msg);

	/**
	 * show error
	 */
	void showError(String msg);

	/**
	 * show no permission
	 */
	void showNoPermission(String msg);

}
