/*
 * Forces a RelativeLayout into a fixed aspect ratio by rewriting one measure spec from the other
 * before normal measurement.
 */
package com.allenex.lib.live_module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RatioRelativeLayout extends RelativeLayout {

    //比例
    private float scaleDown = 16;
    private float scaleUp = 9;
    private boolean byWidth = true;

    public RatioRelativeLayout(Context context) {
        super(context);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (byWidth) {
            // Height becomes exactly width × scaleUp / scaleDown, truncated: a 1080px width gives
            // 1080 × 9 / 16 = 607.5, which is measured as exactly 607px.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * this.scaleUp / this.scaleDown), MeasureSpec.EXACTLY);
        } else {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(heightMeasureSpec) * this.scaleUp / this.scaleDown), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
