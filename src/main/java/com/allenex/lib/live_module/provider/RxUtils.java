/*
 * Static RxJava 2 helpers for Android. Some transformers move subscription to a background
 * scheduler and delivery to the main thread. Others drive an IView's loading, content and error
 * states around a request. There are also fastjson parsers that pull one key out of a JSON string,
 * and click streams built on a view's OnClickListener. The BaseRes-typed transformers reuse
 * BaseResTransformers.baseRes2ObjTransformer, so failed responses arrive as ApiException errors.
 */
package com.allenex.lib.live_module.provider;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allenex.lib.live_module.bean.BaseRes;
import com.allenex.lib.live_module.mvp.IView;
import com.allenex.lib.live_module.provider.error.ErrorHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RxUtils {

    private RxUtils() {
    }

    /**
     * The source is subscribed on the io scheduler, and every item, error and completion is
     * observed on the Android main thread.
     */
    public static <T> ObservableTransformer<T, T> io2MainSchedulers() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same as io2MainSchedulers, but the source is subscribed on the computation scheduler.
     */
    public static <T> ObservableTransformer<T, T> cpu2MainSchedulers() {
        return observable -> observable.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The two subscribeOn calls split the work. The later subscribeOn(main) makes doOnSubscribe,
     * and so showLoading, run on the main thread. The earlier subscribeOn(io) is nearest the
     * source and decides where the source itself runs.
     */
    public static <T> ObservableTransformer<T, T> showLoadingScheduler(final IView v) {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> v.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * On subscribe, showLoading runs on the main thread; the source and the BaseRes check and
     * unwrapping then run on io. After observeOn, showContent on completion and SimpleErrorBase on
     * error both run on the main thread. doOnError only observes, so the subscriber still receives
     * the error.
     */
    public static <T> ObservableTransformer<BaseRes<T>, T> simpleTransformer(final IView v) {
        return observable -> observable.subscribeOn(Schedulers.io())
                .compose(BaseResTransformers.baseRes2ObjTransformer())
                .doOnSubscribe(disposable -> v.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> v.showContent())
                .doOnError(new ErrorHandler.SimpleErrorBase(v));
    }

    /**
     * Unwraps BaseRes without touching any view. Because compose comes before subscribeOn, the
     * success check and body mapping still run on io.
     */
    public static <T> ObservableTransformer<BaseRes<T>, T> noShowLoadingNoShowContentTransformer() {
        return observable -> observable.compose(BaseResTransformers.baseRes2ObjTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Like showLoadingScheduler but shows the dialog loader; nothing in this chain hides it, so
     * pair it with hideDialogLoading or use showDialogLoadingHideFinallyScheduler.
     */
    public static <T> ObservableTransformer<T, T> showDialogLoadingScheduler(final IView v) {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> v.showDialogLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * doFinally fires once after completion, error or disposal, so the dialog is hidden however
     * the stream ends.
     */
    public static <T> ObservableTransformer<T, T> hideDialogLoading(final IView v) {
        return observable -> observable.doFinally(() -> v.hideDialogLoading());
    }

    /**
     * Combines showDialogLoadingScheduler and hideDialogLoading; doFinally sits after observeOn,
     * so on completion or error it runs on the main thread.
     */
    public static <T> ObservableTransformer<T, T> showDialogLoadingHideFinallyScheduler(final IView v) {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> v.showDialogLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> v.hideDialogLoading());
    }

    /**
     * BaseRes version of showDialogLoadingHideFinallyScheduler. An unsuccessful response ends the
     * stream as an ApiException, and the only view update is hiding the dialog.
     */
    public static <T> ObservableTransformer<BaseRes<T>, T> simpleDialogLoadingTransformer(final IView v) {
        return observable -> observable.subscribeOn(Schedulers.io())
                .compose(BaseResTransformers.baseRes2ObjTransformer())
                .doOnSubscribe(disposable -> v.showDialogLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> v.hideDialogLoading());
    }


    public static <T> ObservableTransformer<String, List<T>> parseJsonListTransformer(final String key, final Class<T> tClass) {
        return observable -> observable.map(s -> {
            // Parses the whole string as an object, takes the value under key as raw JSON text,
            // then parses that text as an array of tClass.
            List<T> items = JSONObject.parseArray(JSON.parseObject(s).getString(key), tClass);
            // A null result from parseArray becomes an empty list, since RxJava 2's map treats a
            // null return as an error.
            return items == null ? Collections.emptyList() : items;
        });
    }

    public static <T> ObservableTransformer<String, T> parseJsonTransformer(final String key, final Class<T> tClass) {
        return observable -> observable.map(s -> {
            // getObject converts the value under key to tClass; if it yields null, RxJava 2's map
            // signals a NullPointerException instead of emitting.
            return JSON.parseObject(s).getObject(key, tClass);
        });
    }

    /**
     * The runnable is run through the main-thread scheduler, so it executes on the main thread
     * whichever thread calls this. Anything it throws goes to the empty error consumer and is
     * dropped.
     */
    public static void runOnUiThread(Runnable runnable) {
        Observable.just(runnable).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Runnable>() {
                    @Override
                    public void accept(Runnable runnable) throws Exception {
                        runnable.run();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Emits a single 0L after duration milliseconds, observed on the main thread, so a subscriber
     * gets a delayed main-thread callback.
     */
    public static Observable<Long> runOnUiThreadDelay(int duration) {
        return Observable.timer(duration, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Each click emits the view; the stream never completes on its own.
     */
    public static Observable<View> clicks(View view) {
        return Observable.create(new ViewClickOnSubscribe(view));
    }

    /**
     * Uses a one-second window.
     */
    public static Observable<View> clicksNotRepeat(View view) {
        return clicksNotRepeat(view, 1);
    }

    /**
     * throttleFirst lets the first click through and drops the rest until intervalTime seconds
     * have passed. With a 1 second window, clicks at 0 s, 0.4 s and 1.2 s emit at 0 s and 1.2 s.
     */
    public static Observable<View> clicksNotRepeat(View view, long intervalTime) {
        return Observable.create(new ViewClickOnSubscribe(view)).throttleFirst(intervalTime, TimeUnit.SECONDS);
    }

    /**
     * Subscribes right away with a one-second window.
     */
    public static void clicksNotRepeat(View view, Consumer<View> onNext) {
        clicksNotRepeat(view, 1, onNext);
    }

    /**
     * The returned Disposable is discarded, so this method never disposes the subscription; errors
     * reach an empty consumer.
     */
    public static void clicksNotRepeat(View view, long intervalTime, Consumer<View> onNext) {
        clicksNotRepeat(view, intervalTime).subscribe(new Consumer<View>() {
            @Override
            public void accept(View view) throws Exception {
                onNext.accept(view);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }


    /**
     * Bridges a view's click listener into an emitter, setting one listener per subscription.
     */
    private static class ViewClickOnSubscribe implements ObservableOnSubscribe<View> {
        private View view;

        public ViewClickOnSubscribe(View view) {
            this.view = view;
        }

        @Override
        public void subscribe(final ObservableEmitter<View> e) throws Exception {
            final View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!e.isDisposed()) {
                        e.onNext(ViewClickOnSubscribe.this.view);
                    }
                }
            };
            // setOnClickListener replaces the view's previous listener, so only the latest
            // subscription on a view receives clicks. After disposal the listener stays set, and
            // the isDisposed check above keeps it from emitting.
            view.setOnClickListener(listener);
        }
    }

}
