/*
 * Shows short toasts through one cached Toast, giving it new text on later calls so a new message
 * replaces the one on screen.
 */
package com.allenex.app.dongaoacc.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 描述 自定义Toast展示
 */
public class ToastUtil {
    private static Toast toast;
    public static void toast(Context context, String content) {
        if (toast == null) {
            toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        } else {
            toast.setText(content);
        }
        toast.show();
    }
}
