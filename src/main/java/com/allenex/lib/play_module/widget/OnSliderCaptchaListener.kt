/*
 * Callbacks that SliderCaptcha fires when its refresh icon is tapped and when a drag is released.
 */
package com.allenex.lib.play_module.widget

import android.view.View

interface OnSliderCaptchaListener {
    /**
     * 刷新验证码
     */
    fun onRefreshCode(view: View?)

    /**
     * 提交验证
     */
    fun onSubmit(x: String, y: String)
}
