/*
 * A ScrollView that turns on fill-viewport, so a short child is stretched to at least the scroll
 * view's height.
 */
package com.allenex.app.dongaoacc.newVersion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 我的页面：可滚动的头部与列表
 */
public class CEHeadZoomScrollView extends ScrollView {

    public CEHeadZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
    }
}
