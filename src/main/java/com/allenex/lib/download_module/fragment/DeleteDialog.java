/*
 * Shows a confirmation message inside a dialog that a parent fragment supplies. getInstance puts
 * the text into the arguments, initView finds the two buttons and the text view, and initData
 * shows the text and wires the buttons. Both buttons close the parent dialog, and only the
 * confirming button then calls the registered OnclickCancleListener.
 */
package com.allenex.lib.download_module.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.download_module.R;

public class DeleteDialog extends BaseFragment {

    private BaseTextView download_dialog_cancle;
    private BaseTextView download_dialog_ok;
    private BaseTextView btv_content;
    private String content = "";
    /**
     * Optional callback that only the download_dialog_ok button calls, after the parent dialog is
     * dismissed; with no listener set, that button just closes the dialog.
     */
    private OnclickCancleListener onclickCancleListener;

    public void setOnclickCancleListener(OnclickCancleListener onclickCancleListener) {
        this.onclickCancleListener = onclickCancleListener;
    }

    public static DeleteDialog getInstance(String content) {
        DeleteDialog deleteDialog = new DeleteDialog();
        Bundle data = new Bundle();
        data.putSerializable("content", content);
        deleteDialog.setArguments(data);
        return deleteDialog;
    }


    @Override
    public int getLayoutId() {
        return R.layout.download_dialog_delete;
    }

    @Override
    public void initView() {
        download_dialog_cancle = mView.findViewById(R.id.download_dialog_cancle);
        download_dialog_ok = mView.findViewById(R.id.download_dialog_ok);
        btv_content = mView.findViewById(R.id.btv_content);
    }

    @Override
    public void initData() {
        // Expects the "content" argument that getInstance stores, so the fragment should be
        // created through getInstance rather than the constructor.
        content = (String) getArguments().getString("content");
        btv_content.setText(content);
        // Both handlers cast getParentFragment() to DialogFragment, so this fragment must be
        // hosted inside a DialogFragment for either button to work.
        ButtonUtils.setClickListener(download_dialog_cancle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DialogFragment) getParentFragment()).dismiss();
            }
        });

        ButtonUtils.setClickListener(download_dialog_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DialogFragment) getParentFragment()).dismiss();
                if (onclickCancleListener != null) {
                    onclickCancleListener.onclickCancleListener(v);
                }
            }
        });


    }

    public interface OnclickCancleListener {
        void onclickCancleListener(View v);
    }

}
