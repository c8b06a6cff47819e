/*
 * Four display callbacks, each given a reason string: a dialog, a toast, and two specific dialogs.
 */
package com.allenex.lib.live_module.mvp;

public interface ISpecialAction {
    void showDialog(String reason);

    void showToast(String reason);

    void showEasyLearnDialog(String reason);

    void showJumpProtocolDialog(String reason);
}
