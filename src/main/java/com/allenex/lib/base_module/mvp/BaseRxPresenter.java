/*
 * A presenter base that keeps a view reference and collects Rx subscriptions. attachView sets the
 * view. detachView disposes every subscription added with addSubscribe, then clears the view.
 */
package com.allenex.lib.base_module.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 基础presenter：持有view，管理订阅
 */
public abstract class BaseRxPresenter<V extends BaseContract.BaseView> implements BaseContract.BasePresenter<V> {

    protected V mView;
    private CompositeDisposable mCompositeDisposable;

    protected void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            // The container is created on first use, so a presenter that never subscribes never
            // allocates one.
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    protected void unSubscribe() {
        if (mCompositeDisposable != null) {
            // clear disposes everything but leaves the container usable, so a re-attached
            // presenter can add subscriptions again.
            mCompositeDisposable.clear();
        }
    }

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        unSubscribe();
        // The view is null after detach, so callbacks that may arrive late must check mView before
        // using it.
        this.mView = null;
    }
}
