/*
 * Parses numbers from strings with a fallback value, and shows a price as a yuan amount whose
 * whole part uses a large text size and whose sign and decimals use a small one.
 */
package com.allenex.lib.buyandselect_module.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import java.util.Locale;

/**
 * 金额显示
 */
public class Utils {

    public static double convertToDouble(String number, double defaultValue) {
        // Any exception, such as from null or non-numeric text, returns defaultValue.
        try {
            return Double.parseDouble(number);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * 显示“¥12.00”：整数部分用大字号，符号与小数部分用小字号（像素）
     */
    public static void setPrice(double price, TextView textView, int smallSize, int bigSize) {
        // Locale.CHINA makes the decimal separator a dot, which indexOf relies on. For 12.5 the
        // text is ¥12.50 with the dot at index 3, so characters 0–1 are small, 1–3 big and 3–6
        // small.
        String text = String.format(Locale.CHINA, "¥%.2f", price);
        int dot = text.indexOf('.');
        SpannableString span = new SpannableString(text);
        span.setSpan(new AbsoluteSizeSpan(smallSize), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(bigSize), 1, dot, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(smallSize), dot, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }
}
