/*
 * Shows one full-screen, non-cancelable dialog saying the account was logged in elsewhere. The
 * static dialog field stops a second call from stacking another dialog while one is showing.
 * Pressing the confirm button dismisses it, clears the stored user id and token through BaseSp,
 * and starts the activity registered for the login action, throwing when no activity handles that
 * action.
 */
package com.allenex.lib.base_module.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.allenex.lib.base_module.R;
import com.allenex.lib.base_module.data.BaseSp;

/**
 * 对话弹窗工具
 */
public class DialogUtils {
    /**
     * Shared across calls and reset to null when confirm is pressed.
     */
    protected static Dialog dialog;

    /**
     * 用户异地登录dialog
     */
    public static void showUserLoginOtherPlaceDialog(Context context) {
        // A dialog that is non-null but no longer showing is replaced by a new one.
        if (dialog == null || !dialog.isShowing()) {
            View loadingDialog = LayoutInflater.from(context).inflate(R.layout.widget_custom_dialog, null);
            TextView contentTv = loadingDialog.findViewById(R.id.custom_dialog_content_tv);
            // The view bound here is the confirm button.
            TextView cancelTv = loadingDialog.findViewById(R.id.custom_dialog_confirm_tv);
            contentTv.setText(context.getResources().getString(R.string.other_machine_login));
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the field lets the next call build a fresh dialog.
                    dialog.dismiss();
                    dialog = null;
                    BaseSp.getInstance().setUserId("");
                    BaseSp.getInstance().setToken("");
                    Intent intent = new Intent();
                    intent.setAction("com.allenex.app.dongaoacc.login");
                    // Null means no activity declares this action, so the message spells out the
                    // intent-filter the login activity needs.
                    if (intent.resolveActivity(context.getPackageManager()) == null) {
                        throw new IllegalArgumentException("请给 loginActivity 设置 action \n" + String.format("<intent-filter>\n                <action android:name=\"%s\"/>\n                <category android:name=\"android.intent.category.DEFAULT\" />\n            </intent-filter>", "com.allenex.app.dongaoacc.login"));
                    } else {
                        context.startActivity(intent);
                    }
                }
            });
            dialog = new Dialog(context, R.style.loading_dialog);
            // With back and outside touches both disabled, the confirm button is the only way to
            // close it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setContentView(loadingDialog);
            getLayoutParams(context, dialog);
            dialog.show();
        }
    }

    /**
     * Stretches the dialog window to the full display width and height in pixels.
     */
    private static void getLayoutParams(Context context, Dialog dialog){
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = displayMetrics.widthPixels;
        layoutParams.height =displayMetrics.heightPixels;
        window.setAttributes(layoutParams);
    }
}
