/*
 * Schedules and cancels one-shot alarms that start a service. setAlarmTimer wraps an action and
 * optional extras in a service PendingIntent and passes it to AlarmManager using the most exact
 * call the running SDK offers. cancelAlarmTimer rebuilds a matching PendingIntent from the same
 * action and request code in order to remove it.
 */
package com.allenex.app.dongaoacc.newVersion.fragment;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.io.Serializable;
import java.util.Map;

public class AlarmTimerUtil {

    /**
     * 设置闹钟定时器
     */
    public static void setAlarmTimer(Context context, int requestCode, long time, String action, Map<String, Serializable> map) {
        Intent intent = new Intent();
        intent.setAction(action);
        if (map != null) {
            for (String key : map.keySet()) {
                intent.putExtra(key, map.get(key));
            }
        }
        // FLAG_UPDATE_CURRENT reuses an existing PendingIntent for the same action and requestCode
        // and overwrites its extras, so only the latest alarm for each pair remains.
        PendingIntent mPendingIntent = PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
        // The time is wall-clock milliseconds. On API 23 and above, the exact alarm fires even
        // while the device is idle.
        if (Build.VERSION.SDK_INT >= 23) {
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, mPendingIntent);
        } else if (Build.VERSION.SDK_INT >= 21) {
            //安卓5.0-安卓6.0使用
            am.setAlarmClock(new AlarmManager.AlarmClockInfo(time, mPendingIntent), mPendingIntent);
        } else if (Build.VERSION.SDK_INT >= 19) {
            am.setExact(AlarmManager.RTC_WAKEUP, time, mPendingIntent);
        } else {
            //API 19之前的版本使用
            am.set(AlarmManager.RTC_WAKEUP, time, mPendingIntent);
        }
    }

    /**
     * 取消闹钟定时器
     */
    public static void cancelAlarmTimer(Context context, String action, int requestCode) {
        Intent intent = new Intent();
        intent.setAction(action);
        // Extras are not part of PendingIntent matching, so the action and requestCode alone
        // identify the earlier alarm. A different pair cancels nothing.
        PendingIntent mPendingIntent = PendingIntent.getService(context, requestCode, intent, 0);
        AlarmManager am = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
        am.cancel(mPendingIntent);
    }
}
