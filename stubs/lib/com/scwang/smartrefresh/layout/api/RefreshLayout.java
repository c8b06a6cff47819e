/*
 * Stand-in for SmartRefreshLayout 1.1.3 (com.scwang.smartrefresh, not served by any registry here):
 * the refresh layout as its listeners see it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore();
}
