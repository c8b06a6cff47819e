/*
 * Binds a MultipleStatusView, found by the id a subclass supplies, once the fragment's view is
 * created, and routes each IView state call (loading, empty, error, no network, no permission,
 * content) to it. A retry click on that view calls onRetryClick, which subclasses may override.
 * For the four message-taking states, an empty message shows the status view's default state,
 * while a non-empty one fills a per-state custom view and passes that in. If the layout has no
 * view with the returned id, every state call does nothing.
 */
package com.allenex.lib.live_module.mvp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allenex.lib.live_module.mvp.CustomEmptyView;
import com.allenex.lib.live_module.mvp.CustomErrorView;
import com.allenex.lib.live_module.mvp.CustomNoNetworkView;
import com.allenex.lib.live_module.mvp.CustomNoPermissionView;
import com.allenex.lib.live_module.mvp.MultipleStatusView;
import com.allenex.lib.network_module.mvp.IView;

/**
 * <p>Description  : Fragment的基类，展示当前各种状态的View.<p/>
 */
public abstract class BaseStatusFragment extends AbstractLazyLoadFragment implements IView {

    /**
     * Null until onViewCreated, and stays null when getStatusId names no view in the layout, which
     * is why every show method checks it first.
     */
    protected MultipleStatusView mainStatusView;

    /**
     * Each custom view is created on the first non-empty message for its state, using the status
     * view's context, and then reused with only its message replaced.
     */
    protected CustomEmptyView customEmptyView;
    protected CustomErrorView customErrorView;
    protected CustomNoNetworkView customNoNetworkView;
    protected CustomNoPermissionView customNoPermissionView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up again on every view creation, so a recreated view replaces the reference held
        // from the previous one.
        mainStatusView = view.findViewById(getStatusId());
        if (mainStatusView != null) {
            mainStatusView.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetryClick();
                }
            });
        }
    }

    /**
     * 获取状态View根布局的id
     */
    protected abstract int getStatusId();

    public MultipleStatusView getStatusView(){
        return mainStatusView;
    }

    /**
     * Empty by default; it runs from the retry listener registered in onViewCreated.
     */
    protected void onRetryClick() {
        //供子类重写
    }

    @Override
    public void showLoading() {
        if (mainStatusView != null) {
            mainStatusView.showLoading();
        }
    }



    @Override
    public void showEmpty(String msg) {

        if (mainStatusView != null) {
            // TextUtils.isEmpty is true for both null and "", so showEmpty(null) and showEmpty("")
            // fall back to the default empty view, while showEmpty("No data") goes to the custom
            // branch.
            if (TextUtils.isEmpty(msg)) {
                mainStatusView.showEmpty();
            } else {
                if (customEmptyView == null) {
                    customEmptyView = new CustomEmptyView(mainStatusView.getContext());
                }
                customEmptyView.setMessage(msg);
                // The same custom view instance is passed on every call, so a second message
                // overwrites the first rather than adding a new view.
                mainStatusView.showEmpty(customEmptyView, mainStatusView.DEFAULT_LAYOUT_PARAMS);
            }
        }
    }

    @Override
    public void showError(String msg) {
        if (mainStatusView != null) {
            if (TextUtils.isEmpty(msg)) {
                mainStatusView.showError();
            } else {
                if (customErrorView == null) {
                    customErrorView = new CustomErrorView(mainStatusView.getContext());
                }
                customErrorView.setMessage(msg);
                mainStatusView.showError(customErrorView, mainStatusView.DEFAULT_LAYOUT_PARAMS);
            }
        }
    }

    @Override
    public void showNoNetwork(String msg) {
        if (mainStatusView != null) {
            if (TextUtils.isEmpty(msg)) {
                mainStatusView.showNoNetwork();
            } else {
                if (customNoNetworkView == null) {
                    customNoNetworkView = new CustomNoNetworkView(mainStatusView.getContext());
                }
                customNoNetworkView.setMessage(msg);
                mainStatusView.showNoNetwork(customNoNetworkView, mainStatusView.DEFAULT_LAYOUT_PARAMS);
            }
        }
    }

    @Override
    public void showNoPermission(String msg) {
        if (mainStatusView != null) {
            if (TextUtils.isEmpty(msg)) {
                mainStatusView.showNoPermission();
            } else {
                if (customNoPermissionView == null) {
                    customNoPermissionView = new CustomNoPermissionView(mainStatusView.getContext());
                }
                customNoPermissionView.setMessage(msg);
                mainStatusView.showNoPermission(customNoPermissionView, mainStatusView.DEFAULT_LAYOUT_PARAMS);
            }
        }
    }

    @Override
    public void showContent() {
        if (mainStatusView != null) {
            mainStatusView.showContent();
        }
    }

}
