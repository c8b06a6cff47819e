/*
 * A fragment that owns a presenter for its whole lifecycle. The presenter is created and attached
 * in onCreate and detached in onDestroy. The subclass must implement V, because the fragment
 * passes itself as the view. initPresenter may return null, in which case no presenter is used.
 */
package com.allenex.lib.base_module.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.allenex.lib.base_module.core.BaseEmptyViewFragment;

/**
 * 基础mvp Fragment
 */
public abstract class BaseMvpFragment<P extends BaseContract.BasePresenter<V>, V extends BaseContract.BaseView> extends BaseEmptyViewFragment {

    /**
     * This stays null when initPresenter returns null, and it is still set after onDestroy.
     */
    protected P mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
    }

    protected abstract P initPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
