/*
 * Stand-in for ML Kit's InputImage (served by Google's repository only, not here): a camera frame.
 */
package com.google.mlkit.vision.common;

import android.media.Image;

public class InputImage {

    private final int width;
    private final int height;
    private final int rotationDegrees;

    private InputImage(int width, int height, int rotationDegrees) {
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
    }

    /**
     * Keeps only size and rotation; ML Kit's InputImage also holds the frame.
     */
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        return new InputImage(image == null ? 0 : image.getWidth(), image == null ? 0 : image.getHeight(), rotationDegrees);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
