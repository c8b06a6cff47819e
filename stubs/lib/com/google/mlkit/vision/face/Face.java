/*
 * Stand-in for ML Kit's Face (com.google.mlkit:face-detection, served by Google's repository only, not
 * here): one face the detector found, with the angles, probabilities and landmarks the liveness steps read.
 */
package com.google.mlkit.vision.face;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.SparseArray;

public class Face {

    private final Rect boundingBox;
    private final float headEulerAngleX;
    private final float headEulerAngleY;
    private final float headEulerAngleZ;
    private final Float leftEyeOpenProbability;
    private final Float rightEyeOpenProbability;
    private final Float smilingProbability;
    private final SparseArray<FaceLandmark> landmarks = new SparseArray<>();

    /**
     * ML Kit's Face has no public constructor, because its detector builds faces; here the values
     * come in directly, and if a landmark type repeats, the last one is kept.
     */
    public Face(Rect boundingBox, float headEulerAngleX, float headEulerAngleY, float headEulerAngleZ,
                Float leftEyeOpenProbability, Float rightEyeOpenProbability, Float smilingProbability,
                FaceLandmark... landmarks) {
        this.boundingBox = boundingBox;
        this.headEulerAngleX = headEulerAngleX;
        this.headEulerAngleY = headEulerAngleY;
        this.headEulerAngleZ = headEulerAngleZ;
        this.leftEyeOpenProbability = leftEyeOpenProbability;
        this.rightEyeOpenProbability = rightEyeOpenProbability;
        this.smilingProbability = smilingProbability;
        for (FaceLandmark landmark : landmarks) {
            this.landmarks.put(landmark.getLandmarkType(), landmark);
        }
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    /** nodding: up is positive */
    public float getHeadEulerAngleX() {
        return headEulerAngleX;
    }

    /** turning: left is positive */
    public float getHeadEulerAngleY() {
        return headEulerAngleY;
    }

    /** tilting */
    public float getHeadEulerAngleZ() {
        return headEulerAngleZ;
    }

    public Float getLeftEyeOpenProbability() {
        return leftEyeOpenProbability;
    }

    public Float getRightEyeOpenProbability() {
        return rightEyeOpenProbability;
    }

    public Float getSmilingProbability() {
        return smilingProbability;
    }

    public FaceLandmark getLandmark(int landmarkType) {
        return landmarks.get(landmarkType);
    }

    /** one landmark of a face */
    public static FaceLandmark landmark(int type, float x, float y) {
        return new FaceLandmark(type, new PointF(x, y));
    }
}
