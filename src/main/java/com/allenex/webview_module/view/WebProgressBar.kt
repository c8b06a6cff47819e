/*
 * A flat bar drawn from the left edge whose filled width follows progress out of 100. Its
 * visibility and value are set only through the ProgressBarCallback methods.
 */
package com.allenex.webview_module.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.allenex.webview_module.R
import com.allenex.webview_module.interfaces.ProgressBarCallback

/**
 * 网页加载进度条
 */
class WebProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs), ProgressBarCallback {

    /**
     * Keeps the last value set until resetProgressBar puts it back to 0.
     */
    private var progress = 0
    private val paint = Paint().apply { color = ContextCompat.getColor(context, R.color.colorAccent) }

    override fun showProgressBar() {
        visibility = VISIBLE
    }

    override fun hideProgressBar() {
        visibility = GONE
    }

    override fun resetProgressBar() {
        progress = 0
        invalidate()
    }

    override fun setProgress(newProgress: Int) {
        progress = newProgress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Example: a width of 1080 with progress 40 fills 432 px; after a reset nothing is drawn.
        canvas.drawRect(0f, 0f, width * progress / 100f, height.toFloat(), paint)
    }
}
