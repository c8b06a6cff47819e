/*
 * Lets a face detection task complete when its own processFace check passes or once five seconds
 * have passed since start, whichever happens first.
 */
package com.allenex.lib.facecheck_module.facedetect.core.core

import com.google.mlkit.vision.face.Face

/**
 * 超时自动跳过检测任务
 */
abstract class AutoPassDetectionTask : DetectionTask {

    private var autoPassStartTime = 0L

    override fun start() {
        super.start()
        autoPassStartTime = System.currentTimeMillis()
    }

    final override fun process(face: Face): Boolean {
        // 如果当前任务完成，或超时后自动完成
        return processFace(face) || isAutoPass()
    }

    /**
     * If start was never called, the start time stays 0, so this check passes at once.
     */
    private fun isAutoPass() = System.currentTimeMillis() - autoPassStartTime >= AUTO_PASS_TIME

    protected abstract fun processFace(face: Face): Boolean
}

/**
 * 跳过需要等待的时间，毫秒
 */
const val AUTO_PASS_TIME = 5000L
