/*
 * Shows the sample commitment letter inside a bottom dialog and closes that dialog from its close
 * button.
 */
package com.allenex.lib.facecheck_module.fragment;

import android.view.View;

import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.widget.BottomDialog;
import com.allenex.lib.facecheck_module.R;

/**
 * 查看承诺函样本
 */
public class LookEngagementsFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.face_fragment_lookengagements;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // The cast assumes this fragment is a child of a BottomDialog; hosted anywhere else, the
        // click would throw ClassCastException.
        ButtonUtils.setClickListener(mView.findViewById(R.id.face_tv_close_lookEngagementsFragment), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BottomDialog) getParentFragment()).dismiss();
            }
        });
    }
}
