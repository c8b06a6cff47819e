/*
 * Callback contract for touch gestures on a video view. Taps and down events pass one event, while
 * volume, brightness and seek scrolls pass both events plus scroll distances.
 */
package com.allenex.lib.play_module.customEoxPlayer;

import android.view.MotionEvent;

public interface VideoGestureListener {
    void onDoubleTapGesture(MotionEvent e1);

    void onSingleTapGesture(MotionEvent e1);

    void onVolumeGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    void onBrightnessGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    void onFF_REWGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    void onEndFF_REW(MotionEvent ev);

    void onDown(MotionEvent e);
}
