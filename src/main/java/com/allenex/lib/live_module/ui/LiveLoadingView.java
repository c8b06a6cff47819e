/*
 * Overlay that plays a looping loading animation with a progress bar and a message, plus two error
 * panels: one for a failed server connection and one for a network failure, each with a retry
 * button and a back button. Callers reveal an error panel with connectedServerError or
 * netWorkError. The socket, video and permission methods only change the loading message. Clicks
 * go through onClick to the registered OnErrorClickListener, and a retry hides its error panel and
 * shows the loading layout again only when the listener reports success. The animation starts in
 * the constructor and is stopped and restarted by setVisibility.
 */
package com.allenex.lib.live_module.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.allenex.lib.live_module.R;

/**
 * 加载与异常界面
 */
public class LiveLoadingView extends FrameLayout implements View.OnClickListener {

    /**
     * Receives retry and back clicks; while it is null, clicks on the error panels do nothing.
     */
    OnErrorClickListener onErrorClickListener;

    public void setOnErrorClickListener(OnErrorClickListener onErrorClickListener) {
        this.onErrorClickListener = onErrorClickListener;
    }

    /**
     * 加载布局
     */
    private LinearLayout layoutLoading;
    /**
     * 加载动画
     */
    private ImageView ivLoading;
    /**
     * Read from ivLoading's drawable, so img_loading in the layout must hold an AnimationDrawable
     * or the cast in the constructor throws.
     */
    private final AnimationDrawable animation;
    /**
     * 加载进度
     */
    private ProgressBar loadingProgressBar;
    /**
     * 加载信息
     */
    private TextView tvLoadingMessage;
    /**
     * 异常布局
     */
    private FrameLayout layoutError;
    /**
     * 关闭按钮
     */
    private ImageView errorBack;
    /**
     * 图
     */
    private ImageView appViewIv;
    /**
     * 消息
     */
    private TextView appMessageTv;

    private Button liveConnectErrorBtn;

    private ImageView networkErrorBack;
    private Button liveNonetworkBtn;

    /**
     * 网络异常布局
     */
    private FrameLayout layoutNetworkError;

    public LiveLoadingView(Context context) {
        this(context, null);
    }

    public LiveLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflation has to come before initView, which finds the child views in the inflated
        // layout, and before the drawable is read.
        View.inflate(context, R.layout.live_loading_layout, this);
        initView();
        animation = (AnimationDrawable) ivLoading.getDrawable();
        animation.start();
    }

    private void initView() {

        this.layoutLoading = findViewById(R.id.ll_layout_loading);
        this.ivLoading = findViewById(R.id.img_loading);
        this.loadingProgressBar = findViewById(R.id.progressBar_loading);
        this.tvLoadingMessage = findViewById(R.id.tv_loading_message);


        this.layoutError = findViewById(R.id.framlayout_error);
        this.errorBack = findViewById(R.id.img_error_back);
        this.appViewIv = findViewById(R.id.img_app_view);
        this.appMessageTv = findViewById(R.id.tv_app_message);
        this.liveConnectErrorBtn = findViewById(R.id.bt_connect_error);


        this.layoutNetworkError = findViewById(R.id.framlayout_network_error);
        this.networkErrorBack = findViewById(R.id.img_network_error_back);
        this.liveNonetworkBtn = findViewById(R.id.bt_live_nonetwork);


        // All four buttons share this view as their listener, and onClick tells them apart by id.
        this.liveConnectErrorBtn.setOnClickListener(this);
        this.liveNonetworkBtn.setOnClickListener(this);
        this.networkErrorBack.setOnClickListener(this);
        this.errorBack.setOnClickListener(this);
    }

    /**
     * 设置加载进度
     */
    public void setProgress(int progress) {
        // Does nothing if the layout has no progressBar_loading view.
        if (loadingProgressBar != null) {
            loadingProgressBar.setProgress(progress);
        }
    }

    /**
     * 连接服务器失败
     */
    public void connectedServerError() {
        // Only shows the panel and leaves the loading layout's visibility unchanged; the panel is
        // hidden again only by a successful retry from its own button.
        layoutError.setVisibility(VISIBLE);
    }

    /**
     * 网络错误
     */
    public void netWorkError() {
        layoutNetworkError.setVisibility(VISIBLE);
    }

    /**
     * socket连接错误提示
     */
    public void connectedSocketError() {
        // Replaces the loading message without showing an error panel.
        tvLoadingMessage.setText("socket连接失败");
    }

    /**
     * 视频播放器连接错误提示
     */
    public void connectedVideoError() {
        tvLoadingMessage.setText("视频加载失败");
    }

    @Override
    public void setVisibility(int visibility) {
        // GONE stops the animation, while VISIBLE and INVISIBLE both restart it. The null checks
        // cover any call made before the constructor assigns animation.
        if (visibility == GONE) {
            if (animation != null) {
                animation.stop();
            }
        } else {
            if (animation != null) {
                animation.start();
            }
        }
        super.setVisibility(visibility);
    }

    /**
     * 显示权限错误
     */
    public void showPermissionError() {
        tvLoadingMessage.setText("您没有权限");
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.bt_live_nonetwork) {
            if (onErrorClickListener != null) {
                // The listener's return value decides the outcome: true hides the network error
                // panel and shows the loading layout, and false leaves the panel up so the user
                // can retry again.
                if (onErrorClickListener.onRetryClick()) {
                    layoutLoading.setVisibility(VISIBLE);
                    layoutNetworkError.setVisibility(GONE);
                }
            }
        } else if (i == R.id.bt_connect_error) {
            if (onErrorClickListener != null) {
                if (onErrorClickListener.onRetryClick()) {
                    layoutLoading.setVisibility(VISIBLE);
                    layoutError.setVisibility(GONE);
                }
            }
        } else if (i == R.id.img_network_error_back || i == R.id.img_error_back) {
            if (onErrorClickListener != null) {
                onErrorClickListener.backClick();
            }
        }
    }

    /**
     * Implemented by the host to perform the retry and to handle leaving the screen.
     */
    public interface OnErrorClickListener {
        /**
         * @return true:成功  false:失败
         */
        boolean onRetryClick();

        void backClick();
    }
}
