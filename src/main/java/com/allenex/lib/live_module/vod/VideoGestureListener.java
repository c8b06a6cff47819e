package com.allenex.lib.live_module.vod;

import android.view.MotionEvent;

/**
 * Callbacks for touch gestures over the video. Each scroll gesture passes the down event, the
 * current event and the X/Y distances. onEndFF_REW marks the end of a run of onFF_REWGesture
 * calls.
 */
public interface VideoGestureListener {

    /**
     * 点下去的事件
     */
    void onDown(MotionEvent e);

    /**
     * 控制音量
     *
     * @param e1        按下时事件对象
     * @param e2        松开时事件对象
     * @param distanceX 在x轴上滑动的距离
     * @param distanceY 在y轴上滑动的距离
     */
    void onVolumeGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    /**
     * 控制屏幕亮度
     *
     * @param e1        按下时事件对象
     * @param e2        松开时事件对象
     * @param distanceX 在x轴上滑动的距离
     * @param distanceY 在y轴上滑动的距离
     */
    void onBrightnessGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    /**
     * 快进 和  快退
     *
     * @param e1        按下时事件对象
     * @param e2        松开时事件对象
     * @param distanceX 在x轴上滑动的距离
     * @param distanceY 在y轴上滑动的距离
     */
    void onFF_REWGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    /**
     * FF_REW动作结束
     */
    void onEndFF_REW(MotionEvent event);

    /**
     * 单击
     */
    void onSingleTapGesture(MotionEvent event);

    /**
     * 双击
     */
    void onDoubleTapGesture(MotionEvent event);
}
