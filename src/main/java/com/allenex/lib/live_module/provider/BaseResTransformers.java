/*
 * Unwraps BaseRes responses in RxJava 2 streams. checkBeanResTransformer turns an unsuccessful
 * response into an ApiException error, and objTransformer maps each remaining response to its
 * body. baseRes2ObjTransformer chains the two in that order, so a body is only read from responses
 * that passed the check.
 */
package com.allenex.lib.live_module.provider;

import com.allenex.lib.live_module.bean.BaseRes;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

public class BaseResTransformers {

    private BaseResTransformers() {
    }

    /**
     * 获取实体,并判断api调用,成功时,返回内部数据
     */
    public static <T> ObservableTransformer<BaseRes<T>, T> baseRes2ObjTransformer() {
        return new ObservableTransformer<BaseRes<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseRes<T>> upstream) {
                return upstream.compose(checkBeanResTransformer()).compose(objTransformer());
            }
        };
    }

    /**
     * 判断返回值是否成功，决定是否抛出异常.
     */
    public static <T extends BaseRes> ObservableTransformer<T, T> checkBeanResTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.map(new Function<T, T>() {
                    @Override
                    public T apply(T t) throws Exception {
                        // The exception thrown inside map reaches downstream as onError and ends
                        // the stream, so a response whose isSuccess() is false never reaches
                        // objTransformer.
                        if (!t.isSuccess()) {
                            throw new ApiException(t);
                        }
                        return t;
                    }
                });
            }
        };
    }


    /**
     * It is private, so outside this class it is only used through baseRes2ObjTransformer, after
     * the success check.
     */
    private static <T> ObservableTransformer<BaseRes<T>, T> objTransformer() {
        return new ObservableTransformer<BaseRes<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseRes<T>> upstream) {
                return upstream.map(new Function<BaseRes<T>, T>() {
                    @Override
                    public T apply(BaseRes<T> tBaseRes) throws Exception {
                        // In RxJava 2 a null body returned here becomes a NullPointerException
                        // error instead of an emitted item.
                        return tBaseRes.getBody();
                    }
                });
            }
        };
    }
}
