/*
 * Content fragment for a confirmation prompt that embeds a given name; it must sit inside a
 * DialogFragment parent, which both buttons dismiss. getInstance passes the name through the
 * arguments Bundle. initView reads the name and finds the views, then initData fills in the prompt
 * and wires the buttons. Confirm calls the FreeOpenClickListener first and dismisses afterwards.
 */
package com.allenex.lib.order_module.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.allenex.lib.base_module.core.BaseEmptyViewFragment;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.order_module.R;

public class FreeOpenDialog extends BaseEmptyViewFragment {
    private String name;

    private BaseTextView order_tv_name_freecourseDialog;
    private BaseTextView order_tv_cancle_freecourseDialog;
    private BaseTextView order_tv_sure_freecourseDialog;

    /**
     * The host must set this before confirm is pressed; confirm calls it without a null check.
     */
    private FreeOpenClickListener freeOpenClickListener;

    public static FreeOpenDialog getInstance(String name) {
        FreeOpenDialog dialog = new FreeOpenDialog();
        Bundle bundle = new Bundle();
        bundle.putString("name",name);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setFreeOpenClickListener(FreeOpenClickListener freeOpenClickListener) {
        this.freeOpenClickListener = freeOpenClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_dialog_freecourse;
    }

    @Override
    public void initView(){
        name = getArguments().getString("name");
        order_tv_name_freecourseDialog = mView.findViewById(R.id.order_tv_name_freecourseDialog);
        order_tv_cancle_freecourseDialog = mView.findViewById(R.id.order_tv_cancle_freecourseDialog);
        order_tv_sure_freecourseDialog = mView.findViewById(R.id.order_tv_sure_freecourseDialog);
    }

    @Override
    public void initData() {
        // The name read in initView is placed inside a fixed prompt string.
        order_tv_name_freecourseDialog.setText("您好,是否确认开通" + name + "，点击确定可直接开通");
        // Cancel only dismisses the parent; the cast fails unless getParentFragment returns a
        // DialogFragment.
        ButtonUtils.setClickListener(order_tv_cancle_freecourseDialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DialogFragment)getParentFragment()).dismiss();
            }
        });
        ButtonUtils.setClickListener(order_tv_sure_freecourseDialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                freeOpenClickListener.freeOpenClickListener();
                ((DialogFragment)getParentFragment()).dismiss();
            }
        });
    }

    /**
     * Package-private callback with no arguments, fired only by the confirm button.
     */
    interface FreeOpenClickListener{
        void freeOpenClickListener();
    }
}
