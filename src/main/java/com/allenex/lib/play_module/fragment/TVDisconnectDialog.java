/*
 * Content for a dialog that reports a lost TV connection and has a single acknowledge button. The
 * button dismisses the parent, which must be a DialogFragment, and then notifies the optional
 * OnclickIKonwListener.
 */
package com.allenex.lib.play_module.fragment;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.play_module.R;

public class TVDisconnectDialog extends BaseFragment {
    private BaseTextView exo_dialog_cancle_TVDisconnectDialog;
    private OnclickIKonwListener onclickIKonwListener;

    public static TVDisconnectDialog getInstance() {
        TVDisconnectDialog tvDisconnectDialog = new TVDisconnectDialog();
        return tvDisconnectDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.exo_dialog_explain;
    }

    @Override
    public void initView() {
        exo_dialog_cancle_TVDisconnectDialog = mView.findViewById(R.id.exo_dialog_cancle_TVDisconnectDialog);
    }

    /**
     * Setting the listener is optional; if it is null, a click only dismisses the dialog.
     */
    public void setOnclickIKonwListener(OnclickIKonwListener onclickIKonwListener) {
        this.onclickIKonwListener = onclickIKonwListener;
    }

    @Override
    public void initData() {
        ButtonUtils.setClickListener(exo_dialog_cancle_TVDisconnectDialog, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DialogFragment) getParentFragment()).dismiss();
                // The listener is called after dismiss has been requested and receives the clicked
                // view.
                if (onclickIKonwListener != null)
                    onclickIKonwListener.onclickIKonwListener(view);
            }
        });
    }

    public interface OnclickIKonwListener {
        void onclickIKonwListener(View view);
    }
}
