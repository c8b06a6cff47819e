/*
 * Decides whether the device can run face detection by running checks in a fixed order and storing
 * a negative code for the first one that fails. Call isEnvironmentSupported before getErrorCode,
 * because the code sits in a field that each check resets to 0. checkEnvironment runs the same
 * sequence of checks.
 */
package com.alibaba.security.biometrics.build;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;

import com.alibaba.security.biometrics.jni.ALBiometricsJni;
import com.alibaba.security.biometrics.service.common.GetCacheDataManager;
import com.alibaba.security.common.utils.DisplayUtils;
import com.alibaba.security.common.utils.SystemUtils;

public final class EnvironmentInspector implements Inspector {
    private static final String TAG = "CommonInspector";
    private final Context context;
    /**
     * 0 after a pass, otherwise the negative code of the first failed check; it holds the result
     * of the most recent check only.
     */
    private int errorCode;

    public EnvironmentInspector(Context context) {
        this.context = context;
    }

    private boolean checkEnvironment(boolean allowCpuX86) {
        this.errorCode = 0;
        // Only the first failing condition is reported, so a device without NEON gets -10100 even
        // if it also has no front camera.
        if (!SystemUtils.supportNEON()) {
            this.errorCode = -10100;
            return false;
        } else if (!"armeabi-v7a".equalsIgnoreCase(Build.CPU_ABI) && !"armeabi".equalsIgnoreCase(Build.CPU_ABI) && !"x86".equalsIgnoreCase(Build.CPU_ABI) && !"arm64-v8a".equalsIgnoreCase(Build.CPU_ABI)) {
            this.errorCode = -10104;
            return false;
        } else if (!allowCpuX86 && SystemUtils.isCpuX86()) {
            this.errorCode = -10105;
            return false;
        } else if (!ALBiometricsJni.isLoaded()) {
            this.errorCode = -10200;
            return false;
        } else if (!hasFrontCamera()) {
            this.errorCode = -10101;
            return false;
        } else if (GetCacheDataManager.getInstance().getUseHwMagicWindow() && DisplayUtils.isInHuaweiMagicWindow(this.context)) {
            this.errorCode = -10107;
            return false;
        } else {
            return true;
        }
    }

    private static boolean hasFrontCamera() {
        int numberOfCameras = 0;
        try {
            // Build.VERSION.SDK is the API level as a string; at level 8 or below, numberOfCameras
            // stays 0 and the method returns false.
            if (Integer.parseInt(Build.VERSION.SDK) > 8) {
                numberOfCameras = Camera.getNumberOfCameras();
            }
        } catch (Throwable e) {
            // A parse or camera-service error counts as no front camera.
            return false;
        }

        for (int i = 0; i < numberOfCameras; ++i) {
            // A camera whose info cannot be read is skipped, and the search goes on to the next
            // one.
            try {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(i, cameraInfo);
                // 1 is Camera.CameraInfo.CAMERA_FACING_FRONT.
                if (cameraInfo.facing == 1) {
                    return true;
                }
            } catch (Throwable e) {
            }
        }

        return false;
    }

    @Override
    public final boolean isEnvironmentSupported(boolean allowCpuX86) {
        // Reset so that a pass after an earlier failure reports 0.
        this.errorCode = 0;
        if (!SystemUtils.supportNEON()) {
            this.errorCode = -10100;
            return false;
        } else if (!"armeabi-v7a".equalsIgnoreCase(Build.CPU_ABI) && !"armeabi".equalsIgnoreCase(Build.CPU_ABI) && !"x86".equalsIgnoreCase(Build.CPU_ABI) && !"arm64-v8a".equalsIgnoreCase(Build.CPU_ABI)) {
            this.errorCode = -10104;
            return false;
        } else if (!allowCpuX86 && SystemUtils.isCpuX86()) {
            this.errorCode = -10105;
            return false;
        } else if (!ALBiometricsJni.isLoaded()) {
            this.errorCode = -10200;
            return false;
        } else if (!hasFrontCamera()) {
            this.errorCode = -10101;
            return false;
        } else if (GetCacheDataManager.getInstance().getUseHwMagicWindow() && DisplayUtils.isInHuaweiMagicWindow(this.context)) {
            this.errorCode = -10107;
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int getErrorCode() {
        return this.errorCode;
    }
}
