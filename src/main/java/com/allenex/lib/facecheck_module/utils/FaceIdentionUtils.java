/*
 * Passes the given Context to RPSDK.initialize through a static helper, so callers need no direct
 * reference to the SDK.
 */
package com.allenex.lib.facecheck_module.utils;

import android.content.Context;

import com.alibaba.security.rp.RPSDK;

public class FaceIdentionUtils {
    public static void initialize(Context context) {
        RPSDK.initialize(context);
    }

    public static void start(String s, Context context) {
    }

}
