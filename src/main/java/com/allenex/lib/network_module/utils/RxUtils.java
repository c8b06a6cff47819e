/*
 * Collects RxJava 2 helpers for Android. They include transformers that run work on io or
 * computation threads and deliver results on the main thread, some of which show and hide an IView
 * loading indicator or unwrap BaseRes bodies through BaseResTransformers. The rest are fastjson
 * field parsers, main-thread task helpers, and click streams built on ViewClickOnSubscribe,
 * optionally throttled.
 */
package com.allenex.lib.network_module.utils;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allenex.lib.base_module.http.bean.BaseRes;
import com.allenex.lib.network_module.mvp.IView;
import com.allenex.lib.network_module.provider.BaseResTransformers;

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

/**
 * rxjava工具类
 */

public class RxUtils
{
	/**
	 * 构造传进来时用个 private 私有化，防止实例化。
	 */
	private RxUtils()
	{
		//no instance
	}

	public static <T> ObservableTransformer<T, T> io2MainSchedulers()
	{
		return upstream -> upstream.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}
	
	public static <T> ObservableTransformer<T, T> cpu2MainSchedulers()
	{
		return upstream -> upstream.subscribeOn(Schedulers.computation())
				.observeOn(AndroidSchedulers.mainThread());
	}
	
	public static <T> ObservableTransformer<T, T> showLoadingScheduler(IView view)
	{
		// The inner subscribeOn(io) runs the upstream work, while the outer subscribeOn(main)
		// makes the subscription, and with it the showLoading callback, happen on the main thread.
		return upstream -> upstream.subscribeOn(Schedulers.io())
				.doOnSubscribe(disposable -> view.showLoading())
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread());
	}

	public static <T> ObservableTransformer<BaseRes<T>, T> noShowLoadingNoShowContentTransformer()
	{
		// Unwraps BaseRes bodies without touching any view; an unsuccessful response arrives as an
		// ApiException error.
		return upstream -> upstream.compose(BaseResTransformers.<T>baseRes2ObjTransformer())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	public static <T> ObservableTransformer<T, T> showDialogLoadingScheduler(IView view)
	{
		return upstream -> upstream.subscribeOn(Schedulers.io())
				.doOnSubscribe(disposable -> view.showDialogLoading())
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread());
	}

	public static <T> ObservableTransformer<T, T> hideDialogLoading(IView view)
	{
		// doFinally runs after completion, after an error or on disposal, so the dialog is hidden
		// however the stream ends.
		return upstream -> upstream
						.doFinally(() -> view.hideDialogLoading());
	}

	public static <T> ObservableTransformer<T, T> showDialogLoadingHideFinallyScheduler(IView view)
	{
		return upstream -> upstream.subscribeOn(Schedulers.io())
				.doOnSubscribe(disposable -> view.showDialogLoading())
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.doFinally(() -> view.hideDialogLoading());
	}

	public static <T> ObservableTransformer<BaseRes<T>, T> simpleDialogLoadingTransformer(IView view)
	{
		// Uses the same thread order as showDialogLoadingScheduler, with the BaseRes check and
		// unwrap applied to the io-side stream before the dialog hooks.
		return upstream -> upstream.subscribeOn(Schedulers.io())
				.compose(BaseResTransformers.baseRes2ObjTransformer())
				.doOnSubscribe(disposable -> view.showDialogLoading())
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.doFinally(() -> view.hideDialogLoading());
	}

	public static <T> ObservableTransformer<String, List<T>> parseJsonListTransformer(final String key, final Class<T> clazz)
	{
		return upstream -> upstream.map(applyJson -> {
			// For {"items":[...]} with key "items", the array is parsed into clazz elements. A
			// null parse result becomes an empty list, because RxJava 2 map may not emit null.
			List<T> tList = JSONObject.parseArray(JSON.parseObject(applyJson).getString(key), clazz);
			return tList==null? Collections.<T>emptyList() : tList;
		});
	}

	public static <T> ObservableTransformer<String, T> parseJsonTransformer(final String key, final Class<T> clazz)
	{
		// When the key is absent, getObject yields null, which RxJava 2 map reports as an error.
		return upstream -> upstream.map(applyJson -> JSON.parseObject(applyJson).getObject(key, clazz));
	}

	/**
	 * 在主线程执行任务
	 * @param runnable Runnable
	 */
	public static void runOnUiThread(Runnable runnable) {
		// The runnable is scheduled on the main thread, and the empty error consumer swallows any
		// exception it throws.
		Observable.just(runnable).subscribeOn(AndroidSchedulers.mainThread()).subscribe(Runnable::run, throwable -> {
		});
	}

	/**
	 * 在主线程延期执行任务
	 * @param delayMilliseconds 延迟毫秒数
	 */
	public static Observable<Long> runOnUiThreadDelay(int delayMilliseconds) {
		// Emits a single 0L after the delay, on the main thread; nothing is scheduled until the
		// caller subscribes.
		return Observable.timer(delayMilliseconds, TimeUnit.MILLISECONDS)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	public static Observable<View> clicks(View view){
		return Observable.create(new RxUtils.ViewClickOnSubscribe(view));
	}

	/**
	 * 内部类，为 clicks / clicksNotRepeat 方法服务
	 */
	private static class ViewClickOnSubscribe implements ObservableOnSubscribe<View>{
		private View view;

		public ViewClickOnSubscribe(View view) {
			this.view = view;
		}

		@Override
		public void subscribe(final ObservableEmitter<View> emitter) throws Exception {
			// setOnClickListener replaces any listener already on the view. Clicks after disposal
			// are dropped by the isDisposed check, and the item emitted is the wrapped view rather
			// than the clicked argument.
			View.OnClickListener onClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!emitter.isDisposed()){
						emitter.onNext(view);
					}
				}
			};
			view.setOnClickListener(onClickListener);
		}
	}

	/**
	 * 防重复点击封装
	 * @param view
	 * @param consumer
	 */
	public static void clicksNotRepeat(View view, Consumer<View> consumer){
		clicksNotRepeat(view, 1L, consumer);
	}

	/**
	 * 防重复点击封装
	 * @param view
	 * @param second
	 * @param consumer
	 */
	public static void clicksNotRepeat(View view, long second, Consumer<View> consumer){
		// An exception thrown by consumer ends the subscription through the empty error handler,
		// so later clicks are no longer delivered.
		clicksNotRepeat(view, second).subscribe(consumer, (e) -> {});
	}

	/**
	 * 防重复点击封装
	 * @param view
	 * @return
	 */
	public static Observable<View> clicksNotRepeat(View view){
		return clicksNotRepeat(view, 1L);
	}
	/**
	 * 防重复点击封装
	 * @param view
	 * @param second
	 * @return
	 */
	public static Observable<View> clicksNotRepeat(View view, long second){
		// throttleFirst passes the first click and drops the others within the window. With second
		// set to 1, clicks at 0 ms, 400 ms and 1200 ms deliver the first and the third.
		return Observable.create(new RxUtils.ViewClickOnSubscribe(view)).throttleFirst(second, TimeUnit.SECONDS);
	}
}
