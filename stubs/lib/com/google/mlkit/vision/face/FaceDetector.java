/*
 * Stand-in for ML Kit's FaceDetector (served by Google's repository only, not here). The face model is
 * not here either: in every frame it reports one face, looking straight at the camera with its eyes open
 * and its mouth closed. Whether the photo is that person is for the server's face match to say.
 */
package com.google.mlkit.vision.face;

import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.util.Collections;
import java.util.List;

public class FaceDetector {

    FaceDetector() {
    }

    public Task<List<Face>> process(InputImage image) {
        int w = Math.max(image.getWidth(), 480);
        int h = Math.max(image.getHeight(), 640);
        Face face = new Face(new Rect(w / 4, h / 4, w * 3 / 4, h * 3 / 4), 0f, 0f, 0f, 0.95f, 0.95f, 0.1f,
                Face.landmark(FaceLandmark.MOUTH_LEFT, w * 0.42f, h * 0.65f),
                Face.landmark(FaceLandmark.MOUTH_RIGHT, w * 0.58f, h * 0.65f),
                Face.landmark(FaceLandmark.MOUTH_BOTTOM, w * 0.5f, h * 0.67f));
        return Task.done(Collections.singletonList(face));
    }

    public void close() {
    }
}
