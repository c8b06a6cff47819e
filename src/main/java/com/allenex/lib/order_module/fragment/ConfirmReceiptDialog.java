/*
 * Body of a receipt confirmation shown inside a parent DialogFragment. The payBillID passed to
 * getInstance travels in the arguments to initView. Pressing order_tv_yes publishes ["confirm",
 * payBillID] on MyEventBus.sub before dismissing the parent, and order_tv_cancel dismisses without
 * publishing. Subscribers tell this event from CancleOrderDialog's by the first list item.
 */
package com.allenex.lib.order_module.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.base_module.utils.ButtonUtils;
import com.allenex.lib.base_module.view.BaseTextView;
import com.allenex.lib.order_module.R;
import com.allenex.lib.order_module.utils.MyEventBus;

import java.util.ArrayList;
import java.util.List;

public class ConfirmReceiptDialog extends BaseFragment {
    private BaseTextView order_tv_cancel;
    private BaseTextView order_tv_yes;
    private String payBillID;
    /**
     * Event payload; item 0 is the action name and item 1 the bill ID.
     */
    private List<String> date = new ArrayList<>();
    public static ConfirmReceiptDialog getInstance(String payBillID){
        ConfirmReceiptDialog fragment = new ConfirmReceiptDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("payBillID",payBillID);
        fragment.setArguments(bundle);
        return  fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_dialog_confirmreceipt;
    }

    @Override
    public void initView() {
        // Requires the arguments set by getInstance; a fragment built any other way has none.
        payBillID = getArguments().getString("payBillID");
        order_tv_cancel = mView.findViewById(R.id.order_tv_cancel);
        order_tv_yes = mView.findViewById(R.id.order_tv_yes);
    }

    @Override
    public void initData() {
        ButtonUtils.setClickListener(order_tv_yes, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                date.add("confirm");
                date.add(payBillID);
                // Publishing happens before dismissal, so subscribers receive the event while the
                // dialog is still attached.
                MyEventBus.sub.onNext(date);
                ((DialogFragment) getParentFragment()).dismiss();
            }
        });
        ButtonUtils.setClickListener(order_tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DialogFragment) getParentFragment()).dismiss();
            }
        });
    }
}
