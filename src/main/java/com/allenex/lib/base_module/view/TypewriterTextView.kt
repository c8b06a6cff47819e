/*
 * Reveals a string one character at a time on the main thread. The characterAdder runnable shows a
 * growing prefix and reposts itself every delay milliseconds until the whole string is shown. Both
 * setter methods cancel any pending step before scheduling a new one, so only one run is active at
 * a time, and detaching the view from its window also cancels that run.
 */
package com.allenex.lib.base_module.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class TypewriterTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    private var textToShow: String = ""
    private var currentIndex: Int = 0
    private val handler = Handler(Looper.getMainLooper())
    var delay: Long = 100
    var typingListener: Runnable? = null
    private val characterAdder: Runnable = object : Runnable {
        override fun run() {
            text = textToShow.substring(0, currentIndex)
            // On the final step the full text is shown and nothing is reposted, and the listener
            // is cleared, so it has to be set again for each run.
            if (currentIndex < textToShow.length) {
                currentIndex++
                handler.postDelayed(this, delay)
                typingListener?.run() // 字符被添加时调用监听器
            } else {
                typingListener = null // 完成后释放监听器
            }
        }
    }

    fun setTypewriterText(text: String) {
        // When the new text extends the shown text, typing continues from the current length; for
        // example, with "ab" shown and "abcd" set, the steps show "ab", "abc" and then "abcd".
        if (text.startsWith(this.text)) {
            textToShow = text
            currentIndex = this.text.length
            handler.removeCallbacks(characterAdder)
            handler.postDelayed(characterAdder, delay)
        } else {
            textToShow = text
            currentIndex = 0
            handler.removeCallbacks(characterAdder)
            handler.post(characterAdder)
        }
    }

    fun setTypewriterTextWithoutAnimation(showText: String) {
        val len = showText.length
        if (showText.startsWith(text)) {
            setTypewriterText(showText)
        } else {
            textToShow = showText
            // Setting the index to the full length makes the one delayed step show the whole
            // string at once and then stop.
            currentIndex = len
            handler.removeCallbacks(characterAdder)
            handler.postDelayed(characterAdder, delay)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacks(characterAdder)
        typingListener = null // 移除监听器引用
    }
}
