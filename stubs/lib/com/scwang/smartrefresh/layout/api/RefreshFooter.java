/*
 * Stand-in for SmartRefreshLayout 1.1.3 (com.scwang.smartrefresh, not served by any registry here):
 * the footer shown while loading more.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
