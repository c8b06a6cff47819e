/*
 * Loading view that inflates its layout into itself, keeps the Lottie view with id loading, and
 * ties its animation to visibility: VISIBLE plays the animation and any other visibility pauses
 * it.
 */
package com.allenex.lib.live_module.mvp;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.allenex.lib.live_module.R;

public class CustomLoadIngView extends FrameLayout {

    private LottieAnimationView mLoadingView;
    private AnimationDrawable mLoadingViewDrawable;

    public CustomLoadIngView(Context context) {
        this(context, null);
    }

    public CustomLoadIngView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLoadIngView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final View view = inflate(context, R.layout.multiple_status_custom_loading_view, this);
        mLoadingView = view.findViewById(R.id.loading);
        // Takes the loading_view id, so lookups by that id find this view.
        setId(R.id.loading_view);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
           // Called after super.setVisibility, so the animation state always follows the new
           // visibility.
           mLoadingView.playAnimation();
        } else {
            mLoadingView.pauseAnimation();
        }
    }

}
