/*
 * Shows toasts with a custom text layout. If msg is null or empty, or there is no context, nothing
 * is shown. The app-wide variants use the Application from Utils.
 */
package com.allenex.lib.base_module.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.allenex.lib.base_module.databinding.BaseToastTextBinding;

/**
 * 吐司
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(String msg) {
        show(Utils.getApp(), msg, Toast.LENGTH_SHORT, false);
    }

    public static void showToast(int resId) {
        // This needs Utils.init. Without it, getApp() is null and getString throws before show can
        // make its null check.
        showToast(Utils.getApp().getString(resId));
    }

    public static void showLongToast(String msg) {
        show(Utils.getApp(), msg, Toast.LENGTH_LONG, false);
    }

    public static void showCenterToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT, true);
    }

    private static void show(Context context, String msg, int duration, boolean center) {
        if (context == null || msg == null || msg.isEmpty()) {
            return;
        }
        // The layout is inflated with the given context, so its theme applies.
        BaseToastTextBinding binding = BaseToastTextBinding.inflate(LayoutInflater.from(context));
        binding.toastTv.setText(msg);
        // The toast itself is built on the application context, so it does not hold the calling
        // page.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(binding.getRoot());
        toast.setDuration(duration);
        if (center) {
            // Only the centred variant changes gravity; the others keep the system's default
            // position.
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
