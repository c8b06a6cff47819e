/*
 * Variant of the shadow container that paints a square-cornered white rectangle behind its
 * children, with the shadow cast upward instead of evenly around it.
 */
package com.allenex.lib.order_module.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.allenex.lib.resources_module.R;

/**
 * 显示向上的阴影效果
 */
public class CustomShadowViewOfUp extends FrameLayout {

    private Paint mPaint;
    private RectF rect;


    public CustomShadowViewOfUp(Context context) {
        this(context, null);
    }

    public CustomShadowViewOfUp(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public CustomShadowViewOfUp(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);

        // A dy of -3 pixels shifts the blur upward so it shows above the top edge, and a dx of 0
        // keeps it centred horizontally.
        mPaint.setShadowLayer(getResources().getDimensionPixelSize(R.dimen.x5),0,-3, Color.parseColor("#4097A1AA"));
        setLayerType(View.LAYER_TYPE_SOFTWARE,mPaint);
    }

    /**
     * 先绘制带阴影的背景, 再绘制子 View
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // 根据绑定的控件的大小, 算出背景应该绘制的矩形的区域
        int margin = getResources().getDimensionPixelSize(R.dimen.x8);
        // Only the top is inset by the x8 margin, so the upward shadow falls into that strip. For
        // example, a 300 by 100 view with a margin of 16 fills 0 to 300 across and 16 to 100 down.
        rect = new RectF(0, margin, getWidth(), getHeight());

        //绘制直角矩形, rx 和 ry 均为 0
        canvas.drawRoundRect(rect, 0, 0, mPaint);

        // The children draw after the background, so they cover it.
        super.dispatchDraw(canvas);
    }
}
