/*
 * Schedules and shows local reminder notifications and cancels them. notifyByAlarm turns each
 * NotifyObject into alarm registrations through AlarmTimerUtil, all under the action
 * "DONGAOACCTIMER_ACTION", with the object serialized to a string by NotifyObject.to and stored as
 * an extra. notifyByAlarmByReceiver takes one NotifyObject and posts it right away through
 * notifyMsg, which builds a notification for the running API level that opens the object's
 * activity. clearAllNotifyMsg removes shown notifications and cancels alarms whose ids are kept as
 * a comma-separated list in SharedPrefHelper. isHadPush reports whether any notification channel
 * exists.
 */
package com.allenex.app.dongaoacc.newVersion.fragment;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.allenex.app.dongaoacc.spfs.SharedPrefHelper;
import com.allenex.lib.base_module.utils.StringUtil;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describ:通知栏工具
 */
public class NotificationUtil {
    private static final String TAG = "NotificationUtil";

    /** 每过一段时间提醒 */
    public static void notifyByAlarm(Context cxt,Map<Integer,NotifyObject> map){
        NotificationManager notificationManager = (NotificationManager) cxt.getSystemService(Context.
                NOTIFICATION_SERVICE);
        // Running alarm request code shared by every entry's time list. It is pre-incremented, so
        // the first scheduled time gets 1. For example, entries with 2 and 3 positive times get
        // codes 1–2 and 3–5.
        int i = 0;
        for (Integer key : map.keySet()) {
            if (!map.containsKey(key)) {
                break;
            }
            NotifyObject notifyObject = map.get(key);
            // A null value ends the whole loop with break, so later entries are not scheduled
            // either.
            if (notifyObject == null) {
                break;
            }
            // A non-empty times list takes precedence and firstTime is then ignored for this
            // entry.
            if(notifyObject.times.size()>0){
                for (long time : notifyObject.times) {
                    // Non-positive times are skipped without advancing the counter, so codes stay
                    // consecutive for the scheduled ones.
                    if (time > 0) {
                        try {
                            Map<String, Serializable> intentExtras = new HashMap<>();
                            // The receiving side gets the type as id and the whole object as an
                            // ISO-8859-1 string that NotifyObject.from can rebuild.
                            intentExtras.put("KEY_NOTIFY_ID", notifyObject.type);
                            intentExtras.put("KEY_NOTIFY", NotifyObject.to(notifyObject));
                            AlarmTimerUtil.setAlarmTimer(cxt, ++i, time, "DONGAOACCTIMER_ACTION",
                                    intentExtras);
                        }catch (IOException e){
                            e.printStackTrace();
                        }
                    }
                }
            }
            else{
                if (notifyObject.firstTime > 0) {
                    try {
                        Map<String, Serializable> intentExtras = new HashMap<>();
                        intentExtras.put("KEY_NOTIFY_ID", notifyObject.type);
                        intentExtras.put("KEY_NOTIFY", NotifyObject.to(notifyObject));
                        // Here the request code is the object's type rather than the shared
                        // counter.
                        AlarmTimerUtil.setAlarmTimer(cxt, notifyObject.type, notifyObject.firstTime,
                                "DONGAOACCTIMER_ACTION", intentExtras);
                    }catch (IOException e){
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**定时提醒*/
    public static void notifyByAlarmByReceiver(Context cxt,NotifyObject notifyObject){
        // Missing context or object means nothing is shown.
        if (cxt == null || notifyObject == null)
            return;
        NotificationManager notificationManager = (NotificationManager) cxt.getSystemService(Context.
                NOTIFICATION_SERVICE);
        // The type doubles as the notification id and the PendingIntent request code. The current
        // time is passed, so notifyMsg's time check always passes here.
        notifyMsg(cxt, notifyObject, notifyObject.type,System.currentTimeMillis(),notificationManager);
    }

    /**
     * Builds and posts one notification. It reuses the given manager or fetches one when it is
     * null. It returns early on null input or a non-positive time.
     */
    private static void notifyMsg(Context cxt,NotifyObject notifyObject,int id,long time,NotificationManager notificationManager){
        if (cxt == null  || notifyObject == null) {
            return;
        }
        if (notificationManager == null) {
            notificationManager = (NotificationManager) cxt.getSystemService(Context.
                    NOTIFICATION_SERVICE);
        }

        if (time <= 0) {
            return;
        }
        // Tapping opens activityClass, with param added as the "param" extra only when it holds
        // non-blank text.
        Intent intent = new Intent(cxt, notifyObject.activityClass);
        if (notifyObject.param != null && notifyObject.param.trim().length() > 0) {
            intent.putExtra("param", notifyObject.param);
        }
        String content = notifyObject.content;
        // FLAG_UPDATE_CURRENT makes a PendingIntent with the same request code keep its slot but
        // take this intent's new extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(cxt, id, intent, PendingIntent
                .FLAG_UPDATE_CURRENT);
        Notification notification = null;
        // Three builders by API level: 26+ needs a channel, 23–25 use NotificationCompat, and
        // 16–22 use the framework builder. Below 16, notification stays null and nothing is
        // posted.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            String id1 = "my_channel_01";
            String name="notice";
            String description="just show notice";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // The same channel id is registered on every call. Creating an existing channel again
            // does not reset the user's settings for it.
            NotificationChannel mChannel = new NotificationChannel(id1, name, importance);
            //配置通知渠道的属性
            mChannel.setDescription(description);
            //设置通知出现时的闪灯（如果 android 设备支持的话）
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.GREEN);
            //设置通知出现时的震动（如果 android 设备支持的话）
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            //最后在notificationmanager中创建该通知渠道
            notificationManager.createNotificationChannel(mChannel);
            Notification.Builder builder = new Notification.Builder(cxt, id1);
            builder.setAutoCancel(true).setContentIntent(pendingIntent)
                    .setContentTitle(notifyObject.title)
                    .setContentText(notifyObject.content)
                    .setOngoing(false).setSmallIcon(notifyObject.icon)
                    .setWhen(System.currentTimeMillis());
            if (notifyObject.subText != null && notifyObject.subText.trim().length() > 0) {
                builder.setSubText(notifyObject.subText);
            }
            notification = builder.build();
        }
        else if (android.os.Build.VERSION.SDK_INT >= 23) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(cxt);
            builder.setContentTitle(notifyObject.title).setContentText(content)
                    .setSmallIcon(notifyObject.icon).setContentIntent(pendingIntent)
                    .setAutoCancel(true).setOngoing(false)
                    .setWhen(System.currentTimeMillis());
            if (notifyObject.subText != null && notifyObject.subText.trim().length() > 0) {
                builder.setSubText(notifyObject.subText);
            }
            notification = builder.build();
        }
        else if (android.os.Build.VERSION.SDK_INT >= 16
                && android.os.Build.VERSION.SDK_INT <= 22) {
            Notification.Builder builder = new Notification.Builder(cxt);
            builder.setAutoCancel(true).setContentIntent(pendingIntent)
                    .setContentTitle(notifyObject.title).setContentText(notifyObject.content)
                    .setOngoing(false).setSmallIcon(notifyObject.icon)
                    .setWhen(System.currentTimeMillis());
            if (notifyObject.subText != null && notifyObject.subText.trim().length() > 0) {
                builder.setSubText(notifyObject.subText);
            }
            notification = builder.build();
        }
        if (notification != null) {
            // Posting with the type as id replaces any shown notification of the same type.
            notificationManager.notify(id, notification);
        }
    }

    /** 清除所有通知 */
    public static void clearAllNotifyMsg(Context cxt) {
        // Any failure is caught and logged, including a null context or a non-numeric id in the
        // stored list. An id that fails to parse stops the loop, so alarms after it stay set.
        try {
            NotificationManager notificationManager = (NotificationManager) cxt.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
            String pushId = SharedPrefHelper.getInstance().getPushId();
            if (!StringUtil.isEmpty(pushId)) {
                // For example, "3,7" cancels the alarms with request codes 3 and 7.
                String[] tids = pushId.split(",");
                for(int i=0;i<tids.length;i++){
                    AlarmTimerUtil.cancelAlarmTimer(cxt, "DONGAOACCTIMER_ACTION",Integer.parseInt(tids[i]));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "取消通知失败", e);
        }
    }

    /**
     * 根据通知id取消对应的定时提醒
     *
     * @param notifyId 通知id
     **/
    public static void clearNotifyMsg(Context cxt, String notifyId) {
        // notifyId must parse as an int. Otherwise NumberFormatException reaches the caller, since
        // nothing here catches it.
        AlarmTimerUtil.cancelAlarmTimer(cxt, "DONGAOACCTIMER_ACTION",Integer.parseInt(notifyId));
    }

    /**
     * On API 26+ this is true when the app has at least one notification channel, such as the one
     * notifyMsg creates. The result does not depend on id. Below 26 it is always false.
     */
    public static boolean isHadPush(Context context, String id){
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.
                NOTIFICATION_SERVICE);
        // 通知渠道仅在 API 26 及以上可用
        if (Build.VERSION.SDK_INT >= 26) {
            List<NotificationChannel> list = notificationManager.getNotificationChannels();
            return list.size()>0;
        }else{
            return false;
        }
    }


}
