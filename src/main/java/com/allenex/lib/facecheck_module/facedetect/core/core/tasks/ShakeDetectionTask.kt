/*
 * Passes once the head has turned past 25 degrees of yaw on each side, in either order.
 */
package com.allenex.lib.facecheck_module.facedetect.core.core.tasks

import com.allenex.lib.facecheck_module.facedetect.core.core.AutoPassDetectionTask
import com.google.mlkit.vision.face.Face

/**
 * 左右摇头：向左、向右各转过一定角度
 */
class ShakeDetectionTask : AutoPassDetectionTask() {

    private var turnedLeft = false
    private var turnedRight = false

    override fun start() {
        super.start()
        turnedLeft = false
        turnedRight = false
    }

    override fun processFace(face: Face): Boolean {
        // Positive yaw sets turnedLeft and negative yaw sets turnedRight. Between -25 and 25
        // nothing changes, and the flags persist until start.
        if (face.headEulerAngleY > 25) {
            turnedLeft = true
        } else if (face.headEulerAngleY < -25) {
            turnedRight = true
        }
        return turnedLeft && turnedRight
    }

    override fun equals(other: Any?) = other is ShakeDetectionTask

    override fun hashCode() = javaClass.hashCode()
}
