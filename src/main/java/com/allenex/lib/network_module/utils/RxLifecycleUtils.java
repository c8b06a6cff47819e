/*
 * Provides an AutoDispose converter that disposes an Rx subscription when the given lifecycle
 * owner reaches the matching end event of the lifecycle state it subscribed in, e.g. ON_STOP for
 * one made in onStart.
 */
package com.allenex.lib.network_module.utils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * 订阅随生命周期结束而取消
 */
public class RxLifecycleUtils {

    private RxLifecycleUtils() {
    }

    public static <T> AutoDisposeConverter<T> bindLifecycle(LifecycleOwner lifecycleOwner) {
        // Pass the result to the stream's as(...) operator before subscribing.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner));
    }
}
