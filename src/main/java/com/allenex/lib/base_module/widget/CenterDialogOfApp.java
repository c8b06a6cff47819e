/*
 * A centered dialog that hosts one framework Fragment. Call setFragment before the dialog is
 * shown. onCreateView inflates the shared dialog layout and adds that fragment as a child into its
 * fragment container. onStart then centers the window, makes it full width and sizes its height to
 * its content.
 */
package com.allenex.lib.base_module.widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.allenex.lib.base_module.R;

/**
 * 居中显示一个框架Fragment（android.app.Fragment）的弹窗
 */
public class CenterDialogOfApp extends DialogFragment {

    private Fragment fragment;

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.Center);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_dialog_bottomdialog, container);
        // With no fragment set, the dialog shows the bare layout.
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().add(R.id.fragment, fragment).commit();
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are applied in onStart because the dialog window exists by then; each
        // start applies them again.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
