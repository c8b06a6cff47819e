/*
 * Checks runtime permissions and requests them. It also shows a settings dialog, an explanation
 * dialog and a popup explaining what a permission is for. The check methods and the result methods
 * share one three-way split: granted; denied and a rationale can be shown; or any other denial.
 * The split is reported through PermissionCheckCallBack. Requests go through ActivityCompat, and
 * their outcome comes back in the activity's onRequestPermissionsResult, which should call the
 * onRequest… methods here. At most one explanation popup is tracked at a time.
 */
package com.allenex.lib.base_module.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.allenex.lib.base_module.databinding.LayoutTipsBinding;

/**
 * 运行时权限：检查、申请、结果处理、权限用途提示
 */
public final class PermissionUtils {

    /**
     * The popup currently shown, kept so the next showPop or popDismiss can close it.
     */
    private static PopupWindow popupWindow;

    private PermissionUtils() {
    }

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 已授权 → onHasPermission；拒绝过 → onUserHasAlreadyTurnedDown；首次或不再询问 → onUserHasAlreadyTurnedDownAndDontAsk
     */
    public static void checkPermission(Context context, String permission, PermissionCheckCallBack callBack) {
        // A permission that has never been requested also lands in the last branch, because
        // shouldShowRequestPermissionRationale returns false before the first request.
        if (checkPermission(context, permission)) {
            callBack.onHasPermission();
        } else if (judgePermission(context, permission)) {
            callBack.onUserHasAlreadyTurnedDown(permission);
        } else {
            callBack.onUserHasAlreadyTurnedDownAndDontAsk(permission);
        }
    }

    public static void checkMorePermissions(Context context, String[] permissions, PermissionCheckCallBack callBack) {
        // The loop stops at the first missing permission and reports the whole array, not just
        // that one. An empty array goes straight to onHasPermission.
        for (String permission : permissions) {
            if (!checkPermission(context, permission)) {
                if (judgePermission(context, permission)) {
                    callBack.onUserHasAlreadyTurnedDown(permissions);
                } else {
                    callBack.onUserHasAlreadyTurnedDownAndDontAsk(permissions);
                }
                return;
            }
        }
        callBack.onHasPermission();
    }

    /**
     * A single permission is wrapped in a one-element array. The result arrives under requestCode.
     */
    public static void requestPermission(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    public static void requestMorePermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static boolean isPermissionRequestSuccess(int[] grantResults) {
        // An empty result array, as delivered when a request is interrupted, counts as a failure.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void onRequestPermissionResult(Context context, String permission, int[] grantResults, PermissionCheckCallBack callBack) {
        if (isPermissionRequestSuccess(grantResults)) {
            callBack.onHasPermission();
        } else if (judgePermission(context, permission)) {
            callBack.onUserHasAlreadyTurnedDown(permission);
        } else {
            callBack.onUserHasAlreadyTurnedDownAndDontAsk(permission);
        }
    }

    public static void onRequestMorePermissionsResult(Context context, String[] permissions, PermissionCheckCallBack callBack) {
        // The grant results are not used here; the current state of every permission is checked
        // again instead.
        checkMorePermissions(context, permissions, callBack);
    }

    /**
     * 用户拒绝过且未勾选不再询问
     */
    private static boolean judgePermission(Context context, String permission) {
        // A non-Activity context always gives false, so such callers always land in the don't-ask
        // branch.
        return context instanceof Activity && ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission);
    }

    public static void showToAppSettingDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("我们需要相关权限，才能实现功能，点击前往，将转到应用的设置界面，请开启应用的相关权限。")
                .setPositiveButton("前往", (dialog, which) -> toAppSetting(context))
                .setNegativeButton("取消", null)
                .show();
    }

    public static void showExplainDialog(Context context, String message, DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(context)
                .setTitle("申请权限")
                .setMessage(message)
                .setPositiveButton("确定", onClickListener)
                .show();
    }

    private static void toAppSetting(Context context) {
        // A package: URI aimed at this app's details screen.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets the settings screen be started from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 在anchor上方区域提示权限用途
     */
    public static void showPop(Context context, View anchor, String reason) {
        // Any earlier popup is closed first, so only one is on screen and tracked.
        popDismiss();
        // Showing a popup over a view with no window token would fail, so the call returns without
        // showing anything.
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        LayoutTipsBinding binding = LayoutTipsBinding.inflate(LayoutInflater.from(context));
        binding.baseTvPermission.setText(reason);
        // The popup is full width and sized to fit its text.
        popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup is placed at the top of the anchor's window, with no offset.
        popupWindow.showAtLocation(anchor, Gravity.TOP, 0, 0);
    }

    public static void popDismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            // The reference is cleared so a second call does nothing.
            popupWindow = null;
        }
    }

    public interface PermissionCheckCallBack {
        void onHasPermission();

        /**
         * The varargs parameter lets the same callback receive one permission or the whole array
         * from checkMorePermissions.
         */
        void onUserHasAlreadyTurnedDown(String... permission);

        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }
}
