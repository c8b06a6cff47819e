/*
 * Base view contract for toasts, by resource or text, and a loading dialog.
 */
package com.allenex.lib.live_module.mvp;

public interface IBaseView {

    void showToast(int resId);

    void showToast(String message);

    void showDialogLoading();

    void hideDialogLoading();
}
