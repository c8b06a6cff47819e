/*
 * Base dialog fragment that subclasses fill in with a layout, view setup and dialog settings, and
 * that shows itself frameless and sized to the full display. A caller first hands it a
 * FragmentActivity through setActivity, then calls showDialog, which replaces any fragment already
 * under the same tag. The isShow flag is saved across state restores and guards dismiss, so
 * repeated dismiss calls reach super.dismiss and the listener only once. A cancel also clears the
 * flag and notifies the listener. Back-key and touch-outside choices are stored in fields and
 * applied once the dialog exists.
 */
package com.allenex.lib.live_module.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.allenex.lib.live_module.R;

public abstract class DialogFragmentView extends DialogFragment {

    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * Host whose support fragment manager showDialog uses; showDialog throws if this was never
     * set.
     */
    private FragmentActivity activity;

    private OnDismissListener onDismissListener;

    /**
     * True from showDialog until dismiss or a cancel. It is saved under the key "isShow", so a
     * recreated fragment still knows it is showing and dismiss keeps working.
     */
    private boolean isShow = false;

    /**
     * While false (the default) the back key is consumed and does not close the dialog. It is read
     * at each key event, so changing it later takes effect at once.
     */
    private boolean backCancel = false;

    /**
     * Boxed so that null means never set; in that case onCreateView leaves the dialog's own
     * default in place.
     */
    private Boolean canceledOnTouchOutside;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is built, for the frameless style and the
        // theme from getStyle to apply.
        setStyle(STYLE_NO_FRAME, getStyle());
        if (savedInstanceState != null) {
            // Restores the flag written by onSaveInstanceState; a missing key keeps the current
            // value.
            isShow = savedInstanceState.getBoolean("isShow", isShow);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isShow", isShow);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog is null when the fragment is not shown as a dialog, so the key listener and
        // dialog settings are skipped then.
        if (getDialog() != null) {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Delegates to the overridable method and passes the current backCancel, not
                    // the value it had when the listener was set.
                    return setOnKeyListener(keyCode, event, backCancel);
                }
            });
            // The subclass hook runs before the stored touch-outside value is applied, so a value
            // set through setCanceledOnTouchOutside wins over one the hook sets on the dialog.
            setDialogConfigure();
            if (canceledOnTouchOutside != null) {
                getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
            }
        }
        // Inflated with attachToRoot false; the fragment adds the returned view itself.
        View inflate = inflater.inflate(getLayout(), container, false);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onStart() {
        final Window window = getDialog().getWindow();
        if (window != null) {
            // Done before super.onStart, which shows the dialog, so the animations and size apply
            // from its first appearance.
            window.setWindowAnimations(getStyleAnimations());
            setWindowConfigure(window);
        }
        super.onStart();
    }

    protected abstract int getLayout();

    protected abstract void initView(View view);

    protected abstract void setDialogConfigure();

    protected int getStyle() {
        return R.style.dialogFragmentDefaultStyle;
    }

    protected int getStyleAnimations() {
        return 0;
    }

    /**
     * Returns true only for a back key press (ACTION_DOWN) while backCancel is false, which
     * consumes it. For example, BACK down with backCancel false gives true; the key-up, any other
     * key, or backCancel true gives false, and the dialog handles the event as usual.
     */
    protected boolean setOnKeyListener(int keyCode, KeyEvent event, boolean backCancel) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && !backCancel) {
            //拦截返回键
            return true;
        }
        return false;
    }

    protected void setWindowConfigure(Window window) {
        // Sizes the window to the display in pixels and zeroes the decor padding so content
        // reaches the edges. For example, a 1080x2340 display gives a 1080x2340 window.
        final DisplayMetrics dm = window.getContext().getResources().getDisplayMetrics();
        final int screenWidth = dm.widthPixels;
        final int screenHeight = dm.heightPixels;
        window.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams params = window.getAttributes();
        params.width = screenWidth;
        params.height = screenHeight;
        window.setAttributes(params);
    }

    public void showDialog(String tag) {
        if (activity == null) {
            throw new IllegalArgumentException("没有设置activity");
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // An old fragment under the same tag is removed in the same transaction as the new show,
        // so the new dialog takes its place.
        Fragment removeFragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (removeFragment != null) {
            transaction.remove(removeFragment);
        }
        // show commits the transaction; isShow is set only after it.
        show(transaction, tag);
        isShow = true;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Clearing the flag first means a later dismiss call does nothing and does not notify the
        // listener a second time.
        isShow = false;
        super.onCancel(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    @Override
    public void dismiss() {
        // This guard makes a repeated call, or a call after a cancel, a no-op.
        if (isShow) {
            isShow = false;
            super.dismiss();
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        }
    }

    /**
     * 设置是否仅仅用户触摸外围布局阴影 禁用关闭window
     */
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        // Kept so onCreateView can apply it if the dialog does not exist yet, and applied at once
        // if it does.
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
    }

    /**
     * 设置是否仅仅用户触摸屏幕返回键 禁用关闭window
     */
    public void setCanceledOnBack(boolean canceledOnBack) {
        // Only stored; the key listener reads it on each event.
        this.backCancel = canceledOnBack;
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }
}
