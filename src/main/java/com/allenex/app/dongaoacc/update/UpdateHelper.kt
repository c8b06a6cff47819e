/*
 * Drives the in-app update flow on top of an update library. updateCheck builds an
 * UpdateAppManager whose HttpManager is UpdateHttpManager; that manager gets version data through
 * an activity-scoped UpdateViewModel and downloads the package with OkHttp. When an update is
 * found, showUpdateDialog shows one dialog whose buttons either broadcast a cancel or start the
 * download, and the download callbacks switch the dialog between its button, progress and error
 * areas. The companion keeps one shared dialog reference, set on show and cleared on dismiss, so
 * only one update dialog exists at a time. compareVersion compares dotted version strings by their
 * numbers and is not used by the other methods.
 */
package com.allenex.app.dongaoacc.update

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.webkit.URLUtil
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.allenex.app.dongaoacc.R
import com.allenex.lib.base_module.dialog.BindViewHolder
import com.allenex.lib.base_module.dialog.Dialog
import com.allenex.lib.network_module.utils.RxUtils
import com.nostra13.universalimageloader.utils.L
import com.vector.update_app.HttpManager
import com.vector.update_app.UpdateAppBean
import com.vector.update_app.UpdateAppManager
import com.vector.update_app.service.DownloadService
import com.vector.update_app.utils.AppUpdateUtils
import io.reactivex.functions.Action
import java.io.File
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Serves only as a namespace; the entry points live in its companion object and the nested
 * HttpManager.
 */
class UpdateHelper {

    /**
     * Both request verbs ignore their url and params and call request with the held activity, so
     * GET and POST behave the same; only download uses the url it is given.
     */
    class UpdateHttpManager(val context: FragmentActivity) : HttpManager {
        override fun asyncGet(url: String, params: MutableMap<String, String>, callBack: HttpManager.Callback) {
            request(context, callBack)
        }

        override fun asyncPost(url: String, params: MutableMap<String, String>, callBack: HttpManager.Callback) {
            request(context, callBack)
        }

        override fun download(url: String, path: String, fileName: String, callback: HttpManager.FileCallback) {
            L.d(TAG,"UpdateHttpManager download ")
            // A URL without an http or https scheme is rejected before any network work; the error
            // is posted to the UI thread and onBefore is never called.
            if (!URLUtil.isNetworkUrl(url)) {
                RxUtils.runOnUiThread {
                    callback.onError("服务器异常！")
                }
                return
            }
            // onBefore is posted to the UI thread before the call is queued. The transfer then
            // runs asynchronously on a new default OkHttpClient, and UpdateDownloadCallback gets
            // the file callback together with the target path and file name.
            RxUtils.runOnUiThread { callback.onBefore() }
            val okHttpClient = OkHttpClient.Builder().build()
            val request = Request.Builder().url(url).build()
            val call = okHttpClient.newCall(request)
            call.enqueue(UpdateDownloadCallback(callback, path, fileName))
        }

    }

    companion object {
        const val TAG = "UpdateHelper"
        const val UPDATE_TYPE_FORCE = "1"//强制更新

        @JvmStatic
        fun updateCheck(activity: Activity, action: Action) {
            updateCheck(activity, true, action)
        }

        /**
         *
         * @param activity 当前activity
         * @param isShowUpdate true-有更新时自动弹出提示框,false-由用户手动弹出
         */
        @JvmStatic
        fun updateCheck(activity: Activity, isShowUpdate: Boolean, action: Action) {
            // The activity must be a FragmentActivity or the cast below throws ClassCastException;
            // exceptions reported by the manager are only logged, and the check result goes to
            // UpdateCheckCallback with isShowUpdate and the action.
            UpdateAppManager.Builder()
                //当前Activity
                .setActivity(activity)
                //是否post请求，默认get——app更新需要用
                .setPost(true)
                //更新地址-http
                .setUpdateUrl("123")
                //实现httpManager接口的对象
                .setHttpManager(UpdateHttpManager(activity as FragmentActivity))
                .handleException { e: Exception? ->
                    L.e("update", e)
                }
                .build()
                .checkNewApp(UpdateCheckCallback(isShowUpdate, activity, action))
        }


        /**
         * Lives in the companion, so it is shared across activities; it is non-null while an
         * update dialog is showing and is reset only by the dismiss listener below.
         */
        private var mDialog: Dialog? = null
        fun showUpdateDialog(topActivity: Activity, updateApp: UpdateAppBean, updateAppManager: UpdateAppManager) {
            L.e("UpdateHelper", "showUpdateDialog")
            // A second call while a dialog is up is ignored, even if it carries a different
            // UpdateAppBean.
            if (mDialog != null) {
                //update already showed
                return
            }

            // topActivity must be a FragmentActivity. For a forced update (isConstraint true)
            // touching outside does not cancel, and the key listener returns true for Back, so the
            // key is consumed; for an optional update Back is not consumed.
            mDialog = Dialog.Builder((topActivity as FragmentActivity).supportFragmentManager)
                .setLayoutRes(R.layout.update_info)
                .setScreenWidthAspect(1f)
                .addOnClickListener(R.id.btnUpdate, R.id.btnCanel, R.id.btnUpdate2)
                .setCancelableOutside(!updateApp.isConstraint)
                .setOnKeyListener { dialog: DialogInterface, keyCode: Int, event: KeyEvent? ->
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        updateApp.isConstraint
                    } else false
                }
                .setOnBindViewListener { viewHolder ->
                    viewHolder.setText(R.id.update_intro, updateApp.updateLog)
                    // The two bottom areas get opposite flags from isConstraint, so forced and
                    // optional modes differ in which of the two is set gone.
                    viewHolder.setGone(R.id.areabtm1, !updateApp.isConstraint)
                    viewHolder.setGone(R.id.areabtm2, updateApp.isConstraint)
                }
                .setOnViewClickListener { viewHolder: BindViewHolder, view: View, dialog: Dialog ->
                    if (view.id == R.id.btnCanel) {
                        // Cancel only sends a local broadcast with the action updateCancel and
                        // closes the dialog; any further reaction is left to receivers registered
                        // for that action.
                        val intent = Intent("updateCancel")
                        LocalBroadcastManager.getInstance(topActivity).sendBroadcast(intent)
                        dialog.dismiss()
                    }
                    if (view.id == R.id.btnUpdate || view.id == R.id.btnUpdate2) {
                        updateAppManager.download(object : DownloadService.DownloadCallback {
                            override fun onStart() {
                                L.d(TAG, "onStart")
                                // When the download starts, areabtm3 is shown and the other three
                                // areas are hidden; the isVisible check skips all view changes if
                                // the dialog is no longer shown.
                                if (dialog.isVisible) {
                                    viewHolder.getView<View>(R.id.areabtm1).visibility = View.GONE
                                    viewHolder.getView<View>(R.id.areabtm2).visibility = View.GONE
                                    viewHolder.getView<View>(R.id.areabtm3).visibility = View.VISIBLE
                                    viewHolder.getView<View>(R.id.areabtm4).visibility = View.GONE
                                }
                            }

                            override fun onProgress(progress: Float, totalSize: Long) {
                                L.d(TAG, "onProgress:$progress")
                                if (dialog.isVisible) {
                                    val progressTxt = viewHolder.getView<TextView>(R.id.progressTxt)
                                    // progress is treated as a fraction: 0.456 becomes 46 and
                                    // shows the downloading text with 46%, while any value from
                                    // 0.995 up rounds to 100 and shows the install-starting text
                                    // instead.
                                    val iProgress = (progress * 100).roundToInt()
                                    if (iProgress == 100) {
                                        progressTxt.text = "安装启动中,请稍后..."
                                    } else {
                                        progressTxt.text = "下载中,请稍后..." + iProgress + "%"
                                    }
                                }
                            }

                            override fun setMax(totalSize: Long) {
                            }

                            override fun onFinish(file: File): Boolean {
                                L.d(TAG, "onFinish ")
                                // A forced update keeps the dialog open and shows the
                                // install-starting text; an optional update closes the dialog with
                                // dismissAllowingStateLoss.
                                if (dialog.isVisible) {
                                    if (updateApp.isConstraint) {
                                        val progressTxt = viewHolder.getView<TextView>(R.id.progressTxt)

                                        progressTxt.text = "安装启动中,请稍后..."
                                    } else {
                                        dialog.dismissAllowingStateLoss()
                                    }
                                }
                                return true
                            }

                            override fun onError(msg: String) {
                                L.d(TAG, "onError ")
                                // This callback does not check isVisible. It checks only areabtm1
                                // for null, then shows areabtm4 alone.
                                val areabtm1 = viewHolder.getView<View>(R.id.areabtm1)
                                val areabtm2 = viewHolder.getView<View>(R.id.areabtm2)
                                val areabtm3 = viewHolder.getView<View>(R.id.areabtm3)
                                val areabtm4 = viewHolder.getView<View>(R.id.areabtm4)
                                if (areabtm1 != null) {
                                    areabtm1.visibility = View.GONE
                                    areabtm2.visibility = View.GONE
                                    areabtm3.visibility = View.GONE
                                    areabtm4.visibility = View.VISIBLE
                                }
                            }

                            override fun onInstallAppAndAppOnForeground(file: File): Boolean {
                                L.d(TAG, "onInstallAppAndAppOnForeground ")
                                // An optional update closes the dialog before the installer is
                                // launched, while a forced one leaves it open.
                                if (!updateApp.isConstraint) {
                                    dialog.dismiss()
                                }
                                AppUpdateUtils.installApp(topActivity, file)
                                return true
                            }
                        })
                    }
                }
                .setOnDismissListener {
                    L.d(TAG, "onDismiss ")
                    // Clearing the shared reference here is what lets a later call to
                    // showUpdateDialog show a new dialog.
                    mDialog = null
                }
                .create()
                .show()
        }


        /**
         * 版本号比较
         *
         * @return 0代表相等，1代表version1大于version2，-1代表version1小于version2
         */
        fun compareVersion(version1: String, version2: String): Int {
            // Splitting on a literal dot and dropping trailing empty pieces makes 1.2. read as [1,
            // 2], and turns an empty string into no segments at all.
            val versionArr1 = version1.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            val versionArr2 = version2.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            val len1: Int = versionArr1.size
            val len2: Int = versionArr2.size
            // Segments are compared as numbers over the shorter length, so 1.10 vs 1.9 returns 1
            // because 10 > 9; a segment that is not an integer makes toInt throw
            // NumberFormatException.
            val lim = if (len1 > len2) len2 else len1
            var pos = 0
            while (pos < lim) {
                val code1 = versionArr1[pos].toInt()
                val code2 = versionArr2[pos].toInt()
                if (code1 > code2) {
                    return 1
                } else if (code1 < code2) {
                    return -1
                }
                pos++
            }
            // Extra segments of the longer version count only if one of them is above zero: 1.2.0
            // vs 1.2 returns 0, 1.2.1 vs 1.2 returns 1, and an empty string against 1 returns -1.
            if (len1 > len2) {
                pos = len2
                while (pos < len1) {
                    if (versionArr1[pos].toInt() > 0) {
                        return 1
                    }
                    pos++
                }
            } else if (len1 < len2) {
                pos = len1
                while (pos < len2) {
                    if (versionArr2[pos].toInt() > 0) {
                        return -1
                    }
                    pos++
                }
            }
            return 0
        }

        /**
         * Serves both HttpManager request verbs. It gets the UpdateViewModel scoped to the given
         * activity, asks it to load the version data, and forwards the updateJson outcome to the
         * library callback.
         */
        fun request(context: FragmentActivity, callBack: HttpManager.Callback) {

            context.viewModels<UpdateViewModel>().value.also { viewModel ->

                viewModel.getVersionData()
                viewModel.updateJson.observeAllCallback(context) {
                    // An error and a missing network are both passed on as an empty response, so
                    // each of the three handlers answers through callBack.onResponse.
                    onError { callBack.onResponse("") }
                    onNoNetwork { callBack.onResponse("") }
                    onSuccess { data ->
                        callBack.onResponse(data)
                    }
                }
            }
        }
    }
}
