/*
 * Private dp/px converters using the system display density, rounding by adding 0.5 before
 * truncating.
 */
@file:JvmName("SliderCaptchaKt")

package com.allenex.lib.play_module.widget

import android.content.res.Resources

private fun Number.dp2px(): Int {
    val scale: Float = Resources.getSystem().displayMetrics.density
    // At density 2.0, 10.3dp gives 20.6 + 0.5 = 21.1, which becomes 21.
    return (this.toFloat() * scale + 0.5f).toInt()
}

private fun Number.px2dp(): Int {
    val scale: Float = Resources.getSystem().displayMetrics.density
    return (this.toFloat() / scale + 0.5f).toInt()
}
