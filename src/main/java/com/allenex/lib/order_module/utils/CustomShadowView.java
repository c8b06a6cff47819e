/*
 * FrameLayout that paints a white rounded rectangle with a soft grey shadow behind its children.
 * The constructor sets up one Paint with a blurred shadow layer and switches the view to a
 * software layer. On every pass, dispatchDraw recomputes the inset rectangle from the current size
 * before letting the children draw over it.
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
 * 显示阴影效果
 */
public class CustomShadowView extends FrameLayout {

    private Paint mPaint;
    private RectF rect;


    public CustomShadowView(Context context) {
        this(context, null);
    }

    public CustomShadowView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public CustomShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);

        mPaint.setShadowLayer(getResources().getDimensionPixelSize(R.dimen.x5),0,0, Color.parseColor("#404e5f6f"));
        // Before API 28, hardware-accelerated canvases ignore shadow layers on shapes, so a
        // software layer keeps the shadow visible, at the cost of software drawing.
        setLayerType(View.LAYER_TYPE_SOFTWARE,mPaint);
    }

    /**
     * 先绘制带阴影的背景, 再绘制子 View
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // 根据绑定的控件的大小, 算出背景应该绘制的矩形的区域
        int margin = getResources().getDimensionPixelSize(R.dimen.x8);
        // Insetting all sides by the x8 dimension leaves room inside the view bounds for the x5
        // blur to show. For example, a 300 by 100 view with a margin of 16 gives a rectangle from
        // 16 to 284 across and 16 to 84 down.
        rect = new RectF(margin, margin, getWidth() - margin, getHeight() - margin);

        //绘制圆角, rx 和 ry 分别是 radius , 水平半径和垂直半径
        int radius = getResources().getDimensionPixelSize(R.dimen.y10);
        canvas.drawRoundRect(rect, radius, radius, mPaint);

        // Calling super after the background makes the children draw on top of it.
        super.dispatchDraw(canvas);
    }

    /**
     * The background is painted in dispatchDraw because a ViewGroup skips onDraw by default, so
     * this override adds nothing.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


    }
}
