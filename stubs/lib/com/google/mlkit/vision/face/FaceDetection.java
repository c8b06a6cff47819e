/*
 * Stand-in for ML Kit's FaceDetection (served by Google's repository only, not here).
 */
package com.google.mlkit.vision.face;

public class FaceDetection {

    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        // The options are ignored; ML Kit's client follows them.
        return new FaceDetector();
    }
}
