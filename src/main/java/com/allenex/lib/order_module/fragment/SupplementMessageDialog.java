/*
 * Shows a title and a single button inside a CenterDialog; pressing the button dismisses the
 * dialog and routes to the info-editing screen with the isMain flag and the bean as JSON. The
 * title and button text live in static fields, not in the arguments, so every instance shares them
 * and the most recent getInstance call sets what is shown.
 */
package com.allenex.lib.order_module.fragment;

import android.os.Bundle;
import android.view.View;

import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.base_module.widget.CenterDialog;
import com.allenex.lib.order_module.R;
import com.allenex.lib.order_module.bean.NeedWriteMessageBean;
import com.google.gson.Gson;

public class SupplementMessageDialog extends BaseFragment {
    /**
     * Static fields: each getInstance call overwrites them for all instances, and they are not
     * part of the saved arguments.
     */
    static String title, button;
    private BaseTextView order_tv_yes, order_ll_title;

    public static SupplementMessageDialog getInstance(String button, String title, String isMain, NeedWriteMessageBean bean) {
        SupplementMessageDialog dialog = new SupplementMessageDialog();
        SupplementMessageDialog.button = button;
        SupplementMessageDialog.title = title;
        // The bean is turned into a JSON string with Gson so it can go into the Bundle and be
        // passed on to the router as a string.
        String result = new Gson().toJson(bean);
        Bundle bundle = new Bundle();
        bundle.putString("isMain", isMain);
        bundle.putString("bean", result);
        dialog.setArguments(bundle);
        return dialog;
    }

    public SupplementMessageDialog() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_dialog_supplementmessage;
    }

    @Override
    public void initView() {
        order_tv_yes = mView.findViewById(R.id.order_tv_yes);
        order_ll_title = mView.findViewById(R.id.order_ll_title);
    }

    @Override
    public void initData() {
        order_ll_title.setText(SupplementMessageDialog.title);
        order_tv_yes.setText(SupplementMessageDialog.button);
        order_tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CenterDialog) getParentFragment()).dismiss();
                RouterUtils.goEditInfo(getArguments().getString("isMain"), getArguments().getString("bean"));
            }
        });
    }
}
