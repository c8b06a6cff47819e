/*
 * RelativeLayout host for floating like bubbles whose only added behavior is clear, which stops
 * every child's animations before removing the children.
 */
package com.example.im_mudule.animate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 点赞时飘起的气泡，clear() 停止并移除所有气泡
 */
public class BalloonFlyingLayout extends RelativeLayout {

    public BalloonFlyingLayout(Context context) {
        this(context, null);
    }

    public BalloonFlyingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clear() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Both the property animator and any view Animation are stopped, so no child keeps
            // animating after it is detached.
            child.animate().cancel();
            child.clearAnimation();
        }
        removeAllViews();
    }
}
