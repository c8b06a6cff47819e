/*
 * Swaps between the layout's own children and one status view. Each show method hides every child,
 * then adds a single status view with the retry listener as its click handler. showContent removes
 * that view and makes the children visible again.
 */
package com.allenex.lib.live_module.mvp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * 内容与加载中、空、出错、无网络、无权限各状态视图之间切换；状态视图上的点击为重试
 */
public class MultipleStatusView extends RelativeLayout {

    /**
     * This instance is shared; showStatus copies it into new params before addView, so it is never
     * attached to a view itself.
     */
    public static final RelativeLayout.LayoutParams DEFAULT_LAYOUT_PARAMS =
            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    private View statusView;
    private OnClickListener onRetryClickListener;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener;
    }

    public void showLoading() {
        // The no-argument show methods build a new status view on every call, while the overloads
        // accept any view and params.
        showStatus(new CustomLoadIngView(getContext()), DEFAULT_LAYOUT_PARAMS);
    }

    public void showEmpty() {
        showEmpty(new CustomEmptyView(getContext()), DEFAULT_LAYOUT_PARAMS);
    }

    public void showEmpty(View view, ViewGroup.LayoutParams params) {
        showStatus(view, params);
    }

    public void showError() {
        showError(new CustomErrorView(getContext()), DEFAULT_LAYOUT_PARAMS);
    }

    public void showError(View view, ViewGroup.LayoutParams params) {
        showStatus(view, params);
    }

    public void showNoNetwork() {
        showNoNetwork(new CustomNoNetworkView(getContext()), DEFAULT_LAYOUT_PARAMS);
    }

    public void showNoNetwork(View view, ViewGroup.LayoutParams params) {
        showStatus(view, params);
    }

    public void showNoPermission() {
        showNoPermission(new CustomNoPermissionView(getContext()), DEFAULT_LAYOUT_PARAMS);
    }

    public void showNoPermission(View view, ViewGroup.LayoutParams params) {
        showStatus(view, params);
    }

    public void showContent() {
        // Every child is set VISIBLE, including one that was GONE before a status was shown.
        removeStatusView();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(VISIBLE);
        }
    }

    private void showStatus(View view, ViewGroup.LayoutParams params) {
        // The old status view is removed first, so it is replaced rather than hidden along with
        // the other children.
        removeStatusView();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(GONE);
        }
        statusView = view;
        // The listener is read at this point, so setting it later does not reach a status view
        // already on screen.
        statusView.setOnClickListener(onRetryClickListener);
        addView(statusView, new RelativeLayout.LayoutParams(params));
    }

    private void removeStatusView() {
        if (statusView != null) {
            removeView(statusView);
            statusView = null;
        }
    }
}
