/*
 * A FrameLayout that paints a white rounded card with a soft grey shadow behind its children. The
 * card is inset from the view edges by a dimension resource so the blurred shadow stays inside the
 * bounds. It is drawn in dispatchDraw, which runs even though a FrameLayout skips onDraw by
 * default.
 */
package com.allenex.lib.facecheck_module.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.allenex.lib.resources_module.R;

public class CustomShadowView  extends FrameLayout {
    private RectF rect;
    private Paint mPaint;

    public CustomShadowView(Context context) {
        this(context, null);
    }

    public CustomShadowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        // 设置抗锯齿
        mPaint.setAntiAlias(true);
        // 设置画笔的颜色
        mPaint.setColor(Color.WHITE);
        //第一个参数是模糊程度、第二个参数和第三个参数是阴影的偏移、第四个参数是阴影的颜色
        mPaint.setShadowLayer(getResources().getDimensionPixelSize(R.dimen.x5), 0, 0, Color.parseColor("#404E5F6F"));
        // Shadow layers on shapes such as rounded rectangles are not drawn under hardware
        // acceleration on older Android releases, so the view renders through a software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mPaint);
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        //根据布局的左上角以及右下角的坐标来生成矩形框
        int padding = getResources().getDimensionPixelSize(R.dimen.x8);
        // Rebuilt on every draw so the card follows size changes; a 300 by 200 view with padding
        // 10 gives a card from (10,10) to (290,190).
        rect = new RectF(padding, padding, getWidth() - padding, getHeight() - padding);
        //绘制圆角矩形
        int y = getResources().getDimensionPixelSize(R.dimen.y10);
        canvas.drawRoundRect(rect, y, y, mPaint);
        // The card is drawn before super draws the children, which keeps them on top of it.
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

}
