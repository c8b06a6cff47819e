/*
 * Guards views against rapid repeated clicks, either by a shared timestamp check or by throttling
 * RxBinding click streams so only the first click in each window reaches the listener.
 */
package com.allenex.lib.base_module.utils;

import android.view.View;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * 按钮操作类
 */
public class ButtonUtils {
    /**
     * Shared by every caller; starting at 0 lets the first call through.
     */
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * Returns true when at least 1000 ms passed since the previous call, and always stores the
     * current time, so a rejected call also restarts the wait.
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isAllowClick = currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME;
        lastClickTime = currentTime;
        return isAllowClick;
    }

    /**
     * 设置整个App统一风格的按钮防止多次连续点击
     */
    public static void setClickListener(View view, View.OnClickListener listener) {
        RxView.clicks(view)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit o) throws Exception {
                        listener.onClick(view);
                    }
                }); //throttleFirst防暴击的目的，1秒钟以内的连续点击默认只响应第一次
    }

    /**
     * delayTime is in milliseconds; e.g. 500 lets one click through per half second.
     */
    public static void setClickListener(View view, View.OnClickListener listener, long delayTime) {
        RxView.clicks(view)
                .throttleFirst(delayTime, TimeUnit.MILLISECONDS)
                .subscribe(o -> listener.onClick(view)); //throttleFirst防暴击的目的，指定时间内的连续点击默认只响应第一次
    }

}
