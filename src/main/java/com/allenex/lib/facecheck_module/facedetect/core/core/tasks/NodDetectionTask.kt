/*
 * Passes once the head has pitched beyond 15 degrees in both directions, in either order and
 * across any number of frames.
 */
package com.allenex.lib.facecheck_module.facedetect.core.core.tasks

import com.allenex.lib.facecheck_module.facedetect.core.core.AutoPassDetectionTask
import com.google.mlkit.vision.face.Face

/**
 * 上下点头
 */
class NodDetectionTask : AutoPassDetectionTask() {

    private var up = false
    private var down = false

    override fun start() {
        super.start()
        up = false
        down = false
    }

    override fun processFace(face: Face): Boolean {
        // Angles between -15 and 15 change neither flag.
        if (face.headEulerAngleX > 15) {
            up = true
        } else if (face.headEulerAngleX < -15) {
            down = true
        }
        return up && down
    }
}
