/*
 * Passes once the face has stayed turned to the camera for a full second.
 */
package com.allenex.lib.facecheck_module.facedetect.core.core.tasks

import com.allenex.lib.facecheck_module.facedetect.core.core.DetectionTask
import com.allenex.lib.facecheck_module.facedetect.core.core.isFacing
import com.google.mlkit.vision.face.Face

/**
 * 正对镜头并保持一段时间
 */
class FacingDetectionTask : DetectionTask {

    private var startTime = 0L

    override fun start() {
        super.start()
        startTime = System.currentTimeMillis()
    }

    override fun process(face: Face): Boolean {
        if (!isFacing(face)) {
            // Any frame turned away restarts the clock, so the second must be unbroken; an off
            // frame at 900 ms pushes success to 1900 ms or later.
            startTime = System.currentTimeMillis()
            return false
        }
        return System.currentTimeMillis() - startTime >= FACING_KEEP_TIME
    }

    companion object {
        private const val FACING_KEEP_TIME = 1000L
    }
}
