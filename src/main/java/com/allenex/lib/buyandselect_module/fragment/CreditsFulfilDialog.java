/*
 * Content fragment for the dialog that both course screens show inside a CenterDialog once a reply
 * marks the credits as met. initView finds a start-study text view and a close image, and initData
 * gives both click listeners that dismiss the parent DialogFragment. Start-study first routes home
 * with "study" through RouterUtils.
 */
package com.allenex.lib.buyandselect_module.fragment;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.buyandselect_module.R;

/**
 * 选课
 * 学分达标Dialog
 */
public class CreditsFulfilDialog extends BaseFragment {
    /**
     * Filled by initView and used by initData to attach the click listeners.
     */
    private BaseTextView startStudy;
    private BaseImageView close;

    public static CreditsFulfilDialog getInstance() {
        return new CreditsFulfilDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.buyandselect_dialog_selected_finish;
    }

    @Override
    public void initView() {
        startStudy = mView.findViewById(R.id.buyandselect_tv_dialog_starstudy);
        close = mView.findViewById(R.id.buyandselect_iv_dialog_close);
    }

    @Override
    public void initData() {
        ButtonUtils.setClickListener(close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DialogFragment) getParentFragment()).dismiss();
            }
        });
        ButtonUtils.setClickListener(startStudy, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation starts before the dialog is dismissed, while this fragment is still
                // attached to its parent.
                RouterUtils.goHome("study");
                ((DialogFragment) getParentFragment()).dismiss();
            }
        });
    }
}
