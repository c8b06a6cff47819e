/*
 * Content fragment for the one-click course selection confirm dialog. initView finds the cancel
 * and confirm text views, and initData gives each a click listener. Both listeners dismiss the
 * enclosing DialogFragment returned by getParentFragment, so this fragment has to be hosted as a
 * child of a DialogFragment. The confirm listener first calls the OnClickSureAllElective set
 * through setOnClickSureAllElective, so that setter is expected to be called before the user can
 * tap confirm.
 */
package com.allenex.lib.buyandselect_module.fragment;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.buyandselect_module.R;

/**
 * 一键选课确认Dialog
 */
public class AllElectiveDialog extends BaseFragment {
    /**
     * Filled by initView and used by initData to attach the two click listeners.
     */
    private BaseTextView cancle, sure;
    private OnClickSureAllElective onClickSureAllElective;

    public static AllElectiveDialog getInstance() {
        return new AllElectiveDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.buyandselect_dialog_allelective;
    }

    @Override
    public void initView() {
        cancle = mView.findViewById(R.id.buyandselect_dialog_cancle_allelective);
        sure = mView.findViewById(R.id.buyandselect_dialog_sure_allelective);
    }

    public void setOnClickSureAllElective(OnClickSureAllElective onClickSureAllElective) {
        this.onClickSureAllElective = onClickSureAllElective;
    }

    @Override
    public void initData() {
        ButtonUtils.setClickListener(cancle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DialogFragment) getParentFragment()).dismiss();
            }
        });
        ButtonUtils.setClickListener(sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's action runs first and the host dialog closes afterwards, so one tap
                // both triggers the action and closes the dialog.
                onClickSureAllElective.onClickSureAllElective(v);
                ((DialogFragment) getParentFragment()).dismiss();
            }
        });
    }

    /**
     * Implemented by the caller to run the select-all action; it receives the confirm view that
     * was clicked.
     */
    public interface OnClickSureAllElective {
        void onClickSureAllElective(View v);
    }
}
