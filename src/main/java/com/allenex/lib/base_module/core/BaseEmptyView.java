/*
 * Declares the page-state calls a screen implements: switching among loading, content, empty and
 * error views, plus a toast and a blocking waiting dialog.
 */
package com.allenex.lib.base_module.core;

/**
 * 页面状态：加载中、内容、空、网络异常、数据异常
 */
public interface BaseEmptyView {

    void showLoading();

    void showContent();

    void showEmpty();

    void showNetError(String msg);

    void showDataError(String msg);

    void showToast(String msg);

    void showWaiting();
}
