/*
 * Static helpers for the app's own process. One checks for foreground against the running-process
 * list; the other relaunches the launch activity in a cleared task and can then end the current
 * process.
 */
package com.allenex.lib.live_module.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.allenex.lib.base_module.utils.Utils;

import java.util.List;

/**
 * 应用状态
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static boolean isAppForeground() {
        ActivityManager manager = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        // No ActivityManager or no process list counts as not foreground.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process named exactly as the package counts, so a secondary process of the
            // app in the foreground does not.
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(Utils.getApp().getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 重启应用
     *
     * @param isKillProcess 是否结束当前进程
     */
    public static void relaunchApp(boolean isKillProcess) {
        Context app = Utils.getApp();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            return;
        }
        // NEW_TASK is required to start an activity from the application context; CLEAR_TASK
        // removes the existing task's activities first.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        app.startActivity(intent);
        if (isKillProcess) {
            Process.killProcess(Process.myPid());
            System.exit(0);
        }
    }
}
