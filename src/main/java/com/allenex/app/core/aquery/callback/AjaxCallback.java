/*
 * Base callback whose callback method does nothing; subclasses override it to receive the URL, the
 * result object and the status.
 */
package com.allenex.app.core.aquery.callback;

/**
 * 异步请求的回调，在主线程收到结果
 */
public class AjaxCallback<T> {

    public void callback(String url, T object, AjaxStatus status) {
    }
}
