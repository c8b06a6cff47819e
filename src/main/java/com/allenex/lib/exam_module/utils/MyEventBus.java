/*
 * Two shared event buses; the serialized subjects accept posts from any thread and deliver only
 * events posted after subscribing.
 */
package com.allenex.lib.exam_module.utils;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class MyEventBus {

    public static final Subject<Object> sub = PublishSubject.create().toSerialized();
    public static final Subject<Object> subjectOfFace = PublishSubject.create().toSerialized();
}
