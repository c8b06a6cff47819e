/*
 * Presenter base that follows its owner's lifecycle: on create it keeps the owner and, when the
 * owner is itself an IView, a weak reference to it; on destroy it drops that reference. Subclasses
 * reach the view through getMvpView, which throws when no view is attached, and tie Rx streams to
 * the owner with bindLifecycle.
 */
package com.allenex.lib.live_module.mvp;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.allenex.lib.network_module.mvp.IView;
import com.allenex.lib.network_module.utils.RxLifecycleUtils;
import com.uber.autodispose.AutoDisposeConverter;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class BasePresenter<V extends IView> implements IPresenter<V> {
    /**
     * Weak, so a presenter that outlives its view does not keep the view reachable.
     */
    private WeakReference<V> v;
    protected LifecycleOwner lifecycleOwner;

    @Override
    public void onCreate(LifecycleOwner owner) {
        if (owner instanceof IView) {
            attachView((V) owner);
        }
        lifecycleOwner = owner;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        detachView();
    }

    @Override
    public void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event) {
    }

    private void attachView(V view) {
        v = new WeakReference<>(view);
    }

    private void detachView() {
        if (v != null && v.get() != null) {
            v.clear();
        }
        v = null;
    }

    protected V getMvpView() {
        if (v != null && v.get() != null) {
            return v.get();
        }
        throw new IllegalStateException("v can not be null");
    }

    @Override
    public boolean isViewAttached() {
        return v != null && v.get() != null;
    }

    protected <T> AutoDisposeConverter<T> bindLifecycle() {
        // Needs onCreate to have run first; before that the owner is null and this throws.
        Objects.requireNonNull(lifecycleOwner, "lifecycleOwner == null");
        return RxLifecycleUtils.bindLifecycle(lifecycleOwner);
    }

}
