/*
 * Shows a verify prompt whose label counts down from the seconds passed to startTimer. It copies
 * the remaining seconds into a LiveData, which the click handler reads. newInstance puts uuid and
 * areaCode in the arguments, and initData reads them back before wiring the click. initView must
 * run before startTimer, or the label updates are skipped while the text view is still null.
 */
package com.allenex.lib.play_module.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.allenex.lib.arouter_module.RouterUtils
import com.allenex.lib.base_module.core.BaseEmptyViewFragment
import com.allenex.lib.base_module.utils.ButtonUtils
import com.allenex.lib.play_module.R
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class GuangDongSupervisionDialog : BaseEmptyViewFragment() {

    /**
     * Filled from the arguments in initData; it becomes null if the arguments lack the key.
     */
    var uuid: String? = ""

    var areaCode: String? = ""

    /**
     * Remaining whole seconds; the click handler treats it as 0 until startTimer sets it.
     */
    private val countDownTimeLiveData = MutableLiveData<Int>()
    override fun getLayoutId(): Int {
        return R.layout.dialog_anhui_supervision_notice
    }

    private var tvVerity: TextView? = null


    override fun initView() {
        tvVerity = mView.findViewById(R.id.tv_verify)
    }

    override fun initData() {
        uuid = arguments?.getString("uuid")
        areaCode = arguments?.getString("areaCode")

        ButtonUtils.setClickListener(tvVerity) { v: View? ->
            if ((countDownTimeLiveData.value ?: 0) > 1) {
                // Reached only while the latest count is 2 or more, e.g. shortly after
                // startTimer(5).
                RouterUtils.goAnHuiSupervisionWXMiniApp(uuid, "", areaCode)
            } else {
                Observable.just(1).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe {
                        // Cancelling stops further ticks. Calling onFinish by hand then resets the
                        // label and runs the callback given to startTimer, as if time had run out.
                        countDownTimer?.cancel()
                        countDownTimer?.onFinish()
                        tvVerity?.text = getString(R.string.verify_now)
                    }
            }
        }
    }


    private var countDownTimer: CountDownTimer? = null

    /**
     * 开始倒计时
     */
    fun startTimer(time: Int, onFinishCountDown: (() -> Unit)? = null) {
        // Drops any running timer so that a restart never leaves two timers writing the same
        // label.
        countDownTimer?.cancel()
        countDownTimeLiveData.value = time
        val countDownTime: Int = countDownTimeLiveData.value ?: 0
        tvVerity?.run {
            text = String.format(getString(R.string.verify_now_with_count_down), countDownTime)
        }
        // The 1000L literal makes the duration a Long; a time of 60 gives 60000 ms, with a tick
        // each second.
        countDownTimer = object : CountDownTimer(countDownTime * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds left, by integer division: 3999 ms gives 3.
                val count = millisUntilFinished.toInt() / 1000
                countDownTimeLiveData.postValue(count)
                tvVerity?.run {
                    text = String.format(getString(R.string.verify_now_with_count_down), count)
                }
            }

            override fun onFinish() {
                tvVerity?.run {
                    text = getString(R.string.verify_now)
                }
                onFinishCountDown?.invoke()
            }
        }.also {
            it.start()
        }
    }

    /**
     * Cancelling here keeps ticks and onFinish from touching the label after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    companion object {
        const val TAG = "GuangDongSupervisionDialog"
        /**
         * Stores both values under the keys that initData reads back.
         */
        fun newInstance(uuid: String, areaCode: String): GuangDongSupervisionDialog {
            val fragment = GuangDongSupervisionDialog()
            val bundle = Bundle()
            bundle.putString("uuid", uuid)
            bundle.putString("areaCode", areaCode)
            fragment.arguments = bundle
            return fragment
        }
    }
}
