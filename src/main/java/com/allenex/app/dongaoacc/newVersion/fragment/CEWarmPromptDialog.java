/*
 * Shows prompt text passed in through arguments inside a parent DialogFragment, with a close
 * control. getInstance stores the text under the bean key, and initData reads it back into a text
 * view made scrollable in initView. Closing posts homeAdfinish on the shared event bus and
 * dismisses the parent dialog.
 */
package com.allenex.app.dongaoacc.newVersion.fragment;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.allenex.app.dongaoacc.R;
import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.base_module.utils.BaseEventBus;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseTextView;

public class CEWarmPromptDialog extends BaseFragment {

    private BaseTextView ce_app_dialog_cancle_CEWarmPromptDialog,ce_app_dialog_content_CEWarmPromptDialog;

    /**
     * Use this factory instead of the constructor so the text travels in the fragment arguments
     * and is there when initData reads it.
     */
    public static CEWarmPromptDialog getInstance(String bean) {
        CEWarmPromptDialog starAprsiaFragment = new CEWarmPromptDialog();
        Bundle bundle = new Bundle();
        //附带一些参数
        bundle.putString("bean", bean);
        //传递参数
        starAprsiaFragment.setArguments(bundle);
        return starAprsiaFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ce_app_dialog_warmprompt;
    }

    @Override
    public void initView() {
        ce_app_dialog_cancle_CEWarmPromptDialog = mView.findViewById(R.id.ce_app_dialog_cancle_CEWarmPromptDialog);
        ce_app_dialog_content_CEWarmPromptDialog = mView.findViewById(R.id.ce_app_dialog_content_CEWarmPromptDialog);
        ce_app_dialog_content_CEWarmPromptDialog.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void initData() {
        // The prefix is two full-width spaces, which indent the first line like a paragraph.
        ce_app_dialog_content_CEWarmPromptDialog.setText("　　"+getArguments().getString("bean"));
        ButtonUtils.setClickListener(ce_app_dialog_cancle_CEWarmPromptDialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseEventBus.sub.onNext("homeAdfinish");
                ((DialogFragment)getParentFragment()).dismiss();
            }
        });
    }
}
