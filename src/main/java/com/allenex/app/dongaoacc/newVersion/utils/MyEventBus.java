package com.allenex.app.dongaoacc.newVersion.utils;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

//发布者和订阅者
public class MyEventBus {

    //创建对象sub(可以看作发布者),一直监听着，等事件发布出来后通知订阅者
    public static final Subject<Object> sub = PublishSubject.create().toSerialized();
}
