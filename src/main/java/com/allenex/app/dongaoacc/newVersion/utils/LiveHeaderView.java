package com.allenex.app.dongaoacc.newVersion.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.allenex.app.dongaoacc.R;
import com.allenex.lib.base_module.view.BaseImageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

/**
 * Pull-to-refresh header for the SmartRefreshLayout library. It inflates its own layout into
 * itself and, while a refresh runs, uses Glide to show a loading image in head_img.
 */
public class LiveHeaderView extends InternalAbstract {

    private BaseImageView head_img;

    public LiveHeaderView(Context context) {
        this(context, null);
    }

    public LiveHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Because this view is passed as the root, the layout is attached to it and the returned
        // view is this header, where head_img is looked up.
        View inflate = LayoutInflater.from(context).inflate(R.layout.ce_app_live_refresh_head,LiveHeaderView.this);
        head_img = inflate.findViewById(R.id.head_img);
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        super.onFinish(refreshLayout, success);
        // The library takes this return value as the delay in milliseconds before the header
        // closes, so the finished state stays visible for 500 ms.
        return 500;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            // Only the refreshing state loads the image; in other states the image is left as it
            // was.
            case Refreshing:
                Glide.with(this).load(R.drawable.home_loading).into(head_img);
                break;
        }
    }
}
