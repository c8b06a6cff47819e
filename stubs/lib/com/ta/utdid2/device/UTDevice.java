/*
 * Stand-in for Alibaba's UTDID SDK (com.ta.utdid2, the device id the Umeng push SDK asks for; no
 * registry serves it here): the device's id is the one Android gives the app (Settings.Secure.ANDROID_ID).
 */
package com.ta.utdid2.device;

import android.content.Context;
import android.provider.Settings;

public class UTDevice {

    /**
     * Gives ANDROID_ID, not an id generated in UTDID's own format.
     */
    public static String getUtdid(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
