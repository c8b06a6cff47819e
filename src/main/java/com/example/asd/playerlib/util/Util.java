/*
 * Static helpers for the player: finding the hosting Activity through ContextWrapper layers,
 * window, orientation and full-screen control, top-of-task and network checks, time formatting,
 * and choosing a live play type from a URL. Most Activity-based helpers rely on scanForActivity,
 * which returns null when no Activity is found; setRequestedOrientation and activityInTop return
 * quietly in that case.
 */
package com.example.asd.playerlib.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.rtmp.TXLivePlayer;

import java.util.List;
import java.util.Locale;

/**
 * 播放器工具
 */
public final class Util {

    private Util() {
    }

    public static boolean assertNotNull(Object object) {
        return object != null;
    }

    /**
     * 从Context（含ContextWrapper）中找到所在的Activity
     */
    public static Activity scanForActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        // Unwraps one wrapper level per call until an Activity appears; a chain that ends in a
        // non-wrapper context, such as an application's base context, yields null.
        if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public static Window getWindow(Context context) {
        return scanForActivity(context).getWindow();
    }

    public static void setRequestedOrientation(Context context, int orientation) {
        Activity activity = scanForActivity(context);
        if (activity != null) {
            activity.setRequestedOrientation(orientation);
        }
    }

    /**
     * 播放器所在的Activity是否在任务栈顶
     */
    public static boolean activityInTop(Context context) {
        Activity activity = scanForActivity(context);
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activity == null || manager == null) {
            return false;
        }
        // getAppTasks lists only this app's own tasks, so the result is true when the Activity's
        // component is the top activity of any one of them.
        List<ActivityManager.AppTask> tasks = manager.getAppTasks();
        for (ActivityManager.AppTask task : tasks) {
            if (task.getTaskInfo().topActivity != null
                    && activity.getComponentName().equals(task.getTaskInfo().topActivity)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return -1 无网络，0 移动网络，1 wifi
     */
    public static int getNetWorkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        // Any connected type other than Wi-Fi, such as ethernet, also counts as 0.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 0;
    }

    /**
     * 毫秒格式化为 mm:ss 或 HH:mm:ss
     */
    public static String formatTime(long ms) {
        // Negative input is clamped to 0, giving 00:00. Example: 3,725,000 ms is 3725 s, so 1 h, 2
        // min and 5 s, giving 01:02:05; 65,000 ms gives 01:05.
        long totalSeconds = Math.max(ms, 0) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        // Hours appear only from 3600 s on and are not capped, so 100 hours prints three digits.
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /**
     * 全屏时隐藏状态栏与导航栏，退出全屏时恢复
     */
    public static void setStatusBarNavigationBarVisible(Context context, boolean visible, boolean navigationBar) {
        Window window = getWindow(context);
        if (visible) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // SYSTEM_UI_FLAG_VISIBLE is 0, so every hide flag set earlier is cleared.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // IMMERSIVE_STICKY lets the user swipe the bars back briefly without leaving full
            // screen; passing navigationBar as true keeps the navigation bar shown.
            int flags = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            if (!navigationBar) {
                flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            }
            window.getDecorView().setSystemUiVisibility(flags);
        }
    }

    /**
     * 腾讯播放器的直播类型：rtmp、flv、hls，不支持的地址为-1
     */
    public static int checkLiveUrl(String url) {
        if (url == null) {
            return -1;
        }
        // Checks run in this order and the prefixes are case-sensitive: rtmp first, then an
        // http(s) URL containing .flv, then .m3u8, so a URL containing both extensions is reported
        // as FLV.
        if (url.startsWith("rtmp://")) {
            return TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
        }
        if ((url.startsWith("http://") || url.startsWith("https://")) && url.contains(".flv")) {
            return TXLivePlayer.PLAY_TYPE_LIVE_FLV;
        }
        if ((url.startsWith("http://") || url.startsWith("https://")) && url.contains(".m3u8")) {
            return TXLivePlayer.PLAY_TYPE_VOD_HLS;
        }
        return -1;
    }
}
