/*
 * Builds modal dialogs from inflated layouts and shows them through one static Dialog field that
 * all methods share. Four of the five show methods return at once while that dialog is still
 * showing, so a second request is dropped rather than stacked. Each dialog is neither cancelable
 * nor closed by outside touches, so only its buttons close it. Every button handler first
 * dismisses through the shared field, then may finish the activity, call back through
 * CustomDialogCloseListener, or log the user out. The two logout paths clear stored login data,
 * remove the push alias and tag, and route to the home screen.
 */
package com.allenex.app.dongaoacc.widget.dialogUtil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.common.Common;
import com.allenex.app.dongaoacc.spfs.SharedPrefHelper;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.download_module.utils.AppContext;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

public class DialogManager {
    /**
     * Holds whichever dialog was shown last. The isShowing checks and the button handlers all go
     * through this one reference.
     */
    private static Dialog dialog;
    private static final String LOGINERRORMSG = "应管理部门要求，不能多设备同时学习，请将其他设备退出后再登录";

    /**
     * 普通通知框
     */
    public static void showMsgDialog(final Activity activity, String msg,
                                     final String title, String finalButton) {
        // A request made while any dialog from this class is open is ignored, and its message is
        // lost.
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(activity);
        View startLayout = inflater.inflate(R.layout.widget_custom_dialog, null);

        TextView tv_msg = startLayout
                .findViewById(R.id.custom_dialog_content_tv);
        tv_msg.setText(msg);

        TextView title_tv = startLayout.findViewById(R.id.custom_dialog_title_tv);
        title_tv.setVisibility(View.VISIBLE);
        // A null or empty title leaves the layout's default title text in place; the same rule
        // applies to the button text below.
        if (title != null && !title.equals("")) {
            title_tv.setText(title);
        }
        TextView yes_tv = startLayout.findViewById(R.id.custom_dialog_confirm_tv);
        if (finalButton != null && !finalButton.equals("")) {
            yes_tv.setText(finalButton);
        }
        // The lambda reads the static field when clicked, not when created, so it dismisses the
        // dialog assigned a few lines below.
        yes_tv.setOnClickListener(v -> {
            dialog.dismiss();
            activity.finish();
        });
        dialog = new Dialog(activity, R.style.customDialog);
        dialog.setCanceledOnTouchOutside(false);
        // With back-press and outside-touch cancelling both off, the confirm button is the only
        // way out, and it also finishes the activity.
        dialog.setCancelable(false);
        dialog.setContentView(startLayout);
        dialog.show();

    }


    /**
     * 异地登录后被踢的提示
     */
    public static void showUserLoginOtherPlace(final Activity activity,final String msg) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        View startLayout = inflater.inflate(R.layout.widget_custom_dialog, null);
        TextView tv_msg = startLayout.findViewById(R.id.custom_dialog_content_tv);
        tv_msg.setText(msg);
        TextView yes_tv = startLayout.findViewById(R.id.custom_dialog_confirm_tv);
        // Runs the logout sequence after the dialog closes: reset the start flag, clear the login
        // state, unregister push, clear account data, then go home.
        yes_tv.setOnClickListener(v -> {
            dialog.dismiss();
            SharedPrefHelper.getInstance().getUserId();
            AppContext.getInstance().isStart = 0;

            /*clearLoginInfo*/
            SharedPrefHelper.getInstance().setUserId("");
            SharedPrefHelper.getInstance().setIsLogin(false);

            SharedPrefHelper.getInstance().setDragLeft("");
            SharedPrefHelper.getInstance().setDragTop("");

            /*logoutAliasAndTag*/
            PushAgent mPushAgent = PushAgent.getInstance(activity);
            // The alias and partner id arguments are read now, before the same preferences are
            // emptied further down. Clearing them first would send empty strings. Alias removal
            // finishes asynchronously, and its result is only logged.
            mPushAgent.deleteAlias(
                    SharedPrefHelper.getInstance().getLoginUserCode(), SharedPrefHelper.getInstance().getPartnerId(),
                    new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean arg0, String arg1) {
                            Log.e("TAG", "删除别名是否成功" + arg0 + arg1);
                        }
                    });

            // The tag removed is the partner id, read before setPartnerId("") below clears it.
            mPushAgent.getTagManager().deleteTags(new TagManager.TCallBack() {
                @Override
                public void onMessage(boolean isSuccess, ITagManager.Result result) {
                    Log.e("TAG", "删除标签是否成功" + isSuccess + result);
                }
            }, SharedPrefHelper.getInstance().getPartnerId());

            SharedPrefHelper.getInstance().setCurYear("");
            SharedPrefHelper.getInstance().setAccountId("");
            SharedPrefHelper.getInstance().setAccountDate("");
            SharedPrefHelper.getInstance().setCourseEndDate("");
            SharedPrefHelper.getInstance().setCreditType("");
            SharedPrefHelper.getInstance().setYearList("");
            SharedPrefHelper.getInstance().setRealname("");
            SharedPrefHelper.getInstance().setIdcardno("");
            SharedPrefHelper.getInstance().setMessageDate("");
            SharedPrefHelper.getInstance().setIndexWindowDate("");
            SharedPrefHelper.getInstance().setLoginUserCode("");
            SharedPrefHelper.getInstance().setPartnerId("");
            SharedPrefHelper.getInstance().setPartnerName("");
            BaseSp.getInstance().setProvinceName("");
            // Empties the province name first, then calls removeData on the same base store.
            BaseSp.getInstance().removeData();

            Common.FROMPLAY = false;

            // Routes to the "home" tab once all stored login data is gone.
            RouterUtils.goHome("home");
        });
        dialog = new Dialog(activity, R.style.customDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(startLayout);
        dialog.show();
    }

    // 人脸认证未通过的提示
    public static void approveFailToLogin(final Activity activity, final String transfKey) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View startLayout = inflater.inflate(
                R.layout.app_faceunapprove_dialog, null);

        TextView cancle_tv = startLayout.findViewById(R.id.app_dialog_cancle_approveActivity);
        TextView sure_tv = startLayout.findViewById(R.id.app_dialog_sure_approveActivity);

        // Cancel only closes the dialog and leaves login data untouched.
        cancle_tv.setOnClickListener(v -> dialog.dismiss());
        sure_tv.setOnClickListener(v -> {
            dialog.dismiss();
            AppContext.getInstance().isStart = 0;

            Common.FROMPLAY=false;

            // transfKey "2" goes to the study tab and "3" to the mine tab, both keeping the login.
            // Any other value, including null (since "2".equals(null) is false), runs the full
            // logout below.
            if("2".equals(transfKey)) {
                RouterUtils.goHome("study");
            }else if("3".equals(transfKey)){
                RouterUtils.goHome("mine");
            }else{
            /*clearLoginInfo*/
            SharedPrefHelper.getInstance().setUserId("");
            SharedPrefHelper.getInstance().setIsLogin(false);
            SharedPrefHelper.getInstance().setDragLeft("");
            SharedPrefHelper.getInstance().setDragTop("");
            /*logoutAliasAndTag*/
            PushAgent mPushAgent = PushAgent.getInstance(activity);
            // As in showUserLoginOtherPlace, the alias and partner id are read before they are
            // cleared a few lines later.
            mPushAgent.deleteAlias(
                    SharedPrefHelper.getInstance().getLoginUserCode(), SharedPrefHelper.getInstance().getPartnerId(),
                    new UTrack.ICallBack() {

                        @Override
                        public void onMessage(boolean arg0, String arg1) {
                            Log.e("TAG", "删除别名是否成功" + arg0 + arg1);
                        }
                    });

            mPushAgent.getTagManager().deleteTags(new TagManager.TCallBack() {
                @Override
                public void onMessage(boolean isSuccess, ITagManager.Result result) {
                    Log.e("TAG", "删除标签是否成功" + isSuccess + result);
                }
            }, SharedPrefHelper.getInstance().getPartnerId());
            SharedPrefHelper.getInstance().setCurYear("");
            SharedPrefHelper.getInstance().setAccountId("");
            SharedPrefHelper.getInstance().setAccountDate("");
            SharedPrefHelper.getInstance().setCourseEndDate("");
            SharedPrefHelper.getInstance().setCreditType("");
            SharedPrefHelper.getInstance().setYearList("");
            // This path also clears the access token, which the logout in showUserLoginOtherPlace
            // does not.
            SharedPrefHelper.getInstance().setAccessToken("");
            SharedPrefHelper.getInstance().setRealname("");
            SharedPrefHelper.getInstance().setIdcardno("");
            SharedPrefHelper.getInstance().setMessageDate("");
            SharedPrefHelper.getInstance().setIndexWindowDate("");
            SharedPrefHelper.getInstance().setLoginUserCode("");
            SharedPrefHelper.getInstance().setPartnerId("");
            SharedPrefHelper.getInstance().setPartnerName("");
            BaseSp.getInstance().setProvinceName("");


            RouterUtils.goHome("home");

        }
        });
        dialog = new Dialog(activity, R.style.customDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(startLayout);
        dialog.show();
    }

    /**
     * Two-button dialog. msg fills the body and content fills the title. clickListener must be
     * non-null, because both buttons call it without a check.
     */
    public static void showNormalDialog(final Activity activity,
                                         String msg, final String content,
                                         String cancelBtnText,
                                         String confirmBtnText, CustomDialogCloseListener clickListener) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(activity);
        View startLayout = inflater.inflate(R.layout.widget_custom_dialog, null);

        TextView tv_msg = startLayout
                .findViewById(R.id.custom_dialog_content_tv);
        tv_msg.setText(msg);

        TextView title_tv = startLayout.findViewById(R.id.custom_dialog_title_tv);
        title_tv.setVisibility(View.VISIBLE);
        if (content != null && !content.equals("")) {
            title_tv.setText(content);
        }
        TextView yes_tv = startLayout.findViewById(R.id.custom_dialog_confirm_tv);
        if (confirmBtnText != null && !confirmBtnText.equals("")) {
            yes_tv.setText(confirmBtnText);
        }
        yes_tv.setOnClickListener(v -> {
            dialog.dismiss();
            // Dismissing before the callback means isShowing is already false, so the callback can
            // open another dialog from this class without being blocked by the guard.
            clickListener.yesClick();
        });

        TextView no_tv = startLayout.findViewById(R.id.custom_dialog_cancle_tv);
        no_tv.setVisibility(View.VISIBLE);
        // Without custom text, the cancel button keeps the layout's default label; the button is
        // made visible here because this dialog needs two.
        if (cancelBtnText != null && !cancelBtnText.equals("")) {
            no_tv.setText(cancelBtnText);
        }
        no_tv.setOnClickListener(v -> {
            dialog.dismiss();
            clickListener.noClick();
        });
        dialog = new Dialog(activity, R.style.customDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(startLayout);
        dialog.show();

    }

    /**
     * 普通通知框，关闭时执行相关接口
     */
    public static void showMsgWithCloseAction(final Context mContext,
                                              String msg, final String content,
                                              final CustomDialogCloseListener clickListener) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View startLayout = inflater.inflate(R.layout.widget_custom_dialog,
                null);

        TextView tv_msg = startLayout
                .findViewById(R.id.custom_dialog_content_tv);
        tv_msg.setText(msg);

        TextView title_tv = startLayout.findViewById(R.id.custom_dialog_title_tv);
        title_tv.setVisibility(View.VISIBLE);
        if (content != null && !content.equals("")) {
            title_tv.setText(content);
        }

        TextView yes_tv = startLayout
                .findViewById(R.id.custom_dialog_confirm_tv);
        yes_tv.setOnClickListener(v -> {
            dialog.dismiss();
            // clickListener may be null here, and only yesClick is ever called, since this dialog
            // has no cancel button.
            if (clickListener != null) {
                clickListener.yesClick();
            }
        });
        dialog = new Dialog(mContext, R.style.customDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(startLayout);
        dialog.show();
    }

    /**
     * yesClick fires on the confirm button and noClick on the cancel button, each after the dialog
     * has been dismissed.
     */
    public interface CustomDialogCloseListener {
        void yesClick();

        void noClick();
    }
}
