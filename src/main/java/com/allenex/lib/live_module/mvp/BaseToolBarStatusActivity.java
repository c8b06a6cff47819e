/*
 * Implements IStatusView over the toolbar activity by finding the MultipleStatusView whose id
 * getStatusId returns and routing each state to it. Every show method does nothing when that view
 * is absent. A non-empty message selects a custom view for that state, built once and reused with
 * the new text; a null or empty message uses the status view's built-in layout.
 */
package com.allenex.lib.live_module.mvp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.allenex.lib.network_module.mvp.IStatusView;

/**
 * 统一处理了各种状态
 */
public abstract class BaseToolBarStatusActivity extends BaseToolBarActivity implements IStatusView {
    /**
     * Each is built on the first call with a message for its state and reused after that.
     */
    private CustomEmptyView customEmptyView;
    private CustomErrorView customErrorView;
    private CustomNoNetworkView customNoNetworkView;
    private CustomNoPermissionView customNoPermissionView;
    protected MultipleStatusView mainStatusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up after super.onCreate, which has already set the content view.
        mainStatusView = findViewById(getStatusId());
        if (mainStatusView == null) {
            return;
        }
        // Retry clicks in the status view go to onRetryClick, which does nothing unless a subclass
        // overrides it.
        mainStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetryClick();
            }
        });
    }

    protected void onRetryClick() {
    }

    /**
     * Id of the MultipleStatusView in the layout; if none is found, every state call becomes a
     * no-op.
     */
    protected abstract int getStatusId();

    @Override
    public void showLoading() {
        if (mainStatusView == null) {
            return;
        }
        mainStatusView.showLoading();
    }

    @Override
    public void showEmpty(String message) {
        if (mainStatusView == null) {
            return;
        }
        // TextUtils.isEmpty treats null and "" alike, so both pick the default layout;
        // showEmpty("No data") instead creates customEmptyView once and shows it with that text.
        if (TextUtils.isEmpty(message)) {
            mainStatusView.showEmpty();
        } else {
            if (customEmptyView == null) {
                customEmptyView = new CustomEmptyView(mainStatusView.getContext());
            }
            customEmptyView.setMessage(message);
            mainStatusView.showEmpty(customEmptyView, MultipleStatusView.DEFAULT_LAYOUT_PARAMS);
        }
    }

    @Override
    public void showError(String message) {
        if (mainStatusView == null) {
            return;
        }

        if (TextUtils.isEmpty(message)) {
            mainStatusView.showError();
        } else {
            if (customErrorView == null) {
                customErrorView = new CustomErrorView(mainStatusView.getContext());
            }
            customErrorView.setMessage(message);
            mainStatusView.showError(customErrorView, MultipleStatusView.DEFAULT_LAYOUT_PARAMS);
        }
    }

    @Override
    public void showNoNetwork(String message) {
        if (mainStatusView == null) {
            return;
        }
        if (TextUtils.isEmpty(message)) {
            mainStatusView.showNoNetwork();
        } else {
            if (customNoNetworkView == null) {
                customNoNetworkView = new CustomNoNetworkView(mainStatusView.getContext());
            }
            customNoNetworkView.setMessage(message);
            mainStatusView.showNoNetwork(customNoNetworkView, MultipleStatusView.DEFAULT_LAYOUT_PARAMS);
        }
    }

    @Override
    public void showNoPermission(String message) {
        if (mainStatusView == null) {
            return;
        }
        if (TextUtils.isEmpty(message)) {
            mainStatusView.showNoPermission();
        } else {
            if (customNoPermissionView == null) {
                customNoPermissionView = new CustomNoPermissionView(mainStatusView.getContext());
            }
            customNoPermissionView.setMessage(message);
            mainStatusView.showNoPermission(customNoPermissionView, MultipleStatusView.DEFAULT_LAYOUT_PARAMS);
        }
    }

    @Override
    public void showContent() {
        if (mainStatusView == null) {
            return;
        }
        mainStatusView.showContent();
    }
}
