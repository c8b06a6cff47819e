/*
 * Declares view callbacks for a modal loading dialog and for toast messages.
 */
package com.allenex.lib.network_module.mvp;

/**
 * 基本View
 */
public interface IBaseView
{
	void showDialogLoading();

	void hideDialogLoading();

	void showToast(String msg);

	void showToast(int resID);
}
