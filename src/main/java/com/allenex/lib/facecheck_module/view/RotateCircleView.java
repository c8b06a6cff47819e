/*
 * A circular loading indicator made of a ring with two opposite 90-degree arcs that spin while
 * running. While running without an error it also draws a thinner second ring whose two 30-degree
 * arcs turn the other way. setProgress starts an endless five-second linear ValueAnimator whose
 * update listener stores the current angle and invalidates, and onDraw derives every radius from
 * the current view height on each frame. checkError switches the first ring and its arcs to the
 * error color and suppresses the second ring on the next draw. cancel stops the animator. Stroke
 * width and colors come from XML attributes, with built-in defaults.
 */
package com.allenex.lib.facecheck_module.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.allenex.lib.facecheck_module.R;

public class RotateCircleView extends View {
    private int width;
    private int DEFAULT_BG_COLOR = 0xffd9eafe;
    private int bgColor;
    private int DEFAULT_ROTATE_COLOR = 0xff3b8efe;
    private int ERROR_COLOR = 0xffff5002;

    private int rotateColor;
    private Paint bgPiant;
    private float DEFAULT_WIDTH = 20;
    private Context context;
    private int circleRadius;
    private int circleRadiusB;
    private int space;//外圆与边缘的间距
    private int startAngle;
    private int endAngle = 360;
    private ValueAnimator animator;
    private int animatAngel;//转动过的角度
    private boolean isRunning;
    private int startAnimatAngel=-90;
    private int sweepAngle=90;
    private boolean isError;
    private int DEFAULT_MODE;


    public RotateCircleView(Context context) {
        this(context,null);
    }

    public RotateCircleView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RotateCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取自定义属性
        this.context=context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RotateCircleView);
        // getDimension returns pixels, and the default of 20 is used as a raw pixel value.
        width = (int) typedArray.getDimension(R.styleable.RotateCircleView_circleline_width,DEFAULT_WIDTH);
        bgColor = typedArray.getInt(R.styleable.RotateCircleView_bg_color, DEFAULT_BG_COLOR);
        rotateColor = typedArray.getInt(R.styleable.RotateCircleView_rotate_color, DEFAULT_ROTATE_COLOR);
        // The first ring sits four stroke widths in from the top and bottom; width 20 gives space
        // 80.
        space=4*width;
        typedArray.recycle();
        init();
    }
    private void init() {
        bgPiant = new Paint();
        bgPiant.setStrokeWidth(width);
        bgPiant.setStyle(Paint.Style.STROKE);//空心的效果
        bgPiant.setAntiAlias(true);
    }

    public void setProgress() {
        isError=false;
        // A repeated call while already running only clears the error flag, and the existing
        // animator keeps going.
        if (!isRunning) {
            isRunning = true;
            // startAngle is never assigned, so it keeps its default of 0 and the angle runs from 0
            // to 360 each cycle.
            animator = ValueAnimator.ofInt(startAngle, endAngle);
            animator.setDuration(5000);
            animator.setRepeatMode(ValueAnimator.RESTART);//模式为重新开始
            animator.setRepeatCount(ValueAnimator.INFINITE);//设置重复动画的次数,-1表示无限循环
            animator.setInterpolator(new LinearInterpolator());//插值器
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    //动画一直在跑
                    animatAngel= (int) animation.getAnimatedValue();
                    //请求重绘，重新调用ondarw
                    invalidate();
                }
            });
            animator.start();
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Taken from the height, so the ring stays circular in a wider view: height 300 with space
        // 80 gives radius 150 - 80 = 70.
        circleRadius = getHeight() / 2 - space;
        if (isError){
           bgPiant.setColor(ERROR_COLOR);
        }else {
            bgPiant.setColor(bgColor);
        }
        bgPiant.setStrokeWidth(width);
        canvas.drawCircle(getWidth()/2,getHeight()/2,circleRadius,bgPiant);
        RectF rectF=new RectF((int)getWidth()/2-circleRadius, space, (int)getWidth()/2+circleRadius,getHeight()-space);
        //画圆弧
        if (isError){
            bgPiant.setColor(ERROR_COLOR);
        }else if (isRunning){
            bgPiant.setColor(rotateColor);
        }else {
            bgPiant.setColor(bgColor);
        }
        // Android angles start at three o'clock and grow clockwise, so -90 places the first arc at
        // the top when animatAngel is 0; the second arc, offset by 180, always sits opposite it.
        canvas.drawArc(rectF,startAnimatAngel+animatAngel,sweepAngle,false,bgPiant);
        canvas.drawArc(rectF,startAnimatAngel+animatAngel+180,sweepAngle,false,bgPiant);

        if (isRunning&&!isError) {
            //画内环
            circleRadiusB = getHeight() / 2 - width;
            bgPiant.setColor(bgColor);
            // Integer division gives a thinner stroke, 20 / 3 = 6, and the sweep of the arcs below
            // is 90 / 3 = 30 degrees.
            bgPiant.setStrokeWidth(width / 3);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadiusB, bgPiant);
            //画圆弧
            RectF rectFb = new RectF((int) getWidth() / 2 - circleRadiusB, width, (int) getWidth() / 2 + circleRadiusB, getHeight() - width);
            bgPiant.setColor(rotateColor);
            // Using 360 - animatAngel makes these arcs turn counter-clockwise while the first pair
            // turns clockwise.
            canvas.drawArc(rectFb, startAnimatAngel + (360 - animatAngel),sweepAngle/3, false, bgPiant);
            canvas.drawArc(rectFb, startAnimatAngel + (360 - animatAngel) + 180,sweepAngle/3, false, bgPiant);
        }
    }
    /**
     * Only sets the flag. The change appears on the next redraw, which comes from the animator
     * while it is still running.
     */
    public void checkError() {
        isError = true;
    }
    public void cancel(){
        // Only a running animator is cancelled and released.
        if (animator!=null&&animator.isRunning()) {
            animator.cancel();
            animator=null;
        }

    }


}
