/*
 * Runs a front-camera liveness check, then submits a captured face photo for verification.
 * initData reads the launch extras and asks for camera permission, initView wires the start
 * button, and startDetecte attaches a FaceAnalyzer that feeds frames to a lazily built
 * LivenessDetector. The detector always begins with a facing task, during which a photo is saved
 * to the cache directory, followed by randomly chosen actions. Its listener updates the prompt and
 * guide views, and after the last task sends the rotated, compressed photo through one of three
 * presenter calls chosen by faceCheckState. Presenter callbacks either finish the screen or call
 * fail(), which shows a retry button that resets the same detector.
 */
package com.allenex.lib.facecheck_module.fragment

import android.Manifest
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Outline
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSON
import com.allenex.lib.arouter_module.BaseApplication
import com.allenex.lib.arouter_module.RouterUtils
import com.allenex.lib.base_module.data.BaseSp
import com.allenex.lib.base_module.http.BaseBean
import com.allenex.lib.base_module.http.OkHttpUtils
import com.allenex.lib.base_module.mvp.BaseMvpActivity
import com.allenex.lib.base_module.utils.ButtonUtils
import com.allenex.lib.base_module.utils.PermissionUtils
import com.allenex.lib.base_module.utils.StringUtil
import com.allenex.lib.base_module.view.BaseTextView
import com.allenex.lib.facecheck_module.R
import com.allenex.lib.facecheck_module.bean.MathBean
import com.allenex.lib.facecheck_module.facedetect.core.core.DetectionTask
import com.allenex.lib.facecheck_module.facedetect.core.core.FaceAnalyzer
import com.allenex.lib.facecheck_module.facedetect.core.core.LivenessDetector
import com.allenex.lib.facecheck_module.facedetect.core.core.tasks.BlinkDetectionTask
import com.allenex.lib.facecheck_module.facedetect.core.core.tasks.FacingDetectionTask
import com.allenex.lib.facecheck_module.facedetect.core.core.tasks.MouthOpenDetectionTask
import com.allenex.lib.facecheck_module.facedetect.core.core.tasks.NodDetectionTask
import com.allenex.lib.facecheck_module.facedetect.core.core.tasks.ShakeDetectionTask
import com.allenex.lib.facecheck_module.facedetect.core.core.tasks.SmileDetectionTask
import com.allenex.lib.facecheck_module.http.CameraOverlapApiService
import com.allenex.lib.facecheck_module.utils.CommonUtils
import com.allenex.lib.facecheck_module.view.RotateCircleView
import com.google.common.util.concurrent.ListenableFuture
import pl.droidsonroids.gif.GifImageView
import java.io.File
import java.util.Random

class FaceOverlapActivity : BaseMvpActivity<CameraOverlapContract.CameraOverlapPresenter, CameraOverlapContract.CameraOverlapView>(), CameraOverlapContract.CameraOverlapView {
    /**
     * Number of random actions that follow the facing step; initData replaces it with the value
     * from the launch extras.
     */
    private var actionNum = 1 // 动作数

    /**
     * Allowed attempts. It is sent with each match request as text and used to work out how many
     * attempts have failed.
     */
    private var validateNum = 3 // 重试次数
    private var userID = ""
    private var type = ""
    private var timeStamp: Long = 0L
    /**
     * Chooses the upload path after the last task: 3 and 4 pick the two upload calls, and any
     * other value picks the match request.
     */
    private var faceCheckState = 0

    private var accountId=""
    private var cwCode=""
    private var examId=""
    private var rate=""

    private lateinit var tvtitle: TextView

    private lateinit var guide_content: View

    private lateinit var face_detect: View
    private lateinit var guide_img: GifImageView
    private lateinit var cameraPreview: PreviewView
    private lateinit var rotate_view: RotateCircleView
    private lateinit var bt_detect: BaseTextView
    private lateinit var img_close: ImageView
    private lateinit var cameraController: LifecycleCameraController

    /**
     * Built once on first access, so every reset() after a failure replays the same task order;
     * the retry path never draws new actions.
     */
    private val buildLivenessDetector: LivenessDetector by lazy {

        buildLivenessDetector()
    }

    /**
     * Creates the detector with a facing task first and the random tasks after it. Its listener
     * drives the prompt text and guide animation and starts the upload when the sequence ends.
     */
    private fun buildLivenessDetector(): LivenessDetector {
        val listener = object : LivenessDetector.Listener {
            // Shows the guide area and sets the prompt for the task kind; only the blink, mouth
            // and shake tasks swap the guide image and show face_detect.
            override fun onTaskStarted(task: DetectionTask) {
                guide_content.visibility = View.VISIBLE
                when (task) {
                    is FacingDetectionTask -> {
                        tvtitle.text = "请正对镜头"

                    }

                    is NodDetectionTask -> {
                        tvtitle.text = "请上下点头"

                    }

                    is BlinkDetectionTask -> {
                        tvtitle.text = "请眨下眼"
                        face_detect.visibility = View.VISIBLE
                        guide_img.setImageResource(R.drawable.face_guide_blink)
                    }

                    is SmileDetectionTask -> {
                        tvtitle.text = "请微笑一下"

                    }

                    is MouthOpenDetectionTask -> {
                        tvtitle.text = "请张下嘴"
                        guide_img.setImageResource(R.mipmap.face_guide_mouth)
                        face_detect.visibility = View.VISIBLE
                    }

                    is ShakeDetectionTask -> {
                        tvtitle.text = "请左右摇头"
                        guide_img.setImageResource(R.mipmap.face_guide_yaw)
                        face_detect.visibility = View.VISIBLE
                    }
                }
            }

            // The photo is taken when the facing step passes, before any action, and is recorded
            // only once the asynchronous save succeeds.
            override fun onTaskCompleted(task: DetectionTask, isLastTask: Boolean) {
                //人脸检测通过后进行拍照
                if (task is FacingDetectionTask) {
                    takePhoto(File(cacheDir, "${System.currentTimeMillis()}.jpg")) { file ->
                        // 记录拍好的人脸照片，供最后一步上传
                        faceIngFile = file
                    }
                }
                if (isLastTask) {
                    guide_content.visibility = View.GONE
                    // If the save has not finished or has failed, there is no photo to send, so
                    // the detector starts again from the facing step instead of uploading.
                    if (faceIngFile == null) {
                        buildLivenessDetector.reset()
                        return
                    }
                    Log.d(TAG, "onTaskCompleted: ${faceIngFile?.path}")
                    tvtitle.text = "请等待验证"
                    faceIngFile?.let {
                        // All three branches decode the saved file, rotate it using its path,
                        // compress it to bytes and send it with userID; the match call also
                        // carries type, validateNum, firstSumbit and the exam fields.
                        if (faceCheckState == 3) {
                            mPresenter.uploadFaceImage(
                                userID,
                                CommonUtils.compressImageToBytes(
                                    CommonUtils.rotateImage(
                                        BitmapFactory.decodeFile(it.path),
                                        it.path
                                    )
                                )
                            )
                        } else if (faceCheckState == 4) {
                            mPresenter.platformUploadFaceImage(
                                userID,
                                CommonUtils.compressImageToBytes(
                                    CommonUtils.rotateImage(
                                        BitmapFactory.decodeFile(it.path),
                                        it.path
                                    )
                                )
                            )
                        } else {
                            mPresenter.match(
                                type, "" + validateNum, firstSumbit, userID,
                                CommonUtils.compressImageToBytes(
                                    CommonUtils.rotateImage(
                                        BitmapFactory.decodeFile(it.path), it.path
                                    )
                                ), accountId, cwCode, examId, rate)
                        }
                    }

                }
            }

            // Only code 0 changes the prompt, asking for exactly one face on screen; other codes
            // leave the screen as it is.
            override fun onTaskFailed(task: DetectionTask, code: Int) {
                if (code == 0) {
                    tvtitle.text = "请确保屏幕上有一张脸"
                }
            }
        }

        // Draws from three task kinds until the list holds actionNum entries, adding a task only
        // when contains finds no equal one. The facing task is then inserted at index 0, so with
        // actionNum 2 the detector runs three tasks.
        val taskList = ArrayList<DetectionTask>()
        while (taskList.size < actionNum) {
            val random = Random().nextInt(3)
            val task = when (random) {
                (0) -> {
                    ShakeDetectionTask()
                }
                (1) -> {
                    MouthOpenDetectionTask()
                }
                else -> {
                    BlinkDetectionTask()
                }
            }
            if (!taskList.contains(task)) {
                taskList.add(task)
            }
        }
        taskList.add(0, FacingDetectionTask())
        val detector = LivenessDetector(*taskList.toTypedArray())
        detector.setListener(listener)
        return detector
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_face_overlap_kt
    }

    /**
     * Binds the views, clips the camera preview to an oval and makes the start button check camera
     * permission before detecting.
     */
    override fun initView() {

        tvtitle = findViewById(R.id.tv_notice)!!
        guide_content = findViewById(R.id.guide_content)!!
        face_detect = findViewById(R.id.face_detect)!!
        guide_img = findViewById(R.id.guide_img)!!
        val viewById = findViewById<PreviewView>(R.id.camera_preview)!!
        viewById.clipToOutline = true
        // 把预览裁剪成圆形
        viewById.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Uses the view's current size, so a square preview becomes a circle.
                outline.setOval(0, 0, view.width, view.height)
            }
        }
        cameraPreview = viewById
        rotate_view = findViewById(R.id.rotate_view)!!
        bt_detect = findViewById(R.id.bt_detect)!!
        img_close = findViewById(R.id.img_close)!!
        ButtonUtils.setClickListener(bt_detect) { v: View? ->
            PermissionUtils.checkMorePermissions(
                this, needPermissions,
                object : PermissionUtils.PermissionCheckCallBack {
                    override fun onHasPermission() {
                        // Creates the camera only if the permission result for code 100 has not
                        // already done so; startDetecte needs cameraController to be set.
                        if (!this@FaceOverlapActivity::cameraController.isInitialized) {
                            startCamera()
                        }
                        startDetecte()
                    }

                    // Both denial cases ask again with code 101, whose result is handled in
                    // onRequestPermissionsResult.
                    override fun onUserHasAlreadyTurnedDown(vararg permission: String) {
                        PermissionUtils.requestMorePermissions(
                            this@FaceOverlapActivity, needPermissions, PERMISSON_REQUESTCODE
                        )
                    }

                    override fun onUserHasAlreadyTurnedDownAndDontAsk(vararg permission: String) {
                        PermissionUtils.requestMorePermissions(
                            this@FaceOverlapActivity, needPermissions, PERMISSON_REQUESTCODE
                        )
                    }
                }
            )
        }
    }

    /**
     * Hides the start button and attaches the analyzer on the main thread. cameraController must
     * already be initialized, or the lateinit access throws.
     */
    fun startDetecte() {
        rotate_view.setProgress()
        bt_detect.visibility = View.GONE
        cameraController.setImageAnalysisAnalyzer(
            ContextCompat.getMainExecutor(this),
            FaceAnalyzer(buildLivenessDetector)
        )
        rotate_view.setProgress()
    }

    /**
     * Reads the extras written by startActivity and requests camera permission with code 100
     * straight away.
     */
    override fun initData() {
        val extras = intent.extras
        // Bundle.getInt and getLong return 0 for an absent key, so the values after ?: apply only
        // when the intent carries no extras at all.
        actionNum = extras?.getInt("actionNum") ?: 2
        validateNum = extras?.getInt("validateNum") ?: 3
        type = extras?.getString("type") ?: ""
        userID = extras?.getString("userId") ?: ""
        timeStamp = extras?.getLong("timeStamp") ?: 0L

        faceCheckState = extras?.getInt("faceCheckState") ?: 0
        accountId = extras?.getString("accountId") ?: ""
        cwCode = extras?.getString("cwCode") ?: ""
        examId = extras?.getString("examId") ?: ""
        rate = extras?.getString("rate") ?: ""
        // The close button is shown only when a user ID was passed, though its listener is set
        // either way.
        if (!StringUtil.isEmpty(userID)) {
            img_close.visibility = View.VISIBLE
        }
        ButtonUtils.setClickListener(img_close) { v: View? ->
            finish()
            RouterUtils.goHome("mine")
        }
        PermissionUtils.requestMorePermissions(this, needPermissions, PERMISSION_REQUEST_CODE)
    }

    /**
     * Creates a front-camera controller bound to this activity's lifecycle and attaches it to the
     * preview. The field is assigned last, so the isInitialized check in initView sees it only
     * after this finishes.
     */
    private fun startCamera() {
        val cameraController = LifecycleCameraController(this)
        cameraController.cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
        cameraController.bindToLifecycle(this)
        cameraPreview.controller = cameraController
        val initializationFuture: ListenableFuture<Void?> = cameraController.initializationFuture
        initializationFuture.addListener({ initializationFuture.isDone() },
            ContextCompat.getMainExecutor(this))
        this.cameraController = cameraController
    }

    /**
     * The presenter talks to CameraOverlapApiService through the long-timeout Retrofit instance.
     */
    override fun initPresenter(): CameraOverlapPresenter {
        return CameraOverlapPresenter(
            OkHttpUtils.getRetrofitLongTime().create(
                CameraOverlapApiService::class.java
            )
        )
    }

    var needPermissions = arrayOf(
        Manifest.permission.CAMERA,
    )
    private var firstSumbit = "1"
    private val PERMISSION_REQUEST_CODE = 100
    val PERMISSON_REQUESTCODE = 101
    /**
     * Code 100 comes from initData and only opens the camera; code 101 comes from the start button
     * and also starts detection once permission is granted.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionUtils.popDismiss()
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (PermissionUtils.isPermissionRequestSuccess(grantResults)) {
                //授权成功，启动相机
                startCamera()
            }
        }
        if (requestCode == PERMISSON_REQUESTCODE) {
            PermissionUtils.onRequestMorePermissionsResult(this, needPermissions,
                object : PermissionUtils.PermissionCheckCallBack {
                    override fun onHasPermission() {
                        startCamera()
                        startDetecte()
                    }

                    override fun onUserHasAlreadyTurnedDown(vararg permission: String) {
                        Toast.makeText(
                            this@FaceOverlapActivity,
                            "请开启相关权限，保证功能正常使用",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    // When the user has chosen not to be asked again, opens the app-settings
                    // dialog and a popup explaining why camera and storage access are used.
                    override fun onUserHasAlreadyTurnedDownAndDontAsk(vararg permission: String) {
                        PermissionUtils.showToAppSettingDialog(this@FaceOverlapActivity)
                        PermissionUtils.showPop(
                            this@FaceOverlapActivity,
                            this@FaceOverlapActivity.window.decorView
                                .findViewById(android.R.id.content),
                            "相机权限用于拍照或者录制视频等场景，读写权限用于获取设备的相册或文件"
                        )
                    }
                })
        }
    }

    /**
     * Photo from the facing step. fail() clears it, so a retry must take a new one.
     */
    var faceIngFile: File? = null
    /**
     * Saves a still from the bound controller into file and calls onSaved on the main thread. On
     * error it only logs, so the callback is skipped and faceIngFile stays unchanged.
     */
    private fun takePhoto(file: File, onSaved: (File) -> Unit) {
        val outputFileOptions = ImageCapture.OutputFileOptions.Builder(file).build()
        cameraController.takePicture(
            outputFileOptions, ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    onSaved(file)
                }

                override fun onError(exception: ImageCaptureException) {
                    Log.e(TAG, "takePhoto: ", exception)
                }
            }
        )
    }

    /**
     * Stops the progress animation before the activity is torn down.
     */
    override fun onDestroy() {
        rotate_view.cancel()
        super.onDestroy()
    }

    /**
     * Parses the match reply and branches on userID, then on type. Result code 1 records the learn
     * time, emits true on the shared subject and closes. Code 0 checks times, the attempts left:
     * -1 means no enrolled photo, 0 means no attempts remain, and any other value shows a dialog
     * and allows a retry.
     */
    override fun mathResule(msg: String) {
        val bean = JSON.parseObject(msg, MathBean::class.java)
        if (!StringUtil.isEmpty(userID)) {
            // Later match requests from this screen then send firstSumbit 0.
            firstSumbit = "0"
            // Example: validateNum 3 and times 1 give failTime 2, shown as two failures with one
            // chance left.
            val failTime = validateNum - bean.body.times
            if ("1" == bean.result.code) {
                BaseSp.getInstance().lastLearnTime = System.currentTimeMillis()
                CommonUtils.getSubject().onNext(true)
                finish()
            } else if ("0" == bean.result.code) {
                if (bean.body.times == -1) {
                    CommonUtils.CommonToast("系统没有录入照片，请联系客服。")
                    finish()
                    RouterUtils.goHome("mine")
                    return
                }
                if (bean.body.times == 0) {
                    CommonUtils.getSubject().onNext(false)
                    val dialogMsg = "您验证次数已经用完，请联系客服。"
                    CommonUtils.CommonToast(dialogMsg)
                    finish()
                    RouterUtils.goHome("mine")
                } else {
                    val dialogMsg = """
                        您已验证失败${failTime}次
                        还有${bean.body.times}次机会
                        """.trimIndent()
                    (BaseApplication.getContext() as BaseApplication).examProvider.showDialog(
                        dialogMsg,
                        "我知道了",
                        this
                    )
                    fail()
                }
            }
        } else {
            // Type 1 keeps firstSumbit at 1 and counts no attempts: every code-0 reply except
            // times -1 goes straight to fail().
            if ("1" == type) {
                firstSumbit = "1"
                if ("1" == bean.result.code) {
                    BaseSp.getInstance().lastLearnTime = System.currentTimeMillis()
                    CommonUtils.getSubject().onNext(true)
                    finish()
                } else if ("0" == bean.result.code) {
                    if (bean.body.times == -1) {
                        CommonUtils.CommonToast("系统没有录入照片，请联系客服。")
                        finish()
                        return
                    }

                    fail()
                }
            } else {
                firstSumbit = "0"
                val failTime = validateNum - bean.body.times
                if ("1" == bean.result.code) {
                    BaseSp.getInstance().lastLearnTime = System.currentTimeMillis()
                    CommonUtils.getSubject().onNext(true)
                    finish()
                } else if ("0" == bean.result.code) {
                    if (bean.body.times == -1) {
                        CommonUtils.CommonToast("系统没有录入照片，请联系客服。")
                        finish()
                        return
                    }
                    if (bean.body.times == 0) {
                        CommonUtils.getSubject().onNext(false)
                        val dialogMsg: String
                        // When attempts run out, type 3 tells the user to restart from the
                        // start-exam button and other types say to contact support. Unlike the
                        // userID branch, neither goes back to home.
                        if ("3" == type) {
                            dialogMsg = "您验证次数已经用完，请点击“开始考试”按钮重新验证。"
                            CommonUtils.CommonToast(dialogMsg)
                        } else {
                            dialogMsg = "您验证次数已经用完，请联系客服。"
                            CommonUtils.CommonToast(dialogMsg)
                        }
                        finish()
                    } else {
                        val dialogMsg = """
                            您已验证失败${failTime}次
                            还有${bean.body.times}次机会
                            """.trimIndent()
                        (BaseApplication.getContext() as BaseApplication).examProvider.showDialog(
                            dialogMsg,
                            "我知道了",
                            this
                        )
                        fail()
                    }
                }
            }
        }
    }

    /**
     * Code 1 emits true and closes the screen; any other code shows the server message and enters
     * the retry state.
     */
    override fun firstUploadResult(result: BaseBean<String?>) {
        if (result.result.code == 1) {
            CommonUtils.getSubject().onNext(true)
            finish()
        } else {
            CommonUtils.CommonToast(result.result.msg)
            fail()
        }
    }

    /**
     * Request errors show the message and offer a retry, the same as a rejected match.
     */
    override fun mathError(msg: String) {
        CommonUtils.CommonToast(msg)
        fail()
    }

    /**
     * Shows the failure prompt and turns the start button into a retry button. Its new listener
     * replaces the permission check, so a retry resets the existing detector without asking for
     * permission or restarting the camera.
     */
    private fun fail() {
        tvtitle.text = "验证不通过，请稍后再试"
        guide_content.visibility = View.GONE
        bt_detect.visibility = View.VISIBLE
        bt_detect.text = "再来一次"
        rotate_view.checkError()
        faceIngFile = null
        ButtonUtils.setClickListener(bt_detect) { v: View? ->
            rotate_view.setProgress()
            bt_detect.visibility = View.GONE
            buildLivenessDetector.reset()
        }
    }

    override fun isShowToolBar(): Boolean {
        return false
    }

    companion object {
        private const val TAG = "FaceOverlapActivity"

        /**
         * Uses the application context, so FLAG_ACTIVITY_NEW_TASK is needed to start an activity
         * from outside an activity context. The bundle keys match the ones initData reads.
         */
        @JvmStatic
        fun startActivity(
            actionNum: Int,
            validateNum: Int,
            type: String,
            userId: String,
            timeStamp: Long,
            faceCheckState: Int,
            accountId:String,
            cwCode:String,
            examId:String,
            rate:String
        ) {
            val mBundle = Bundle()
            mBundle.putInt("actionNum", actionNum) // 动作数
            mBundle.putInt("validateNum", validateNum) // 重试次数
            mBundle.putString("type", type)
            mBundle.putString("userId", userId)
            mBundle.putLong("timeStamp", timeStamp)
            mBundle.putInt("faceCheckState", faceCheckState)

            mBundle.putString("accountId", accountId)
            mBundle.putString("cwCode", cwCode)
            mBundle.putString("examId", examId)
            mBundle.putString("rate", rate)
            BaseApplication.getContext().startActivity(
                Intent(BaseApplication.getContext(), FaceOverlapActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtras(mBundle)
            )
        }
    }
}
