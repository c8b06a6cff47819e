/*
 * The presenter is created after super.onCreate; createPresenter may return null, which skips
 * registration, and getPresenter returns null until onCreate has run.
 */
package com.allenex.lib.live_module.mvp;

import android.os.Bundle;

/**
 * Presenter随Activity的生命周期：onCreate时创建并注册为生命周期观察者
 */
public abstract class BaseMvpActivity<P extends IPresenter> extends BaseToolBarStatusActivity {

    private P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            getLifecycle().addObserver(presenter);
        }
    }

    protected abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }
}
