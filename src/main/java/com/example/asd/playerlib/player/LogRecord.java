/*
 * Static logging utility used by the player code. Each level is switched by its allow flag, writes
 * to logcat under one tag, and then appends the message to a per-day file in the ROOT directory.
 * The player overloads of d build a key/value map with the event fields, the player's engine,
 * state, screen, rotation and display values, and anything the registered listener adds. The map's
 * toString text is what gets logged.
 */
package com.example.asd.playerlib.player;

import android.os.Environment;
import android.util.Log;

import com.example.asd.playerlib.util.Util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LogRecord {

    /**
     * Public switches checked at the start of each level method; false suppresses both logcat
     * output and the file write.
     */
    public static boolean allowD = true;
    public static boolean allowE = true;
    public static boolean allowI = true;
    public static boolean allowV = true;
    public static boolean allowW = true;
    public static String ROOT = "";
    private static String TAG = "AAAA";
    private static String type = "DaMediaPlayer";
    private static final boolean isSaveLog = true;

    /**
     * Holds one listener for the whole process; each call replaces the previous one.
     */
    public static void setListener(PlayerEventListener listener) {
        LogRecord.listener = listener;
    }

    private static PlayerEventListener listener;

    private LogRecord() {

    }

    /**
     * Writes into the map it is given, so a caller's map gains these keys. The result has the
     * HashMap form "{key=value, ...}" in no fixed order.
     */
    private static String generateLog(AbsMediaPlayer mediaPlayer, String evtAction, String evtType, String evtStatus, Map<String, String> info) {
        if (info == null)
            info = new HashMap<>();

        info.put("EVT_ACTION", evtAction);
        info.put("EVT_TYPE", evtType);
        info.put("EVT_STATUS", evtStatus);

        // A null player still produces a log line with only the event fields and caller entries.
        if (mediaPlayer != null) {
            info.put("Media_Engine", mediaPlayer.getPlayerEngine() + "");
            info.put("Current_State", mediaPlayer.getPlayerState() + "");
            info.put("Current_Screen", mediaPlayer.getPlayerScreen() + "");
            info.put("Current_Display_Rotation", mediaPlayer.getPlayerRotation() + "");
            info.put("Current_Display_Type", mediaPlayer.getPlayerDisplay() + "");
        }

        // Lets the registered listener add or change entries before the map is turned into text.
        if (Util.assertNotNull(listener))
            listener.getPlayerInfo(info);
        return info.toString();
    }

    /**
     * Logs an error event with EVT_STATUS "false" and the throwable's toString under errorInfo;
     * the stack trace goes only to logcat.
     */
    public static void d(AbsMediaPlayer mediaPlayer, Throwable e) {
        String t = e.toString();
        Map<String, String> info = new HashMap<>();
        info.put("errorInfo", t);
        d(generateLog(mediaPlayer, "onPlayerError", type, "false", info), e);
    }

    /**
     * The caller's evtType is stored as EVT_STATUS, while EVT_TYPE is always the fixed type
     * string.
     */
    public static void d(AbsMediaPlayer mediaPlayer, String evtAction, String evtType, String key, String value) {
        Map<String, String> info = new HashMap<>();
        info.put(key, value);
        d(generateLog(mediaPlayer, evtAction, type, evtType, info));
    }

    public static void d(AbsMediaPlayer mediaPlayer, String evtAction, String evtType, Map<String, String> info) {
        d(generateLog(mediaPlayer, evtAction, type, evtType, info));
    }

    /**
     * Every level method follows the same order: check the flag, write to logcat, then append to
     * the file.
     */
    private static void d(String msg) {
        if (!allowD)
            return;

        Log.d(TAG, msg);

        saveLogcat(ROOT, "Debug", msg);
    }

    private static void d(String msg, Throwable t) {
        if (!allowD)
            return;
        Log.d(TAG, msg, t);
        saveLogcat(ROOT, "Debug", msg);
    }

    public static void e(String msg) {
        if (!allowE)
            return;

        Log.e(TAG, msg);

        saveLogcat(ROOT, "Error", msg);
    }

    public static void e(String msg, Throwable t) {
        if (!allowE)
            return;

        Log.e(TAG, msg, t);

        saveLogcat(ROOT, "Error", msg);
    }

    public static void i(String msg) {
        if (!allowI)
            return;

        Log.i(TAG, msg);

        saveLogcat(ROOT, "Info", msg);
    }

    public static void i(String msg, Throwable t) {
        if (!allowI)
            return;

        Log.i(TAG, msg, t);

        saveLogcat(ROOT, "Info", msg);
    }

    public static void v(String msg) {
        if (!allowV)
            return;

        Log.v(TAG, msg);

        saveLogcat(ROOT, "Verbose", msg);
    }

    public static void v(String msg, Throwable t) {
        if (!allowV)
            return;

        Log.v(TAG, msg, t);

        saveLogcat(ROOT, "Verbose", msg);
    }

    public static void w(String msg) {
        if (!allowW)
            return;

        Log.w(TAG, msg);

        saveLogcat(ROOT, "Warn", msg);
    }

    public static void w(String msg, Throwable t) {
        if (!allowW)
            return;

        Log.w(TAG, msg, t);

        saveLogcat(ROOT, "Warn", msg);
    }

    /**
     * Returns an empty string for null; otherwise it prints the stack trace and then each cause in
     * turn into one string.
     */
    public static String getThrowableInfo(Throwable t) {
        String result = "";
        if (t != null) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            t.printStackTrace(pw);
            Throwable cause = t.getCause();
            while (cause != null) {
                cause.printStackTrace(pw);
                cause = cause.getCause();
            }
            pw.close();
            result = sw.toString();
        }
        return result;
    }

    /**
     * 得到调用打印日志的堆栈跟踪元素
     */
    private static StackTraceElement getCallerStackTraceElement() {
        return Thread.currentThread().getStackTrace()[4];
    }

    /**
     * 保存日志
     *
     * @param path 日志目录
     * @param level 日志级别
     * @param msg 日志输出内容
     */
    private static void saveLogcat(String path, String level, String msg) {
        // Writing is skipped when external storage is neither mounted nor present.
        if (!isSaveLog) {
            return;
        }
        if (!isSDCanUse()) {
            return;
        }
        // Creates the directory on demand; the mkdirs result is not checked, so a failure surfaces
        // as an exception in the write below.
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // One Date serves both the line timestamp and the file name, so a line written across
        // midnight goes into the file of its own timestamp.
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat(
                "[yyyy-MM-dd HH:mm:ss]", Locale.getDefault());
        String dateTime = format.format(date);
        format.applyPattern("yyyy-MM-dd");
        BufferedWriter writer = null;
        try {
            // Opens the file in append mode, so each call adds one line "[yyyy-MM-dd HH:mm:ss]
            // Level msg" followed by CRLF.
            writer = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(new File(dir, format.format(date)), true)));
            writer.write(dateTime + " " + level + " " + msg + "\r\n");
        } catch (Exception e) {
            // Write failures are printed and swallowed, so logging never throws to the caller.
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 判断设备是否支持存储
     */
    public static boolean isSDCanUse() {
        // Returns true when storage reports MEDIA_MOUNTED, or else when the external storage
        // directory exists.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                || Environment.getExternalStorageDirectory().exists();
    }

}
