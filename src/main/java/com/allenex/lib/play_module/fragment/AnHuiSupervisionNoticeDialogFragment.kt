/*
 * Shows a notice whose verify button calls RouterUtils.goAnHuiSupervisionWXMiniApp while a
 * countdown is running, and ends the countdown otherwise. The bean and areaCode live in the
 * fragment arguments, set by newInstance or setAnHuiSupervisionVerifyBean, and are read back on
 * every click. startTimer seeds countDownTimeLiveData and updates the button label each second.
 * The click handler reads that LiveData to choose between navigating and finishing.
 */
package com.allenex.lib.play_module.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.allenex.lib.arouter_module.RouterUtils
import com.allenex.lib.base_module.core.BaseEmptyViewFragment
import com.allenex.lib.base_module.utils.ButtonUtils
import com.allenex.lib.play_module.R
import com.allenex.lib.play_module.bean.AnHuiSupervisionVerifyBean
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class AnHuiSupervisionNoticeDialogFragment : BaseEmptyViewFragment() {

    companion object{

        const val TAG = "AnHuiSupervisionNoticeDialogFragment"

        private const val BUNDLE_KEY_SUPERVISION_VERIFY_BEAN = "bundle_key_supervision_verify_bean"

        fun newInstance(bean: AnHuiSupervisionVerifyBean, areaCode: String): AnHuiSupervisionNoticeDialogFragment {
            return AnHuiSupervisionNoticeDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(BUNDLE_KEY_SUPERVISION_VERIFY_BEAN, bean)
                    putString("areaCode", areaCode)
                }
            }
        }
    }

    private var tvVerity: TextView? = null

    /**
     * Holds the remaining whole seconds. It stays null until startTimer runs, and the click
     * handler reads null as 0.
     */
    private val countDownTimeLiveData = MutableLiveData<Int>()

    private var countDownTimer: CountDownTimer? = null


    override fun getLayoutId(): Int {
        return R.layout.dialog_anhui_supervision_notice
    }

    override fun initView() {

        tvVerity = mView.findViewById(R.id.tv_verify)

        ButtonUtils.setClickListener(tvVerity){

            val anHuiSupervisionVerifyBean = arguments?.getParcelable<AnHuiSupervisionVerifyBean>(BUNDLE_KEY_SUPERVISION_VERIFY_BEAN)

            if (null != anHuiSupervisionVerifyBean) {

                val index = countDownTimeLiveData.value?:0

                // Navigation happens only while more than one second remains. For example,
                // startTimer(5000) stores 5, so a click navigates; with no timer started the value
                // is read as 0 and the else branch runs.
                if (index > 1 ) {

                    // For this area code the bean's pointCode is sent; for any other code its
                    // pointId is sent.
                    if(arguments?.getString("areaCode") =="110000"){
                        //北京单独处理
                        RouterUtils.goAnHuiSupervisionWXMiniApp(
                            anHuiSupervisionVerifyBean?.pointCode,anHuiSupervisionVerifyBean?.userIdentifier,arguments?.getString("areaCode"))
                    }else{
                        RouterUtils.goAnHuiSupervisionWXMiniApp(
                            anHuiSupervisionVerifyBean?.pointId,anHuiSupervisionVerifyBean?.userIdentifier,arguments?.getString("areaCode"))
                    }
                }else{
                    // A fresh Observable is built on each click, so the subscriber runs once for
                    // that click. onFinish is called by hand because cancel alone never fires it;
                    // this runs the caller's onFinishCountDown and resets the label.
                    Observable.just(1).throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe {
                            countDownTimer?.cancel()
                            countDownTimer?.onFinish()
                            tvVerity?.text = getString(R.string.verify_now)
                        }
                }
            }
        }
    }

    override fun initData() {

        tvVerity?.text = getString(R.string.verify_now)
    }

    /**
     * Creates the arguments Bundle if it is absent and overwrites both entries, so the next click
     * uses the new bean and area code.
     */
    fun setAnHuiSupervisionVerifyBean(bean: AnHuiSupervisionVerifyBean, areaCode: String) {

       (arguments ?: Bundle().also { arguments = it }).apply {
           putParcelable(BUNDLE_KEY_SUPERVISION_VERIFY_BEAN, bean)
           putString("areaCode", areaCode)
       }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling keeps onTick and onFinish from touching the label after the fragment is
        // destroyed.
        countDownTimer?.cancel()
    }

    fun startTimer(time: Long, onFinishCountDown: (() -> Unit)? = null) {

        countDownTimer?.cancel()

        // time is in milliseconds and is truncated to whole seconds. For example, 4500 becomes 4,
        // so the timer below runs for 4000 ms, not 4500.
        countDownTimeLiveData.value = (time / 1000).toInt()

        val countDownTime = countDownTimeLiveData.value?:0

        tvVerity?.text = String.format(getString(R.string.verify_now_with_count_down),countDownTime)

        countDownTimer = object : CountDownTimer(countDownTime * 1000L, 1000) {

            override fun onTick(millisUntilFinished: Long) {

                // Integer division truncates, so 3999 ms left shows as 3.
                val index = millisUntilFinished.toInt() / 1000

                // postValue updates the LiveData asynchronously on the main thread rather than at
                // once.
                countDownTimeLiveData.postValue(index)
                tvVerity?.text = String.format(getString(R.string.verify_now_with_count_down),index)
            }

            override fun onFinish() {
                onFinishCountDown?.invoke()
                tvVerity?.text = getString(R.string.verify_now)
            }
        }

        countDownTimer!!.start()
    }

}
