/*
 * Shows a prompt layout with one cancel text view and is meant to sit inside a parent
 * DialogFragment. Tapping that view dismisses the parent dialog, then hands the tapped view to an
 * optional OnclickIKonwListener. initView must run before initData, because the click handler is
 * attached to the view that initView looks up.
 */
package com.allenex.lib.play_module.fragment;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.play_module.R;

/**
 * 类描述： 温馨提示Dialog
 *
 */

public class TVWarmPromptDialog extends BaseFragment {
    private BaseTextView exo_dialog_cancle_TVWarmPromptDialog;

    public static TVWarmPromptDialog getInstance() {
        TVWarmPromptDialog tvWarmPromptDialog = new TVWarmPromptDialog();
        return tvWarmPromptDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.exo_dialog_warmprompt;
    }

    @Override
    public void initView() {
        exo_dialog_cancle_TVWarmPromptDialog = mView.findViewById(R.id.exo_dialog_cancle_TVWarmPromptDialog);

    }

    /**
     * Optional: when it is null, a tap only dismisses the dialog.
     */
    private OnclickIKonwListener onclickIKonwListener;

    public void setOnclickIKonwListener(OnclickIKonwListener onclickIKonwListener) {
        this.onclickIKonwListener = onclickIKonwListener;
    }

    @Override
    public void initData() {

        // The cast requires the parent fragment to be a DialogFragment. dismiss() is called before
        // the callback, so the listener runs after the dialog has been told to close.
        ButtonUtils.setClickListener(exo_dialog_cancle_TVWarmPromptDialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DialogFragment) getParentFragment()).dismiss();
                if (onclickIKonwListener != null) {
                    onclickIKonwListener.onclickIKonwListener(v);
                }
            }
        });
    }

    public interface OnclickIKonwListener {
        void onclickIKonwListener(View view);
    }
}
