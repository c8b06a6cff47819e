/*
 * Geometry checks on one detected face, reused by the liveness tasks.
 */
package com.allenex.lib.facecheck_module.facedetect.core.core

import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceLandmark
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.sqrt

/**
 * 人脸是否正对镜头
 */
fun isFacing(face: Face): Boolean {
    // All three head Euler angles must lie strictly within 10 degrees of zero.
    return abs(face.headEulerAngleX) < 10 && abs(face.headEulerAngleY) < 10 && abs(face.headEulerAngleZ) < 10
}

/**
 * 嘴是否张开：嘴角与下唇所成的角越小，嘴张得越大
 */
fun isMouthOpened(face: Face): Boolean {
    val left = face.getLandmark(FaceLandmark.MOUTH_LEFT)?.position ?: return false
    val right = face.getLandmark(FaceLandmark.MOUTH_RIGHT)?.position ?: return false
    val bottom = face.getLandmark(FaceLandmark.MOUTH_BOTTOM)?.position ?: return false
    val a2 = square(right.x - bottom.x) + square(right.y - bottom.y)
    val b2 = square(left.x - bottom.x) + square(left.y - bottom.y)
    val c2 = square(left.x - right.x) + square(left.y - right.y)
    // The law of cosines gives the angle at the lower lip between the two mouth corners. Example:
    // corners (0,0) and (40,0) with the lip at (20,10) give 126.9 degrees, which counts as closed;
    // the lip at (20,20) gives 90 degrees, which counts as open.
    val gamma = Math.toDegrees(acos(((a2 + b2 - c2) / (2 * sqrt(a2) * sqrt(b2))).toDouble()))
    return gamma < 115
}

private fun square(v: Float) = v * v
