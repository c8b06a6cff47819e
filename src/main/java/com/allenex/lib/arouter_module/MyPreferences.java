/*
 * Stores one boolean in a private preferences file named "privacy", which reads false until it is
 * set.
 */
package com.allenex.lib.arouter_module;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 是否已同意隐私协议
 */
public class MyPreferences {

    private static final String NAME = "privacy";
    private static final String KEY_AGREE = "agreePrivacyAgreement";
    private final SharedPreferences preferences;

    private MyPreferences(Context context) {
        // Uses the application context so the wrapper holds no reference to an activity.
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static MyPreferences getInstance(Context context) {
        return new MyPreferences(context);
    }

    public boolean hasAgreePrivacyAgreement() {
        return preferences.getBoolean(KEY_AGREE, false);
    }

    public void setAgreePrivacyAgreement(boolean agree) {
        // apply updates the in-memory value at once and writes it to disk in the background.
        preferences.edit().putBoolean(KEY_AGREE, agree).apply();
    }
}
