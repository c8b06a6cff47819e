/*
 * Extension helpers for views. The click overloads all hand the view, the interval and the unit to
 * RxUtils.clicksNotRepeat, which drops repeat taps inside that window; they differ only in how the
 * interval and unit are given, and each defaults to one second. The inflate helpers cast the
 * inflated result to whatever view type the caller asks for, and the child lookups use a safe
 * cast.
 */
package com.allenex.lib.base_module.http.extension

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.allenex.lib.base_module.http.RxUtils

import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

/**
 * 设置按钮点击无重复事件
 * @param intervalDuration 间隔时间  默认1s内无响应
 * @param timeUnit 时间单位
 * @param l click响应事件
 */
@SuppressLint("CheckResult")
inline fun View.setOnClickNotRepeatListener(
    intervalDuration: Long = 1, timeUnit: TimeUnit = TimeUnit.SECONDS,
    crossinline l: (View) -> Unit,
) {
    // The lambda is wrapped in an RxJava Consumer, and the returned result is discarded, which is
    // why CheckResult is suppressed.
    RxUtils.clicksNotRepeat(this, intervalDuration, timeUnit, Consumer { l(it) })
}

/**
 * 加载布局
 */
fun <T : View> ViewGroup.inflate(layout: Int, attach: Boolean = false): T {
    // When attach is true, LayoutInflater returns this parent rather than the new view, so T is
    // then cast from the parent.
    return LayoutInflater.from(context).inflate(layout, this, attach) as T
}

inline fun <reified T : View> ViewGroup.getFirstChild(): T? {
    // Yields null when the group is empty or the first child is not a T.
    return getChildAt(0) as? T
}

inline fun <reified T : View> ViewGroup.getLastChild(): T? {
    // With no children the index is -1, so getChildAt gives null and so does this.
    return getChildAt(childCount - 1) as? T
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * l1 is the interval, always counted in seconds.
 */
inline fun View.setOnClickNotRepeatListener(l1: Long, crossinline l: (View) -> Unit) {
    RxUtils.clicksNotRepeat(this, l1, TimeUnit.SECONDS, Consumer { l(it) })
}


inline fun View.setOnClickNotRepeatListener(crossinline l: (View) -> Unit) {
    RxUtils.clicksNotRepeat(this, 1, TimeUnit.SECONDS, Consumer { l(it) })
}

/**
 * 加载布局
 */
fun <T : View> ViewGroup.inflate(layout: Int): T {
    // The parent only supplies layout params here; the view is never attached to it.
    return LayoutInflater.from(context).inflate(layout, this, false) as T
}
