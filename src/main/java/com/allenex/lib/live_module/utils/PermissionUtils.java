/*
 * Collects runtime permissions from group names or plain permission names, then asks the current
 * top activity for the ones not yet granted. Use is permission(...) followed by request(). The
 * result is delivered to that activity's onRequestPermissionsResult with REQUEST_CODE and is not
 * handled here.
 */
package com.allenex.lib.live_module.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.allenex.lib.base_module.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 按权限组申请运行时权限
 */
public final class PermissionUtils {

    /**
     * The top activity must match this code in onRequestPermissionsResult to recognise the result.
     */
    private static final int REQUEST_CODE = 0x501;

    private final List<String> permissions = new ArrayList<>();

    /**
     * Each of the three known group names maps to exactly one permission. Any other string is
     * added unchanged as a permission name, and duplicates are kept.
     */
    private PermissionUtils(String... groups) {
        for (String group : groups) {
            switch (group) {
                case "android.permission-group.CAMERA":
                    permissions.add(Manifest.permission.CAMERA);
                    break;
                case "android.permission-group.MICROPHONE":
                    permissions.add(Manifest.permission.RECORD_AUDIO);
                    break;
                case "android.permission-group.PHONE":
                    permissions.add(Manifest.permission.READ_PHONE_STATE);
                    break;
                default:
                    permissions.add(group);
                    break;
            }
        }
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    /**
     * 申请尚未授予的权限
     */
    public void request() {
        // With no activity in front, nothing is requested and the caller gets no signal.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return;
        }
        // Only permissions still denied are asked for, so already granted ones never show a dialog
        // again.
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // If everything is already granted, no system dialog is shown and no result callback
        // occurs.
        if (!denied.isEmpty()) {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), REQUEST_CODE);
        }
    }
}
