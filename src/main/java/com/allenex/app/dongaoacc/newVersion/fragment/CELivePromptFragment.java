/*
 * Prompt content hosted inside a CenterDialog with a single acknowledge button. Tapping it
 * dismisses the parent dialog and then calls the optional listener, if one was set beforehand.
 */
package com.allenex.app.dongaoacc.newVersion.fragment;

import android.view.View;

import com.allenex.app.dongaoacc.R;
import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.base_module.widget.CenterDialog;

public class CELivePromptFragment extends BaseFragment {


    public static CELivePromptFragment getInstance() {
        CELivePromptFragment fragment = new CELivePromptFragment();
        return fragment;
    }


    /**
     * 知道了
     */
    private BaseTextView app_tv_button_dialog_ok;

    /**
     * May stay null, in which case the button only dismisses the dialog.
     */
    private OnClickIKnowListener onClickIKnowListener;

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_live;
    }


    public interface OnClickIKnowListener {
        void onClickIKnowListener(View v);
    }

    public void setOnClickIKnowListener(OnClickIKnowListener onClickIKnowListener) {
        this.onClickIKnowListener = onClickIKnowListener;
    }

    @Override
    public void initView() {
        app_tv_button_dialog_ok = mView.findViewById(R.id.app_tv_button_dialog_ok);
    }

    @Override
    public void initData() {
        ButtonUtils.setClickListener(app_tv_button_dialog_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires the parent fragment to be a CenterDialog; any other host makes this
                // cast fail.
                CenterDialog centerDialog=(CenterDialog)getParentFragment();
                centerDialog.dismiss();
                // Checked for null because setOnClickIKnowListener may never have been called.
                if (onClickIKnowListener != null) {
                    onClickIKnowListener.onClickIKnowListener(v);
                }
            }
        });

    }

}
