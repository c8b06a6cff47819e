/*
 * Turns a color string into an int color with Color.parseColor, and returns the given default for
 * null, empty or unparseable input.
 */
package com.alibaba.security.biometrics.build;

import android.graphics.Color;
import android.text.TextUtils;

public final class ColorParser {
    public ColorParser() {
    }

    public static int parseColorOrDefault(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        } else {
            try {
                return Color.parseColor(color);
            } catch (Exception e) {
                return defaultColor;
            }
        }
    }
}
