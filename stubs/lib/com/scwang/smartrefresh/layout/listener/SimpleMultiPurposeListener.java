/*
 * Stand-in for SmartRefreshLayout 1.1.3 (com.scwang.smartrefresh, not served by any registry here):
 * the footer's movement while pulling up.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class SimpleMultiPurposeListener {
    public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
    }
}
