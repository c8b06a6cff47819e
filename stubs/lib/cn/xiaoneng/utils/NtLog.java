/*
 * Stand-in for the Xiaoneng SDK's log (cn.xiaoneng.utils.NtLog, a vendor SDK not served by any registry
 * here): UI and logic messages go to the Android log.
 */
package cn.xiaoneng.utils;

import android.util.Log;

public class NtLog {

    public static void i_ui(String msg) {
        Log.i("NtLog_ui", msg);
    }

    public static void i_logic(String msg) {
        Log.i("NtLog_logic", msg);
    }
}
