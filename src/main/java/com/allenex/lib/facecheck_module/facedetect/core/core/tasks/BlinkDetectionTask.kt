/*
 * Passes when a frame with both eyes mostly closed is followed later by a frame with both eyes
 * open.
 */
package com.allenex.lib.facecheck_module.facedetect.core.core.tasks

import com.allenex.lib.facecheck_module.facedetect.core.core.AutoPassDetectionTask
import com.google.mlkit.vision.face.Face

/**
 * 眨眼：先闭眼再睁眼
 */
class BlinkDetectionTask : AutoPassDetectionTask() {

    private var closed = false

    override fun start() {
        super.start()
        closed = false
    }

    override fun processFace(face: Face): Boolean {
        // These probabilities are null when the detector ran without classification, and such
        // frames never count.
        val left = face.leftEyeOpenProbability ?: return false
        val right = face.rightEyeOpenProbability ?: return false
        if (left < 0.3f && right < 0.3f) {
            closed = true
        }
        // Open probabilities between 0.3 and 0.7 neither set the flag nor satisfy the check.
        return closed && left > 0.7f && right > 0.7f
    }

    override fun equals(other: Any?) = other is BlinkDetectionTask

    override fun hashCode() = javaClass.hashCode()
}
