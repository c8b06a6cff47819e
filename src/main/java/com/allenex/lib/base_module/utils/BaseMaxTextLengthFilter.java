/*
 * Caps an input field's length: typed or pasted text is trimmed to whatever still fits, and a
 * centered toast is shown when input gets cut, if a hint was given.
 */
package com.allenex.lib.base_module.utils;

import android.app.Activity;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.widget.Toast;

public class BaseMaxTextLengthFilter implements InputFilter {
    private int mMaxLength;
    Toast toast;

    public BaseMaxTextLengthFilter(Activity activity, int max, String hint) {
        mMaxLength = max;
        toast = Toast.makeText(activity, hint, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
    }

    /**
     * No toast is built here, so toast stays null and over-long input is trimmed silently.
     */
    public BaseMaxTextLengthFilter(Activity activity, int max) {
        mMaxLength = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Room left once the replaced range is freed; e.g. max 10, dest length 8, replacing 2
        // chars gives keep 10-(8-2)=4.
        int keep = mMaxLength - (dest.length() - (dend - dstart));
        if (keep < end - start) {
            if (toast != null) {
                toast.show();
            }
        }

        if (keep <= 0) {
            return "";
        } else if (keep >= end - start) {
            // Null tells the framework to accept the source unchanged.
            return null;
        } else {
            return source.subSequence(start, start + keep);
        }

    }
}
