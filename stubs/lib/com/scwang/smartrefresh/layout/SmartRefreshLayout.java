/*
 * Stand-in for SmartRefreshLayout 1.1.3 (com.scwang.smartrefresh, not served by any registry here):
 * a layout around one content view; pulling down while the content is at its top calls the refresh
 * listener, pulling up at its bottom calls the load-more listener, and finishRefresh/finishLoadMore
 * end them. The header hears each state change.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

/**
 * Unlike SmartRefreshLayout, nothing here follows the finger. A drag past the touch slop jumps
 * straight to Refreshing or Loading, with no pull-to-trigger states and no animation. No footer
 * view is shown, and the header stays hidden except while refreshing.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private final int touchSlop;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private SimpleMultiPurposeListener multiPurposeListener;
    private RefreshHeader header;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private RefreshState state = RefreshState.None;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        return this;
    }

    public RefreshLayout setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /**
     * This rate and the two after it are ignored here. In the library, they scale how far the pull
     * moves and where it triggers.
     */
    public RefreshLayout setDragRate(float rate) {
        return this;
    }

    public RefreshLayout setHeaderMaxDragRate(float rate) {
        return this;
    }

    public RefreshLayout setHeaderTriggerRate(float rate) {
        return this;
    }

    public RefreshLayout setRefreshHeader(RefreshHeader refreshHeader) {
        if (header instanceof View) {
            removeView((View) header);
        }
        header = refreshHeader;
        if (refreshHeader instanceof View) {
            addView((View) refreshHeader, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            ((View) refreshHeader).setVisibility(GONE);
        }
        return this;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private void moveTo(RefreshState newState) {
        RefreshState old = state;
        state = newState;
        if (header != null) {
            header.onStateChanged(this, old, newState);
            ((View) header).setVisibility(newState == RefreshState.Refreshing ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return handle(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        handle(ev);
        return true;
    }

    private boolean handle(MotionEvent ev) {
        View content = content();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && state == RefreshState.None) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && enableRefresh && (content == null || !content.canScrollVertically(-1))) {
                moveTo(RefreshState.Refreshing);
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh(this);
                }
                return true;
            }
            if (-dy > touchSlop && enableLoadMore && !noMoreData && (content == null || !content.canScrollVertically(1))) {
                moveTo(RefreshState.Loading);
                if (multiPurposeListener != null) {
                    multiPurposeListener.onFooterMoving(null, true, 1f, 0, 0, 0);
                }
                if (onLoadMoreListener != null) {
                    onLoadMoreListener.onLoadMore(this);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (header != null) {
            header.onFinish(this, true);
        }
        moveTo(RefreshState.None);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(this::finishRefresh, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        moveTo(RefreshState.None);
        return this;
    }

    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(this::finishLoadMore, delayed);
        return this;
    }

    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore();
    }

    public RefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        return finishLoadMore();
    }
}
