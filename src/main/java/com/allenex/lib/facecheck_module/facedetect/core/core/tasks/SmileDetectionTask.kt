/*
 * Passes on a frame whose smile probability exceeds 0.67; a missing probability counts as 0 and
 * never passes.
 */
package com.allenex.lib.facecheck_module.facedetect.core.core.tasks

import com.allenex.lib.facecheck_module.facedetect.core.core.AutoPassDetectionTask
import com.google.mlkit.vision.face.Face

/**
 * 微笑
 */
class SmileDetectionTask : AutoPassDetectionTask() {

    override fun processFace(face: Face): Boolean = (face.smilingProbability ?: 0f) > 0.67f
}
