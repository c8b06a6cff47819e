/*
 * Presenter contract that is also a lifecycle observer: the annotations route the owner's
 * ON_CREATE and ON_DESTROY events to onCreate and onDestroy, and every event, with its type, to
 * onLifecycleChanged.
 */
package com.allenex.lib.live_module.mvp;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.allenex.lib.network_module.mvp.IView;

public interface IPresenter<V extends IView>  extends LifecycleObserver {

    boolean isViewAttached();

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate(LifecycleOwner owner);

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner);

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event);
}
