/*
 * Fragment base that inflates the layout named by getLayoutId, keeps the root in mView, and then
 * runs initView followed by initData once the view exists. Subclasses can replace inflation by
 * overriding getLayoutView; whatever it returns becomes mView.
 */
package com.allenex.lib.base_module.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 基础Fragment：mView为根布局
 */
public abstract class BaseFragment extends Fragment {

    protected View mView;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Subclasses, including BaseEmptyViewFragment, search this root for their child views.
        mView = getLayoutView(inflater, container, getLayoutId());
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before initData, so views are found and set up before any data step
        // touches them.
        initView();
        initData();
    }

    protected View getLayoutView(LayoutInflater inflater, ViewGroup container, int layoutId) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutId, container, false);
    }

    protected boolean isViewBinding() {
        return false;
    }
}
