/*
 * A Dialog in the Dialog style that shows a title, text and two buttons, all taken from the
 * constructor arguments. Cancel dismisses the dialog; confirm runs the caller's listener.
 */
package com.allenex.app.dongaoacc.newVersion.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.databinding.CeAlertContentViewLayoutBinding;

//确认弹窗：标题、说明、取消与确定
public class CEAlertView extends Dialog {

    /**
     * The texts and listener are final and are applied in onCreate, so they cannot be changed once
     * the dialog is built.
     */
    private final String title;
    private final String content;
    private final View.OnClickListener confirmClickListener;
    private final String buttonCancel;
    private final String buttonConfirm;

    public CEAlertView(Context context, String title, String content, View.OnClickListener confirmClickListener,
                       String buttonCancel, String buttonConfirm) {
        super(context, R.style.Dialog);
        this.title = title;
        this.content = content;
        this.confirmClickListener = confirmClickListener;
        this.buttonCancel = buttonCancel;
        this.buttonConfirm = buttonConfirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CeAlertContentViewLayoutBinding binding = CeAlertContentViewLayoutBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        binding.dialogTitle.setText(title);
        binding.dialogContent.setText(content);
        binding.dialogCancel.setText(buttonCancel);
        binding.dialogConfirm.setText(buttonConfirm);
        // Confirm does not dismiss the dialog. The listener must call dismiss itself if the dialog
        // should close.
        binding.dialogConfirm.setOnClickListener(confirmClickListener);
        binding.dialogCancel.setOnClickListener(v -> dismiss());
    }

    /**
     * 返回键不关闭弹窗
     */
    public CEAlertView setCanotBackPress() {
        // Returning true on the back key's ACTION_UP consumes it, so the dialog stays open; other
        // keys pass through. This replaces any key listener set earlier.
        setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP);
        return this;
    }
}
