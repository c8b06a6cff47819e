/*
 * Adapts response streams for RxJava 2 and routes their errors to screens or toasts.
 * simpleTransformer and checkResponseResult test a BaseBean's success flag, while
 * normalTransformer compares a string code with a per-platform success code; on failure each turns
 * the item into an onError with ApiException or ServerErrorStringCode. supportSchedulers and
 * showLoadingTransformer are meant to be stacked with these through compose. DealThrowable plugs
 * into ErrorHandler.BaseViewError, and its two concrete subclasses decide whether errors go to the
 * page's error views or to toasts.
 */
package com.allenex.lib.base_module.http;

import android.view.View;

import com.allenex.lib.base_module.core.BaseEmptyView;
import com.allenex.lib.base_module.http.error.ApiException;
import com.allenex.lib.base_module.http.error.ErrorHandler;
import com.allenex.lib.base_module.utils.ToastUtils;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 接口结果的统一处理：外层校验、线程切换、错误分类
 */
public class RxUtils {

    private RxUtils() {
    }

    /**
     * 校验外层，成功取出body，失败抛出ApiException；io线程请求，主线程回调
     */
    public static <T> ObservableTransformer<BaseBean<T>, T> simpleTransformer() {
        // map sits before observeOn, so unwrapping and the success check happen before the hop.
        // Only the subscriber's onNext and onError move to the main thread, so UI code in them is
        // safe to run.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .map(bean -> {
                    // Throwing inside map ends the stream with onError. The subscriber gets an
                    // ApiException carrying the response's code and msg instead of a body.
                    if (!bean.isSuccess()) {
                        throw new ApiException(bean.getCode(), bean.getMsg());
                    }
                    return bean.getBody();
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 校验外层，保留外层
     */
    public static <T> ObservableTransformer<BaseBean<T>, BaseBean<T>> checkResponseResult() {
        // No scheduler is applied here, so threading is left to the caller, for example by also
        // composing supportSchedulers.
        return upstream -> upstream.map(bean -> {
            if (!bean.isSuccess()) {
                throw new ApiException(bean.getCode(), bean.getMsg());
            }
            return bean;
        });
    }

    /**
     * io线程请求，主线程回调
     */
    public static <T> ObservableTransformer<T, T> supportSchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * showLoading runs in the onSubscribe callback. Placed downstream of subscribeOn, it runs on
     * the thread that called subscribe rather than on an io thread. view must not be null.
     */
    public static <T> ObservableTransformer<T, T> showLoadingTransformer(BaseEmptyView view) {
        return upstream -> upstream.doOnSubscribe(disposable -> view.showLoading());
    }

    public static <T> ObservableTransformer<BaseNormalBean<T>, T> simpleNormalTransformer() {
        // A response passes only when its code is exactly "200".
        return normalTransformer("200");
    }

    public static <T> ObservableTransformer<JLBaseNormalBean<T>, T> simpleJLNormalTransformer() {
        // The B type parameter of normalTransformer is inferred as JLBaseNormalBean, which
        // compiles only because that type extends BaseNormalBean.
        return normalTransformer("200");
    }

    public static <T> ObservableTransformer<BJBaseNormalBean<T>, T> simpleBJNormalTransformer() {
        // This platform uses "1" as its success code instead of "200".
        return normalTransformer("1");
    }

    /**
     * 监管平台：code为successCode时取出data，否则抛出ServerErrorStringCode
     */
    private static <T, B extends BaseNormalBean<T>> ObservableTransformer<B, T> normalTransformer(String successCode) {
        return upstream -> upstream.map(bean -> {
            // The constant is the receiver of equals, so a null code does not throw
            // NullPointerException; it simply fails the check. For example, code "500" with
            // message "x" ends the stream with ServerErrorStringCode("500", "x", data).
            if (!successCode.equals(bean.getCode())) {
                throw new ServerErrorStringCode(bean.getCode(), bean.getMessage(), bean.getData());
            }
            return bean.getData();
        });
    }

    public static Throwable checkThrowable(Throwable throwable) {
        return ErrorHandler.checkThrowable(throwable);
    }

    /**
     * 防重复点击
     */
    public static void clicksNotRepeat(View view, long duration, TimeUnit unit, Consumer<View> consumer) {
        // The duration is cut down to whole seconds before being passed on. 1500 ms becomes 1
        // second, and 500 ms becomes 0.
        com.allenex.lib.network_module.utils.RxUtils.clicksNotRepeat(view, unit.toSeconds(duration), consumer);
    }

    /**
     * 按网络异常、数据异常、其它异常分别处理（分类同ErrorHandler）
     */
    public abstract static class DealThrowable extends ErrorHandler.BaseViewError {

        /**
         * A second reference to the same view, so subclasses can use it. It may be null, which is
         * why every subclass checks it first.
         */
        protected BaseEmptyView view;

        public DealThrowable(BaseEmptyView view) {
            super(view);
            this.view = view;
        }

        @Override
        protected void dataError(ApiException e) {
            // The cast chooses the Throwable overload, so ApiException data errors from the parent
            // reach the same handler as every other data error.
            dataError((Throwable) e);
        }

        /**
         * Subclasses implement one handler for each category: network, data and other.
         */
        protected abstract void netError(Throwable e);

        protected abstract void dataError(Throwable e);

        protected abstract void otherError(Throwable e);
    }

    /**
     * 在页面上显示异常
     */
    public static class SimpleDealThrowable extends DealThrowable {

        public SimpleDealThrowable(BaseEmptyView view) {
            super(view);
        }

        @Override
        protected void netError(Throwable e) {
            // Without a view there is nothing to show, so the error is dropped.
            if (view != null) view.showNetError(e.getMessage());
        }

        @Override
        protected void dataError(Throwable e) {
            if (view != null) view.showDataError(e.getMessage());
        }

        @Override
        protected void otherError(Throwable e) {
            // Uncategorised errors reuse the data-error display, using the exception's own
            // message.
            if (view != null) view.showDataError(e.getMessage());
        }
    }

    /**
     * 吐司提示异常
     */
    public static class SimpleToastThrowable extends DealThrowable {

        public SimpleToastThrowable(BaseEmptyView view) {
            super(view);
        }

        private void toast(String msg) {
            // With no view, the app-wide toast is used, so this handler also works outside a page.
            if (view == null) {
                ToastUtils.showToast(msg);
            } else {
                view.showToast(msg);
            }
        }

        @Override
        protected void netError(Throwable e) {
            // The exception's message is ignored, and a fixed no-network text is shown instead.
            toast(ErrorHandler.TOAST_NO_NETWORK_ERROR_MSG);
        }

        @Override
        protected void dataError(Throwable e) {
            toast(e.getMessage());
        }

        @Override
        protected void otherError(Throwable e) {
            // A fixed generic text is used here, unlike dataError, which shows the server's
            // message.
            toast(ErrorHandler.TOAST_COMM_ERROR_MSG);
        }
    }
}
