package com.allenex.lib.facecheck_module.facedetect.core.core

import androidx.annotation.CallSuper
import com.google.mlkit.vision.face.Face

/**
 * 标识人脸检测任务
 */
interface DetectionTask {

    /**
     * 当前任务开始时调用
     */
    @CallSuper
    fun start() {}

    /**
     * 处理检测到的人脸
     * @return 当前任务是否完成
     */
    fun process(face: Face): Boolean
}
