/*
 * Turns a stream of BaseRes responses into a stream of their bodies. checkBeanResTransformer fails
 * the stream with an ApiException when a response does not report success, and objTransformer maps
 * each response that passes to its getBody() value. baseRes2ObjTransformer chains the two in that
 * order, so a body is extracted only from successful responses.
 */
package com.allenex.lib.network_module.provider;

import com.allenex.lib.base_module.http.bean.BaseRes;
import com.allenex.lib.base_module.http.error.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

/**
 * 解析数据实体的工具类
 */
public class BaseResTransformers
{

	private BaseResTransformers()
	{
		//no instance
	}

	/**
	 * 解析数据
	 */
	public static <T> ObservableTransformer<BaseRes<T>, T> baseRes2ObjTransformer()
	{
		return new ObservableTransformer<BaseRes<T>, T>()
		{
			@Override
			public ObservableSource<T> apply(Observable<BaseRes<T>> upstream)
			{
				// The check must run first, because after objTransformer only the body is left and
				// the BaseRes needed to build the ApiException is gone.
				return upstream
						.compose(checkBeanResTransformer())
						.compose(BaseResTransformers.<T>objTransformer());
			}
		};
	}

	/**
	 * 判断请求是否成功，失败时抛出 ApiException
	 */
	public static <T extends BaseRes> ObservableTransformer<T, T> checkBeanResTransformer()
	{
		return new ObservableTransformer<T, T>()
		{
			@Override
			public ObservableSource<T> apply(Observable<T> upstream)
			{
				return upstream.map(new Function<T, T>()
				{
					@Override
					public T apply(T t) throws Exception
					{
						if(!t.isSuccess()){
							// Throwing inside map turns this response into an onError signal that
							// carries the whole response.
							throw new ApiException(t);
						}
						return t;
					}
				});
			}
		};
	}

	/**
	 * 解析数据
	 */
	private static <T> ObservableTransformer<BaseRes<T>, T> objTransformer()
	{
		return new ObservableTransformer<BaseRes<T>, T>()
		{
			@Override
			public ObservableSource<T> apply(Observable<BaseRes<T>> upstream)
			{
				return upstream.map(new Function<BaseRes<T>, T>()
				{
					@Override
					public T apply(BaseRes<T> res) throws Exception
					{
						return res.getBody();
					}
				});
			}
		};
	}
}
