/*
 * A DialogFragment that shows another Fragment inside a frameless dialog held at the bottom edge
 * of the screen, full width and as tall as its content. Callers pass the hosted fragment to
 * setFragment before the dialog is shown, and onCreateView adds it into the R.id.fragment
 * container of the inflated layout. onCreateDialog builds the Dialog with the Bottom style and
 * hands it to the created-listener. onStart positions and sizes the window and applies the
 * BootomAnimation window animation, and onDismiss notifies the cancel listener.
 */
package com.allenex.lib.base_module.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.allenex.lib.base_module.R;

public class BottomDialog extends DialogFragment {
    public static final String TAG = "BottomDialog";
    private OnCancelListener onCancelListener;
    private OnDialogCreatedListener onDialogCreatedListener;
    public interface OnCancelListener {
        void onCancelListener();
    }

    public interface OnDialogCreatedListener {
        void onCreated(Dialog bottomDialog);
    }

    public BottomDialog() {
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public void setOnDialogCreatedListener(OnDialogCreatedListener onDialogCreatedListener) {
        this.onDialogCreatedListener = onDialogCreatedListener;
    }

    private Fragment fragment;

    /**
     * The hosted fragment is a plain field and is not saved with instance state, so after
     * recreation it is null; onCreateView does not read it then, because the restored child is
     * already present.
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置dialogFragment样式
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The listener runs before onCreateView, so it can adjust the Dialog object, but the
        // hosted fragment has not been added yet.
        Dialog dialog = new Dialog(getContext(), R.style.Bottom);
        if (onDialogCreatedListener != null) {
            onDialogCreatedListener.onCreated(dialog);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_dialog_bottomdialog, container);
        // The child is added only on a fresh creation, because after a configuration change the
        // child fragment manager restores it and adding it again would create a second copy.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(R.id.fragment, fragment).commit();
        }
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // The window is configured here because by onStart the dialog from onCreateDialog exists
        // and is about to be shown.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //设置动画样式
        window.setWindowAnimations(R.style.BootomAnimation);
        // Changes made to the attributes object are pushed to the window here; editing params
        // alone would not apply the new width and height.
        window.setAttributes(params);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // onDismiss runs for every way the dialog closes, including a programmatic dismiss(), not
        // only a cancel, so the cancel listener fires on all of them.
        super.onDismiss(dialog);
        if (onCancelListener != null) {
            onCancelListener.onCancelListener();
        }
    }
}
