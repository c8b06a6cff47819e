/*
 * Stand-in for the Xiaoneng push SDK's connection (cn.xiaoneng.xpush.pushxiaoneng.XPushIMClient, a vendor
 * SDK not served by any registry here), which the SDK's XpushJobService starts and stops: the push server
 * can't be had, so there is nothing to connect to.
 */
package cn.xiaoneng.xpush.pushxiaoneng;

import android.content.Context;

public class XPushIMClient {

    public static void initXPushIM(Context context) {
    }

    public static void stopXPushIM() {
    }
}
