/*
 * Fragment counterpart of the activity base: it wraps a view under the root mView in an
 * EmptyViewLayout when asked and maps page states onto it. It also keeps a waiting dialog tied to
 * the host activity and collects RxJava disposables for cleanup. Unlike the activity, wrapping is
 * not automatic: a subclass calls initEmptyViewLayout once the root view exists, for example from
 * initView. The dialog is dismissed when the view is destroyed, and subscriptions are cleared when
 * the fragment itself is destroyed.
 */
package com.allenex.lib.base_module.core;

import android.app.ProgressDialog;
import android.view.View;

import com.allenex.lib.base_module.utils.ToastUtils;
import com.allenex.lib.view.emptyview.EmptyViewLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 带空页面（加载中、空、异常）的Fragment
 */
public abstract class BaseEmptyViewFragment extends BaseFragment implements BaseEmptyView {

    protected EmptyViewLayout mEmptyViewLayout;
    private ProgressDialog mWaitingDialog;
    private CompositeDisposable mCompositeDisposable;

    /**
     * 用空页面包裹id对应的View
     */
    public void initEmptyViewLayout(int viewId) {
        // mView is set in onCreateView, so a call made earlier, or with an id that is not under
        // the root, returns without wrapping and leaves the state calls as no-ops.
        View view = mView == null ? null : mView.findViewById(viewId);
        if (view == null) {
            return;
        }
        mEmptyViewLayout = EmptyViewLayout.wrap(view);
        mEmptyViewLayout.setOnErrorButtonClickListener(v -> errorButtonListener());
        setEmptyView(mEmptyViewLayout);
    }

    protected void setEmptyView(EmptyViewLayout emptyViewLayout) {
    }

    public void errorButtonListener() {
        // The default retry only returns the view to loading; override it to start the reload as
        // well.
        showLoading();
    }

    @Override
    public void showLoading() {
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
        // Network and data errors share one view and one message setter.
        showDataError(msg);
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
    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showWaiting() {
        // With no host activity there is no context for the dialog, so the call is ignored.
        if (getActivity() == null) {
            return;
        }
        // The dialog is built with the activity context on first use and reused afterwards.
        if (mWaitingDialog == null) {
            mWaitingDialog = new ProgressDialog(getActivity());
            mWaitingDialog.setMessage("加载中...");
            mWaitingDialog.setCanceledOnTouchOutside(false);
        }
        mWaitingDialog.show();
    }

    public void showDialogLoading() {
        showWaiting();
    }

    public void hideOtherLoading() {
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
    }

    public void addSubscribe(Disposable disposable) {
        // The container is created on the first subscription.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void userLoginOtherPlace(String msg) {
    }

    @Override
    public void onDestroyView() {
        // Dismissing here keeps the dialog from staying on screen while the fragment has no view.
        hideOtherLoading();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mCompositeDisposable != null) {
            // clear disposes every added subscription but, unlike dispose, leaves the container
            // usable for later additions.
            mCompositeDisposable.clear();
        }
        super.onDestroy();
    }
}
