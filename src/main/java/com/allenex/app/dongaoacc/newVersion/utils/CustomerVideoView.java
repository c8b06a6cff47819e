/*
 * Measures a VideoView to the size its parent's spec gives for both sides and ignores the video's
 * aspect ratio, so the picture fills the space and may stretch.
 */
package com.allenex.app.dongaoacc.newVersion.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 开屏广告视频：铺满父布局
 */
public class CustomerVideoView extends VideoView {

    public CustomerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
