/*
 * Adds one event to the device calendar, then attaches an alert reminder to it using the id of the
 * inserted event row.
 */
package com.allenex.app.dongaoacc.newVersion.utils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * 在系统日历里加学习截止提醒
 */
public class CalendarReminderUtils {

    /**
     * @param reminderTime 事件开始时间（毫秒）
     * @param previousDate 提前几天提醒
     */
    public static void addCalendarEvent(Context context, String title, String description, long reminderTime, int previousDate) {
        long calendarId = calendarId(context);
        // If no calendar is found, no event is added and the method returns quietly.
        if (calendarId < 0) {
            return;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.DTSTART, reminderTime);
        // The event lasts one hour from reminderTime.
        event.put(CalendarContract.Events.DTEND, reminderTime + 60 * 60 * 1000);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        // A null uri means the insert failed, so there is no event id to attach a reminder to.
        if (eventUri == null) {
            return;
        }
        ContentValues reminder = new ContentValues();
        reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri));
        // Converts days to minutes before the start. previousDate 3 gives 3*24*60 = 4320, and 0
        // alerts at the start time.
        reminder.put(CalendarContract.Reminders.MINUTES, previousDate * 24 * 60);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
    }

    private static long calendarId(Context context) {
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            // Takes the first calendar row the provider returns. An empty result or a null cursor
            // gives -1. try-with-resources closes the cursor.
            return cursor != null && cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }
}
