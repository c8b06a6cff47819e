/*
 * Feeds camera frames to a fast face detector with all landmarks and classifications enabled, then
 * hands each frame's face list to the liveness detector.
 */
package com.allenex.lib.facecheck_module.facedetect.core.core

import androidx.annotation.OptIn
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions

/**
 * 相机帧分析：检测人脸后交给活体检测
 */
class FaceAnalyzer(private val detector: LivenessDetector) : ImageAnalysis.Analyzer {

    /**
     * Landmarks serve the mouth check, and classification supplies the eye and smile probabilities
     * that the blink and smile tasks read.
     */
    private val faceDetector = FaceDetection.getClient(
        FaceDetectorOptions.Builder()
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
            .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
            .build()
    )

    @OptIn(markerClass = [ExperimentalGetImage::class])
    override fun analyze(image: ImageProxy) {
        // The frame is closed only when detection finishes, on success or failure, so analysis
        // receives no newer frame meanwhile. A failed detection skips the liveness detector for
        // that frame.
        faceDetector.process(InputImage.fromMediaImage(image.image, image.imageInfo.rotationDegrees))
            .addOnSuccessListener { faces -> detector.process(faces) }
            .addOnCompleteListener { image.close() }
    }
}
