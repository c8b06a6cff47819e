/*
 * Creates the presenter and attaches this activity, via an unchecked cast to V, before
 * super.onCreate runs. Subclasses must therefore implement V. The presenter is detached after
 * super.onDestroy, and a null presenter is skipped.
 */
package com.allenex.lib.base_module.mvp;

import android.os.Bundle;

import com.allenex.lib.base_module.core.BaseEmptyViewActivity;

/**
 * 基础mvp
 */
public abstract class BaseMvpActivity<P extends BaseContract.BasePresenter<V>, V extends BaseContract.BaseView> extends BaseEmptyViewActivity {

    protected P mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        super.onCreate(savedInstanceState);
    }

    protected abstract P initPresenter();

    @Override
    protected int getStatusId() {
        return -1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
