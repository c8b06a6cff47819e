/*
 * Three process-wide subjects shared by the play screen. toSerialized lets several threads call
 * onNext without overlapping deliveries, and because these are PublishSubjects, subscribers get
 * only events sent after they subscribe.
 */
package com.allenex.lib.play_module.utils;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 播放页内的消息：sub 同步（"sync"），subswitch 切换课件（["switch", 课件json]），subConnect 网络变化（44暂停）
 */
public class MyEventBus {
    public final static Subject<Object> sub = PublishSubject.create().toSerialized();
    public final static Subject<Object> subswitch = PublishSubject.create().toSerialized();
    public final static Subject<Object> subConnect = PublishSubject.create().toSerialized();
}
