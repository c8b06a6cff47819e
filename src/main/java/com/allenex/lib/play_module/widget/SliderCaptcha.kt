/*
 * A slider-captcha view built from a background image and a cutout piece, both decoded from Base64
 * and scaled to the background's measured width. The SeekBar's progress moves the piece
 * horizontally, treating progress as a percentage. On release, the piece's x is converted back to
 * original-image pixels and sent to the listener together with the stored y. showError and
 * showSuccess show a result row, and the refresh icon forwards to onRefreshCode. setSliderCaptcha
 * reads measuredWidth, so it needs to run after the view has been measured.
 */
package com.allenex.lib.play_module.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import com.bumptech.glide.Glide
import com.allenex.lib.base_module.utils.glide.GlideRoundImageView
import com.allenex.lib.play_module.R

class SliderCaptcha @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until setOnSliderCaptchaListener is called; until then, refresh taps and submits
     * go nowhere.
     */
    private var onSliderCaptchaListener: OnSliderCaptchaListener? = null

    private val seekBar: SeekBar
    private val shadeImage: ImageView
    private val cutoutImage: ImageView
    private val ivRefresh: ImageView
    private var resultLayout: LinearLayout

    private var ivResult: ImageView
    private var tvResult: TextView

    /**
     * The y value exactly as passed to setSliderCaptcha, in original-image pixels, submitted
     * unchanged.
     */
    private var initY: Int = 0
    /**
     * Displayed width divided by original width; it stays 1.0 until setSliderCaptcha runs.
     */
    private var scale = 1.0f

    private var isResponse = false //是否响应滑动事件
    private var isDown = false; //开始触摸

    init {
        inflate(context, R.layout.slider_captcha, this)

        // The inflated layout must contain every one of these ids, or construction throws
        // NullPointerException.
        seekBar = findViewById<SeekBar>(R.id.seekBar)!!
        shadeImage = findViewById<ImageView>(R.id.shadeImage)!!
        cutoutImage = findViewById<ImageView>(R.id.cutoutImage)!!
        ivRefresh = findViewById<ImageView>(R.id.ivRefresh)!!
        resultLayout = findViewById<LinearLayout>(R.id.resultLayout)!!
        ivResult = findViewById<ImageView>(R.id.ivResult)!!
        tvResult = findViewById<TextView>(R.id.tvResult)!!

        ivRefresh.setOnClickListener { view ->
            onSliderCaptchaListener?.onRefreshCode(view)
        }

        seekBar.thumbOffset = 0
        seekBar.setPadding(0, 0, 0, 0)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                Log.d("SliderCaptcha", "progress: $progress")
                Log.d("SliderCaptcha", "cutoutImage.x: ${cutoutImage.x}")

                // Only the first progress change after touch-down decides whether the drag counts.
                // For example, a touch landing at progress 40, past 15, makes the whole drag
                // ignored, and the bar snaps back to 0.
                if (isDown) {
                    isDown = false
                    if (progress > 15) {
                        isResponse = false
                    } else {
                        isResponse = true
                    }
                }
                if (isResponse) {
                    // Multiplying before dividing keeps integer precision: with a 300px
                    // background, a 60px piece and progress 50, the piece goes to 50*240/100 =
                    // 120.
                    val progressWidth: Int =
                        progress * (shadeImage.width - cutoutImage.width) / 100
                    cutoutImage.x = progressWidth.toFloat()
                } else {
                    bar?.progress = 0
                }
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {
                isDown = true
            }

            override fun onStopTrackingTouch(bar: SeekBar?) {
                // Ignored drags submit nothing.
                if (isResponse) {
                    val x = cutoutImage.x
                    val y = cutoutImage.y
                    // Undoes the display scaling: x 120 at scale 0.5 submits 240.
                    val vX = (x / scale).toInt()
                    Log.d("SliderCaptcha", "x: $vX")

                    onSliderCaptchaListener?.onSubmit("$vX", "$initY")
                }
            }
        })
    }

    fun setOnSliderCaptchaListener(onSliderCaptchaListener: OnSliderCaptchaListener) {
        this.onSliderCaptchaListener = onSliderCaptchaListener
    }

    /**
     * 设置滑块验证码
     * @param areaCode 地区编码
     * @param shadeImageBase64String 背景图
     * @param cutoutImageBase64String 滑块图
     * @param width 原图宽度
     * @param height 原图高度
     * @param y 滑块y坐标
     */
    fun setSliderCaptcha(
        areaCode: String,
        shadeImageBase64String: String,
        cutoutImageBase64String: String,
        width: Int,
        height: Int,
        y: Int
    ) {
        // This is 0 before the view is measured, which would make scale and every computed size 0.
        val imageWidth = shadeImage.measuredWidth
        //比例
        scale = imageWidth.toFloat() / width.toFloat()
        val scaledWidth = (width * scale).toInt()
        Log.d("SliderCaptcha", "imageWidth: $imageWidth")
        Log.d("SliderCaptcha", "scale: $scale")
        Log.d("SliderCaptcha", "scaledWidth: $scaledWidth")

        val shaderBitmap = getBitMapByBase64Str(shadeImageBase64String)
        val shaderWidth = shaderBitmap.width
        shadeImage.layoutParams.width = scaledWidth
        // Height uses the same factor to keep the aspect ratio: 400 becomes 200.
        shadeImage.layoutParams.height = (height * scale).toInt()

        Glide.with(context)
            .load(shaderBitmap)
            .transform(GlideRoundImageView(context, 2))
            .into(shadeImage)

        val cutoutBitmap: Bitmap = getBitMapByBase64Str(cutoutImageBase64String)
        cutoutImage.setImageBitmap(cutoutBitmap)
        val cutoutWidth = cutoutBitmap.width
        val cutoutHeight = cutoutBitmap.height
        // Scales the piece against the decoded background bitmap's real width, not the width
        // argument. Example: a 600px bitmap and 300px scaledWidth give 0.5, so a 100px piece
        // becomes 50px.
        val scale1 = scaledWidth.toFloat() / shaderWidth
        cutoutImage.layoutParams.width = (cutoutWidth * scale1).toInt()
        cutoutImage.layoutParams.height = (cutoutHeight * scale1).toInt()

        // The piece's y is positioned only for this area code; for any other code, cutoutImage.y
        // is left where it was.
        if (areaCode == "110000") {
            cutoutImage.y = (y * scale).toInt().toFloat()
        }

        initY = y
        // Each new captcha starts with the result row hidden and the piece at the left edge.
        reset()
    }

    private fun getBitMapByBase64Str(shadeImageBase64String: String): Bitmap {
        // Invalid Base64 makes decode throw IllegalArgumentException. Bytes that are not an image
        // make decodeByteArray return null, which fails on assignment to the non-null Bitmap.
        val bytes = Base64.decode(shadeImageBase64String, Base64.DEFAULT)
        val shadeBitmap: Bitmap = BitmapFactory.decodeByteArray(
            bytes, 0, bytes.size
        )
        return shadeBitmap
    }

    private fun reset() {
        resultLayout.visibility = View.GONE
        seekBar.progress = 0
        // Set directly, because the progress callback moves the piece only while isResponse is
        // true.
        cutoutImage.x = 0f
    }

    /**
     * An empty message falls back to the default failure text, shown in red.
     */
    fun showError(msg: String) {
        resultLayout.visibility = View.VISIBLE
        ivResult.setImageResource(R.drawable.slider_captcha_fail_icon)
        tvResult.text = if (TextUtils.isEmpty(msg)) "验证失败，请重新验证" else msg
        tvResult.setTextColor(Color.parseColor("#FFF53D3E"))
    }

    /**
     * An empty message falls back to the default success text, shown in green.
     */
    fun showSuccess(msg: String) {
        resultLayout.visibility = View.VISIBLE
        ivResult.setImageResource(R.drawable.slider_captcha_success_icon)
        tvResult.text = if (TextUtils.isEmpty(msg)) "验证成功" else msg
        tvResult.setTextColor(Color.parseColor("#FF1FCC52"))
    }
}
