/*
 * Single shared instance that checks the overlay permission and opens the system screen where the
 * user can grant it for this app.
 */
package com.allenex.lib.live_module.utils.floatpermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 悬浮窗权限：检查与跳转设置页
 */
public class FloatWindowManager {

    private static final FloatWindowManager INSTANCE = new FloatWindowManager();

    public static FloatWindowManager getInstance() {
        return INSTANCE;
    }

    public boolean checkPermission(Context context) {
        // Settings.canDrawOverlays exists only from API 23, so callers must run on API 23 or
        // later.
        return Settings.canDrawOverlays(context);
    }

    public void toPermissionPage(Activity activity) {
        // The package URI opens the overlay settings screen scoped to this app. No result is
        // returned, so the permission must be checked again afterward.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
