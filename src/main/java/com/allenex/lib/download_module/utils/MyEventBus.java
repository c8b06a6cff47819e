/*
 * One shared, serialized RxJava PublishSubject; subscribers receive only events posted after they
 * subscribe.
 */
package com.allenex.lib.download_module.utils;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class MyEventBus {
    public final static Subject<Object> sub = PublishSubject.create().toSerialized();
}
