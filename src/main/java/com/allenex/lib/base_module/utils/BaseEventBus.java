/*
 * Holds one app-wide serialized PublishSubject that any thread can post to and observe.
 */
package com.allenex.lib.base_module.utils;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App全局使用的EventBus
 */
public class BaseEventBus {
    public static final Subject<Object> sub = PublishSubject.create().toSerialized();
}
