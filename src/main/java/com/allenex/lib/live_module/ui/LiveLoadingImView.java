/*
 * Covers the chat area with either a loading indicator or an error panel with a retry button.
 * showImLoading and showImLoadingError switch between the two child panels, while hideImLoading
 * hides the whole frame that holds them. A tap on the retry button is passed to the listener set
 * with setOnRetryClickListener.
 */
package com.allenex.lib.live_module.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.ContentLoadingProgressBar;

import com.allenex.lib.live_module.R;

/**
 * @description : im加载图标布局
 */
public class LiveLoadingImView extends FrameLayout implements View.OnClickListener {
    private FrameLayout frameChat;
    private LinearLayout chatLayoutLoading;
    private ContentLoadingProgressBar pbLoading;
    private LinearLayout chatLayoutError;
    private ImageView appViewIv;
    private Button chatErrorBtn;
    /**
     * Package-visible. It is null until set, and while null, retry taps are ignored.
     */
    RetryClickListener retryClickListener;

    public void setOnRetryClickListener(RetryClickListener retryClickListener) {
        this.retryClickListener = retryClickListener;
    }

    public LiveLoadingImView(Context context) {
        this(context, null);
    }

    public LiveLoadingImView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveLoadingImView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.live_im_loading, this);
        initView();
    }

    private void initView() {
        frameChat =  findViewById(R.id.frame_chat);
        chatLayoutLoading =  findViewById(R.id.layout_loading);
        pbLoading =  findViewById(R.id.pb_loading);
        chatLayoutError =  findViewById(R.id.layout_error);
        appViewIv =  findViewById(R.id.img_error);
        chatErrorBtn =  findViewById(R.id.btn_error);
        chatErrorBtn.setOnClickListener(this);
    }

    /**
     * Switches only the two child panels and leaves the outer frame's visibility as it is.
     */
    public void showImLoading() {
        chatLayoutLoading.setVisibility(VISIBLE);
        chatLayoutError.setVisibility(GONE);
    }

    public void hideImLoading() {
        // Hides the outer frame, which takes both panels with it.
        frameChat.setVisibility(GONE);
    }

    /**
     * The error panel replaces the loading panel.
     */
    public void showImLoadingError() {
        chatLayoutLoading.setVisibility(GONE);
        chatLayoutError.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Only the retry button triggers the callback.
        if (v.getId() == R.id.btn_error) {
            //重新加载
            if (retryClickListener != null) {
                retryClickListener.retryClick();
            }
        }
    }

    public interface RetryClickListener {
        void retryClick();
    }
}
