/*
 * Shows one notification per start command, built from the KEY_NOTIFY string extra, and then stops
 * itself.
 */
package com.allenex.app.dongaoacc.newVersion.fragment;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 学习截止提醒：闹钟（DONGAOACCTIMER_ACTION）到时显示通知
 */
public class AlarmService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            NotificationUtil.notifyByAlarmByReceiver(this, NotifyObject.from(intent.getStringExtra("KEY_NOTIFY")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stops using this startId and returns START_NOT_STICKY, so the system does not restart
        // the service after killing it. Any failure above is only printed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
