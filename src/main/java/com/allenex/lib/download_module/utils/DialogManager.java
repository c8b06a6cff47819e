/*
 * Builds and shows modal dialogs from one shared custom layout, keeping the latest dialog in a
 * single static field. The first three show methods do nothing while the stored dialog is still on
 * screen. showUserLoginOtherPlace has no such check and always replaces the stored dialog. Every
 * button handler dismisses through the static field, so it acts on whichever dialog was stored
 * last. None of these dialogs closes on back or outside taps; only their buttons close them.
 */
package com.allenex.lib.download_module.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.download_module.R;

public class DialogManager {

    /**
     * Last dialog created by any method here; read both by the isShowing checks and by the click
     * handlers when they dismiss.
     */
    private static Dialog dialog;
    private static final String LOGINERRORMSG = "该账号已在其他设备登录\r\n为了您的账号安全，请您重新登录";

    public static void showMsgDialog(Context mContext, String msg, String title, String affirm){
        // While a dialog is visible the call is dropped silently; the new message is not queued
        // for later.
        if (dialog == null || !dialog.isShowing()){
            View cusView = LayoutInflater.from(mContext).inflate(R.layout.widget_custom_dialog, null);
            TextView content = (TextView) cusView.findViewById(R.id.custom_dialog_content_tv);
            content.setText(msg);
            TextView textView = (TextView) cusView.findViewById(R.id.custom_dialog_title_tv);
            // The title row is always made visible; a null or empty title leaves whatever text the
            // layout gives it.
            textView.setVisibility(View.VISIBLE);
            if (title != null && !title.equals("")){
                textView.setText(title);
            }
            TextView view = (TextView) cusView.findViewById(R.id.custom_dialog_confirm_tv);
            if (affirm != null && !affirm.equals("")){
                view.setText(affirm);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses the dialog stored at click time, which is normally this one
                    // because the isShowing check above stops it being replaced while shown.
                    dialog.dismiss();
                }
            });
            dialog = new Dialog(mContext, R.style.customDialog);
            dialog.setCanceledOnTouchOutside(false);
            // With cancelable false the back key does nothing, so the confirm button is the only
            // way out.
            dialog.setCancelable(false);
            dialog.setContentView(cusView);
            dialog.show();
        }
    }

    /**
     * clickListener must not be null here: both handlers call it without a check, so a null
     * listener throws NullPointerException on the first click.
     */
    public static void showNormalDialog(Activity mContext, String msg, String title, String cancel, String affirm, CustomDialogCloseListener clickListener
    ){
        if (dialog == null || !dialog.isShowing()){
            View cusView = LayoutInflater.from(mContext).inflate(R.layout.widget_custom_dialog, null);
            TextView content = (TextView) cusView.findViewById(R.id.custom_dialog_content_tv);
            content.setText(msg);
            TextView textView = (TextView) cusView.findViewById(R.id.custom_dialog_title_tv);
            textView.setVisibility(View.VISIBLE);
            if (title != null && !title.equals("")){
                textView.setText(title);
            }
            TextView view = (TextView) cusView.findViewById(R.id.custom_dialog_confirm_tv);
            if (affirm != null && !affirm.equals("")){
                view.setText(affirm);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On the UI thread, dismiss runs before the callback, so isShowing is already
                    // false and yesClick may open another dialog through these methods.
                    dialog.dismiss();
                    clickListener.yesClick();
                }
            });
            // The cancel button is made visible only in this method; the other methods leave it as
            // the layout sets it.
            TextView cancelView = (TextView) cusView.findViewById(R.id.custom_dialog_cancle_tv);
            cancelView.setVisibility(View.VISIBLE);
            if (cancel != null && !cancel.equals("")){
                cancelView.setText(cancel);
            }
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    clickListener.noClick();
                }
            });
            dialog = new Dialog(mContext, R.style.customDialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setContentView(cusView);
            dialog.show();
        }
    }

    /**
     * Confirm keeps the layout's button text, and clickListener may be null; only yesClick is ever
     * called, never noClick.
     */
    public static void showMsgWithCloseAction(Context mContext, String msg, String title, CustomDialogCloseListener clickListener){
        if (dialog == null || !dialog.isShowing()){
            View cusView = LayoutInflater.from(mContext).inflate(R.layout.widget_custom_dialog, null);
            TextView content = (TextView) cusView.findViewById(R.id.custom_dialog_content_tv);
            content.setText(msg);
            TextView textView = (TextView) cusView.findViewById(R.id.custom_dialog_title_tv);
            textView.setVisibility(View.VISIBLE);
            if (title != null && !title.equals("")){
                textView.setText(title);
            }
            TextView view = (TextView) cusView.findViewById(R.id.custom_dialog_confirm_tv);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if(clickListener!=null) clickListener.yesClick();
                }
            });
            dialog = new Dialog(mContext, R.style.customDialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setContentView(cusView);
            dialog.show();
        }
    }

    public interface CustomDialogCloseListener{
        void yesClick();
        void noClick();
    }

    /**
     * With no isShowing check this always builds a new dialog and overwrites the stored one, even
     * when another dialog is on screen.
     */
    public static void showUserLoginOtherPlace(Activity mContext, String msg){
        View cusView = LayoutInflater.from(mContext).inflate(R.layout.widget_custom_dialog, null);
        TextView content = (TextView) cusView.findViewById(R.id.custom_dialog_content_tv);
        content.setText(msg);
        TextView view = (TextView) cusView.findViewById(R.id.custom_dialog_confirm_tv);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SharedPrefHelper.getInstance().getUserId();

                AppContext.getInstance().isStart = 0;
                /*
                 *登录失效后做本地登录相关数据的清洗
                 */
                SharedPrefHelper.getInstance().setIsLogin(false);
                SharedPrefHelper.getInstance().setCurYear("");
                SharedPrefHelper.getInstance().setAccountId("");
                SharedPrefHelper.getInstance().setAccountDate("");
                SharedPrefHelper.getInstance().setCourseEndDate("");
                SharedPrefHelper.getInstance().setCreditType("");
                SharedPrefHelper.getInstance().setYearList("");
                SharedPrefHelper.getInstance().setRealname("");
                SharedPrefHelper.getInstance().setIdcardno("");

                // Also clears the base module's stored data, then routes to the login screen.
                BaseSp.getInstance().removeData();
                RouterUtils.goLoginActivity();
            }

        });
        dialog = new Dialog(mContext, R.style.customDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(cusView);
        dialog.show();
    }
}
