/*
 * Activity base that wraps one view of its layout in an EmptyViewLayout and routes the page-state
 * calls to it, while also owning a lazily built waiting dialog. A subclass opts in by returning a
 * view id from getStatusId; wrapping is tried on create and on content change, and happens once.
 * Every state except loading dismisses the waiting dialog first. The state calls leave the screen
 * unchanged when no view was wrapped. showToast is not implemented here, so concrete subclasses
 * supply it.
 */
package com.allenex.lib.base_module.core;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import com.allenex.lib.view.emptyview.EmptyViewLayout;

/**
 * 带空页面（加载中、空、异常）的Activity
 */
public abstract class BaseEmptyViewActivity extends BaseActivity implements BaseEmptyView {

    protected EmptyViewLayout mEmptyViewLayout;
    private ProgressDialog mWaitingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This check and the one in onContentChanged both test for null, so whichever runs first
        // with the view present does the wrapping and the other is skipped; if the view was not
        // found yet, the field stays null and a later call retries.
        if (mEmptyViewLayout == null && getStatusId() != -1) {
            initEmptyViewLayout(getStatusId());
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        if (mEmptyViewLayout == null && getStatusId() != -1) {
            initEmptyViewLayout(getStatusId());
        }
    }

    /**
     * The default of -1 means no view is wrapped, so the state methods only dismiss the waiting
     * dialog; a subclass returns the id of its content view to enable the states.
     */
    protected int getStatusId() {
        return -1;
    }

    /**
     * 用空页面包裹id对应的View
     */
    public void initEmptyViewLayout(int viewId) {
        View view = findViewById(viewId);
        // An id that is not in the current layout leaves mEmptyViewLayout null instead of failing.
        if (view == null) {
            return;
        }
        mEmptyViewLayout = EmptyViewLayout.wrap(view);
        // The retry button on the error state calls errorButtonListener.
        mEmptyViewLayout.setOnErrorButtonClickListener(v -> errorButtonListener());
        setEmptyView(mEmptyViewLayout);
    }

    /**
     * 空页面创建后的回调，子类可修改提示文字与图片
     */
    protected void setEmptyView(EmptyViewLayout emptyViewLayout) {
    }

    /**
     * 异常页面重试按钮
     */
    public void errorButtonListener() {
        // By default this only switches back to the loading view; no request is started here, so
        // an override must start the reload itself.
        showLoading();
    }

    @Override
    public void showLoading() {
        // Unlike the other states, loading leaves the waiting dialog as it is.
        if (mEmptyViewLayout != null) {
            mEmptyViewLayout.showLoading();
        }
    }

    @Override
    public void showContent() {
        hideOtherLoading();
        if (mEmptyViewLayout != null) {
            mEmptyViewLayout.showContent();
        }
    }

    @Override
    public void showEmpty() {
        hideOtherLoading();
        if (mEmptyViewLayout != null) {
            mEmptyViewLayout.showEmpty();
        }
    }

    @Override
    public void showNetError(String msg) {
        hideOtherLoading();
        if (mEmptyViewLayout != null) {
            // A network error uses the same data-error view and message as showDataError.
            mEmptyViewLayout.showDataError();
            mEmptyViewLayout.setDataErrorMessage(msg);
        }
    }

    @Override
    public void showDataError(String msg) {
        hideOtherLoading();
        if (mEmptyViewLayout != null) {
            mEmptyViewLayout.showDataError();
            mEmptyViewLayout.setDataErrorMessage(msg);
        }
    }

    @Override
    public void showWaiting() {
        // The dialog is built once and reused on later calls, and touching outside it does not
        // dismiss it.
        if (mWaitingDialog == null) {
            mWaitingDialog = new ProgressDialog(this);
            mWaitingDialog.setMessage("加载中...");
            mWaitingDialog.setCanceledOnTouchOutside(false);
        }
        // Showing a dialog on an activity that is finishing can fail because its window is going
        // away, so the call is skipped then.
        if (!isFinishing()) {
            mWaitingDialog.show();
        }
    }

    public void showDialogLoading() {
        showWaiting();
    }

    public void hideDialogLoading() {
        hideOtherLoading();
    }

    /**
     * 关闭等待弹窗
     */
    public void hideOtherLoading() {
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from outliving the activity window.
        hideOtherLoading();
        super.onDestroy();
    }
}
