/*
 * Passes on the first frame in which the face is turned to the camera and its mouth is open.
 */
package com.allenex.lib.facecheck_module.facedetect.core.core.tasks

import com.allenex.lib.facecheck_module.facedetect.core.core.AutoPassDetectionTask
import com.allenex.lib.facecheck_module.facedetect.core.core.isFacing
import com.allenex.lib.facecheck_module.facedetect.core.core.isMouthOpened
import com.google.mlkit.vision.face.Face

/**
 * 张嘴
 */
class MouthOpenDetectionTask : AutoPassDetectionTask() {

    /**
     * A missing mouth landmark makes isMouthOpened false, so such frames fail.
     */
    override fun processFace(face: Face): Boolean = isFacing(face) && isMouthOpened(face)

    override fun equals(other: Any?) = other is MouthOpenDetectionTask

    override fun hashCode() = javaClass.hashCode()
}
